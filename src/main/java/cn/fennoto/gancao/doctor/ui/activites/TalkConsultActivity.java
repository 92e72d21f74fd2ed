/*
 * Phone consultation screen: the start button requests base data for the current order through the
 * presenter, then locks itself behind a 60-second countdown. The presenter's reply arrives in
 * setData as a Base and its message is shown as a toast, and any running timer is cancelled on
 * destroy.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PriceCallback;
import cn.fennoto.gancao.doctor.presenter.impl.BaseDataPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * 通过电话联系客户拨打界面
 */
public class TalkConsultActivity extends SwipeBackActivity implements DataView {
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.btnStart)
    Button btnStart;
    @Bind(R.id.tvCall)
    TextView tvCall;
    @Bind(R.id.tvCallMsg)
    TextView tvCallMsg;
    @Bind(R.id.tvTip)
    TextView tvTip;

    private PriceCallback presenter;
    private CountDownTimer timer;

    @Override
    public void setData(Object data) {
        Base baseData = (Base) data;
        showMessage(baseData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_consult);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "发起电话咨询", R.mipmap.back, v -> onBackPressed());
        presenter = new BaseDataPresenter(this);
        tvPhone.setText("您的电话" + UserPrefs.getUserPhone(this) + "将会隐藏");
    }

    @OnClick(R.id.btnStart)
    void call() {
        // An ended consultation stops here: no request is sent and no countdown starts.
        if (ContactInfo.get().isChatEnded()) {
            ToastUtils.showShort(this, "该咨询已结束");
            return;
        }
        presenter.loadBase(ContactInfo.get().getOrderId());


        //60秒倒计时
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows as 59秒之后重新拨打.
                String text = String.format("%1$s之后重新拨打", millisUntilFinished / 1000 + "秒");
                tvCallMsg.setText(text);
            }

            @Override
            public void onFinish() {
                tvCall.setText("发起电话");
                tvCallMsg.setText("10分钟通话");
                btnStart.setEnabled(true);
                tvTip.setVisibility(View.GONE);
            }
        }.start();

        tvCall.setText("您已发起电话咨询");
        btnStart.setEnabled(false);
        tvTip.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views of a destroyed activity; timer is
        // still null if call() never got past the ended check.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    public void showMessage(Base baseData) {
        ToastUtils.showShort(this, baseData.getMsg());
    }
}
