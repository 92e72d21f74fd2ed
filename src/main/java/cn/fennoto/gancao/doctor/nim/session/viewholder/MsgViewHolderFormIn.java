/*
 * Renders a received form message as a card whose title, text and icon depend on the endType
 * extension. Tapping the card posts an ImMessageEvent on RxBus. bindContentView chooses the card
 * and its event together, and onItemClick only posts what the last bind stored. Repeated posts are
 * throttled by DensityUtils.canClick.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.event.CodedValue;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.RxBus;

/**
 * 收到的表单消息，按 endType 显示
 */
public class MsgViewHolderFormIn extends MsgViewHolderBase {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView iv;
    /**
     * Set by bindContentView and posted on click. An unmatched endType clears it.
     */
    private CodedValue event;

    public MsgViewHolderFormIn(BaseMultiItemFetchLoadAdapter adapter) {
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
        // endType
        switch (IMHelper.getMsgExt(message, "endType")) {
            case "104":
                // 【患者发来的】已填写问诊单，点击查看。
                tvTitle.setText("问诊单已填完");
                tvContent.setText("我已经填写了问诊单，请您点击查看");
                iv.setImageResource(R.mipmap.left_wenzhendan);
                // The id is read once at bind time, so the event holds that value rather than
                // looking up the message again on click.
                String s104 = IMHelper.getMsgExt(message, "invest_serial");
                event = new ImMessageEvent(2, s104);
                break;
            case "109":
                // 【患者发来的】门诊病历，点击查看。
                tvTitle.setText("门诊病历");
                tvContent.setText(IMHelper.getMsgExt(message, "GC_content"));
                iv.setImageResource(R.mipmap.left_binglika);
                String s109 = IMHelper.getMsgExt(message, "entry_id");
                event = new ImMessageEvent(9, s109);
                break;
            case "122":
                // 【患者发来的】用药反馈单已填完，点击查看。
                tvTitle.setText("用药反馈单已填完");
                tvContent.setText("我已经填写了用药反馈单，请您点击查看");
                iv.setImageResource(R.mipmap.left_fankuidan);
                String s122 = IMHelper.getMsgExt(message, "invest_serial");
                event = new ImMessageEvent(6, s122);
                break;
            case "145":
                // 【患者发来的】已上传老患者的证明资料，点击查看。
                tvTitle.setText(ContactInfo.get().getNickName() + "的老患者证明");
                tvContent.setText("我已上传老患者的证明资料，请查看");
                iv.setImageResource(R.mipmap.left_fuzhenzhengming);

                // Unlike the other cases, this one passes the whole IMMessage instead of a single
                // extension value.
                event = new ImMessageEvent(13, message);
                break;
            case "203":
                // 【患者发来的】免费提问，点击查看
                tvTitle.setText("免费提问");
                tvContent.setText("我有问题咨询，请您点击查看");
                iv.setImageResource(R.mipmap.left_zixunneirong);
                String s203 = IMHelper.getMsgExt(message, "entry_id");
                event = new ImMessageEvent(1, s203);
                break;
            default:
                // Every view is blanked so a recycled holder shows nothing left over from its
                // previous message.
                tvTitle.setText("");
                tvContent.setText("");
                iv.setImageDrawable(null);
                event = null;
                break;
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // super.onItemClick always runs. The event is posted only if the last bind matched a case
        // and canClick allows the tap.
        if (event != null && DensityUtils.canClick()) {
            RxBus.getInstance().post(event);
        }

    }

    @Override
    protected boolean isShowBubble() {
        // The card is drawn without the usual message bubble, and like the other holders it shows
        // no read receipt.
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_row_form_in;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
