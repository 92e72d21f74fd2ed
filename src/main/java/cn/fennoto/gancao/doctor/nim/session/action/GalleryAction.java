/*
 * Sends a picked image as an image message to the current session. It matches the camera action
 * except for its icon, its label and the reversed pair of flags given to the superclass.
 */
package cn.fennoto.gancao.doctor.nim.session.action;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.actions.PickImageAction;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

public class GalleryAction extends PickImageAction {

    public GalleryAction() {
        super(R.mipmap.picture, R.string.attach_picture, true, false);
    }

    @Override
    protected void onPicked(File file) {
        // The file's name is reused as the display name, so a gallery pick and a camera shot build
        // the same kind of message.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
