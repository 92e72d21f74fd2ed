/*
 * Renders a form message sent from this side. Only endType 105 produces a card, and tapping it
 * posts an ImMessageEvent on RxBus with a key read from the message extensions. Binding stores the
 * event and clicking posts it, throttled by DensityUtils.canClick.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.event.CodedValue;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.RxBus;

/**
 * 我发送的表单消息，按 endType 显示
 */
public class MsgViewHolderFormOut extends MsgViewHolderBase {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView iv;
    /**
     * Only endType 105 sets this. Any other type clears the value from a previous bind, because
     * holders are recycled.
     */
    private CodedValue event;

    public MsgViewHolderFormOut(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        iv = (ImageView) findViewById(R.id.iv);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    protected void bindContentView() {
        String endType = IMHelper.getMsgExt(message, "endType");
        // The value must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (endType) {
            case "105":
                tvTitle.setText("给您开了建议方");
                tvContent.setText("根据您的病情，我已经给您开好了药方，点击查看");
                iv.setImageResource(R.mipmap.right_jianyifang);
                // 优先使用 pay_orderid，缺失时用 invest_serial
                String key = IMHelper.getMsgExt(message, "pay_orderid");
                // TextUtils.isEmpty treats both null and "" as missing, so either one switches the
                // key to invest_serial, and the event is built even if that is empty too.
                if (TextUtils.isEmpty(key)) {
                    key = IMHelper.getMsgExt(message, "invest_serial");
                }
                event = new ImMessageEvent(7, key);
                break;
            default:
                // Title, text and icon are not touched here. Only the click event is cleared.
                event = null;
                break;
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // super.onItemClick always runs. The event is posted only after a 105 bind and when
        // canClick allows it.
        if (event != null && DensityUtils.canClick()) {
            RxBus.getInstance().post(event);
        }

    }

    @Override
    protected boolean isShowBubble() {
        // The card is drawn without the message bubble, and it also shows no read receipt.
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_row_form_out;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
