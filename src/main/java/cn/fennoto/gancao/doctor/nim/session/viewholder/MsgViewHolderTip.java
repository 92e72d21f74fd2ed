/*
 * Displays a centered notification row whose text comes from the message. MoonUtil processes the
 * text for face expressions and tags, and the label is then made link-clickable. bindContentView
 * picks the text through a fallback chain, and handleTextNotification is the only place that
 * writes to the label.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.emoji.MoonUtil;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

/**
 * 提示消息
 */
public class  MsgViewHolderTip extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public  MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        // Fallback order: the tip_text extension first; if it is empty, the message body; if the
        // body is empty too, the content entry of the remote extension map. For example, an empty
        // tip_text with body "hello" shows "hello". With both empty and an extension map of
        // {content: "x"}, it shows "x".
        String tip = IMHelper.getMsgExt(message, "tip_text");
        if (TextUtils.isEmpty(tip)){
            if (TextUtils.isEmpty(message.getContent())) {
                Map<String, Object> content = message.getRemoteExtension();
                // A null or empty extension map leaves tip as the empty value from getMsgExt, and
                // that value still reaches handleTextNotification.
                if (!(content == null || content.isEmpty())) {
                    // The cast assumes the content entry is a String, so any other type throws
                    // ClassCastException.
                    tip = (String) content.get("content");
                }
            } else {
                tip = message.getContent();
            }
        }
        handleTextNotification(tip);
    }

    private void handleTextNotification(String text) {

        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, ImageSpan.ALIGN_BOTTOM);
        // LinkMovementMethod lets clickable spans in the processed text respond to taps.
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
