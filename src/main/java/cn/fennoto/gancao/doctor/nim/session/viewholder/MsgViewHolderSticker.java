/*
 * Shows a sticker message as one line of text, a fixed prefix followed by the chartlet name, drawn
 * without the usual message bubble.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.session.extension.StickerAttachment;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A sticker message, shown by the sticker's name (the app ships no sticker images).
 */
public class MsgViewHolderSticker extends MsgViewHolderBase {

    private TextView textView;

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        // Relies on the root of nim_message_item_text being a TextView.
        textView = (TextView) view;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the bound message carries a StickerAttachment. A null chartlet is
        // printed as "null" after the prefix.
        textView.setText("[贴图] " + ((StickerAttachment) message.getAttachment()).getChartlet());
    }
}
