/*
 * Displays a centered notification row whose text is chosen the same way as the plain tip row but
 * rendered as HTML. Tapping the row opens TalkConsultActivity for certain end types. The click
 * listener is attached once in inflateContentView, while the text is set on each bind in
 * bindContentView.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.fennoto.gancao.doctor.ui.activites.TalkConsultActivity;

import java.util.Map;

/**
 * 提示消息
 */
public class MsgViewHolderTipHtml extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public  MsgViewHolderTipHtml(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The listener reads message at tap time instead of capturing it here, so it acts on
        // whichever message was bound most recently.
        notificationTextView.setOnClickListener(view -> {
            String msgExt = IMHelper.getMsgExt(message, "endType");
            // Only endType "142" or "144" opens the activity. Any other value, or none, makes the
            // tap do nothing.
            if ("142".equals(msgExt)||"144".equals(msgExt)) {
                context.startActivity(new Intent(context, TalkConsultActivity.class));
            }
        });
    }

    @Override
    protected void bindContentView() {
        // Fallback chain: tip_text first, then the message body, then the content entry of a
        // non-null, non-empty remote extension map.
        String tip= IMHelper.getMsgExt(message, "tip_text");

        if (TextUtils.isEmpty(tip)){
            if (TextUtils.isEmpty(message.getContent())) {
                Map<String, Object> content = message.getRemoteExtension();
                if (!(content == null || content.isEmpty())) {
                    tip = (String) content.get("content");
                }
            } else {
                tip = message.getContent();
            }
        }
        handleTextNotification(tip);
    }

    private void handleTextNotification(String text) {

        // Html.fromHtml turns markup in the text into styled spans, and LinkMovementMethod lets
        // anchor links among them respond to taps.
        notificationTextView.setText(Html.fromHtml(text));
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
