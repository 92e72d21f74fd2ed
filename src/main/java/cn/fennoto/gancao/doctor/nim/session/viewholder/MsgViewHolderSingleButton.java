/*
 * Shows a centered row (isMiddleItem) with a message and one button for a message whose endType
 * marks the consultation as ended. Tapping the button does not navigate here. It posts an
 * ImMessageEvent on the RxBus singleton, and whatever subscribes to that bus reacts.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.widget.Button;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.RxBus;

public class MsgViewHolderSingleButton extends MsgViewHolderBase {

    private TextView tvMessage;
    private Button btnConfirm;

    public MsgViewHolderSingleButton(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_row_single_button;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void inflateContentView() {
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected void bindContentView() {
        // Only an endType of "-99" fills the text and wires the button. For any other value,
        // including a missing one, nothing is set here, so the views keep their layout defaults or
        // earlier values.
        if ("-99".equals(IMHelper.getMsgExt(message, "endType"))) {
            tvMessage.setText("本次咨询已结束，如您需要和患者再次沟通，可延长咨询时间");
            btnConfirm.setText(context.getString(R.string.start_expert_consult));
            btnConfirm.setOnClickListener(view -> {
                if (DensityUtils.isFastClick()) {
                    // The event carries code 4 and is posted only when DensityUtils.isFastClick()
                    // returns true.
                    RxBus.getInstance().post(new ImMessageEvent(4));
                }
            });
        }
    }
}
