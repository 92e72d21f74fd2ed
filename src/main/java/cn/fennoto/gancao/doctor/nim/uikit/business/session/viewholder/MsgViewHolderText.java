/*
 * Shows a message as one line of text: the layout root is taken as the TextView, and
 * bindContentView writes either the message content or, for an audio message with an
 * AudioAttachment, a label with its duration.
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * A text message; a voice message shows as its length.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView textView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        textView = (TextView) view;
    }

    @Override
    protected void bindContentView() {
        if (message.getMsgType() == MsgTypeEnum.audio && message.getAttachment() instanceof AudioAttachment) {
            // Integer division by 1000 drops the remainder, so a duration of 4500 shows as 4
            // followed by the ″ mark.
            textView.setText("[语音] " + ((AudioAttachment) message.getAttachment()).getDuration() / 1000 + "″");
        } else {
            textView.setText(message.getContent());
        }
    }
}
