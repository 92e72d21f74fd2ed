package cn.fennoto.gancao.doctor.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.fennoto.gancao.doctor.nim.uikit.business.session.actions.BaseAction;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a chat window offers: its input actions, toolbar buttons and background.
 */
public class SessionCustomization implements Serializable {

    /** The actions under the input bar's "more" button. */
    public ArrayList<BaseAction> actions;

    /** Buttons shown at the right of the toolbar. */
    public ArrayList<OptionsButton> buttons;

    public boolean withSticker;

    public String backgroundUri;

    public int backgroundColor;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /**
     * A toolbar button of the chat window.
     */
    public static abstract class OptionsButton implements Serializable {

        public int iconId;

        public int textRes;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
