/*
 * Shows an image message without a bubble: inflateContentView takes the root of
 * nim_message_item_picture as the ImageView, and bindContentView has Glide load the attachment's
 * local file when it exists on disk, otherwise its remote url.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

import java.io.File;

/**
 * An image message: the local file when there is one, else its url.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {

    private ImageView imageView;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        // The cast requires the content layout's root view to be an ImageView; any other root
        // throws ClassCastException here.
        imageView = (ImageView) view;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected void bindContentView() {
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        String path = attachment.getPath();
        // An empty path or a missing file falls back to the url, so the image still loads without
        // a local copy.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(context).load(new File(path)).into(imageView);
        } else {
            Glide.with(context).load(attachment.getUrl()).into(imageView);
        }
    }
}
