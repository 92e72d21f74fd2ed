/*
 * Renders a message as its content text above a cancel button and a confirm button, using the
 * im_row_double_button layout and showing no read receipt.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.widget.Button;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 双按钮
 */
public class MsgViewHolderDoubleButton extends MsgViewHolderBase {
    private TextView tvMessage;


    public MsgViewHolderDoubleButton(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        // The listeners are attached once at inflation rather than on each bind, because they do
        // not depend on the bound message.
        btnCancel.setOnClickListener(v -> {

        });
        btnConfirm.setOnClickListener(v -> {

        });
    }

    @Override
    protected void bindContentView() {
        // Each rebind overwrites the text, so a recycled holder never shows its previous message.
        tvMessage.setText(message.getContent());
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_row_double_button;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
