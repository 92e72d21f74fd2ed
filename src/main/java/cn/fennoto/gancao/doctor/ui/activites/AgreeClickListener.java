package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;

import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * "Agree" button of AgreementActivity: with the agreement box ticked it sends the doctor's
 * consent (/doctor/set_privacypolicy) through the SignPresenter.
 */
public class AgreeClickListener implements View.OnClickListener {
    private final AgreementActivity activity;

    public AgreeClickListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.agreementBox.isChecked()) {
            ToastUtils.showShort(activity, "请阅读并同意医生协议");
            return;
        }
        activity.signPresenter.sign();
    }
}
