/*
 * Base of the actions under the input bar's "more" button. Subclasses give an icon and a title and
 * implement onClick(), and they reach the activity, the session and message sending through a
 * container that is set from outside.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import cn.fennoto.gancao.doctor.nim.uikit.business.session.module.Container;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * An action under the input bar's "more" button.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;
    /**
     * Transient, like container, so a deserialized action has index 0 and no container until
     * setIndex and setContainer run again. Before that, getActivity() and sendMessage() throw
     * NullPointerException.
     */
    private transient int index;
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** A request code that carries this action's index, so that the result comes back to it. */
    protected int makeRequestCode(int requestCode) {
        // The index goes above the low 8 bits and the code goes into them. Index 0 with code 2
        // gives (1<<8)+2 = 258, and index 2 with code 1 gives 769. Adding one keeps index 0 from
        // yielding a bare code. Codes above 255 lose their high bits.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
