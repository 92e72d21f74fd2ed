/*
 * Sends a photo from the image picker as an image message to the current session. The picking flow
 * lives in the superclass, set up here with a photo icon, a label and two flags.
 */
package cn.fennoto.gancao.doctor.nim.session.action;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.actions.PickImageAction;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

public class CameraAction extends PickImageAction {

    public CameraAction() {
        super(R.mipmap.take_photo, R.string.attach_take_pic, false, true);
    }

    @Override
    protected void onPicked(File file) {
        // The file's own name is passed as the image's display name, and the message goes to the
        // account and session type this action is bound to.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
