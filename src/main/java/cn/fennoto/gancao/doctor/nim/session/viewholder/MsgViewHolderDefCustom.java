/*
 * Shows any custom message it is bound to as one fixed placeholder line of text, without reading
 * the attachment.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A custom message of a kind the app does not know.
 */
public class MsgViewHolderDefCustom extends MsgViewHolderBase {

    private TextView textView;

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        // The content layout's root is taken to be the TextView itself; any other kind of root
        // would throw ClassCastException here.
        textView = (TextView) view;
    }

    @Override
    protected void bindContentView() {
        textView.setText("[暂不支持的消息]");
    }
}
