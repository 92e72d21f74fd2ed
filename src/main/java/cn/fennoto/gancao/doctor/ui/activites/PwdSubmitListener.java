package cn.fennoto.gancao.doctor.ui.activites;

import android.text.TextUtils;
import android.view.View;

import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * Submit button of PwdActivity: checks the two password fields and sends the new password with
 * the phone ("input" extra) and the verification code ("auth_code" extra).
 */
public class PwdSubmitListener implements View.OnClickListener {
    private final PwdActivity activity;

    public PwdSubmitListener(PwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pwd = activity.newPwdInput.getText().toString();
        String pwdre = activity.rePwdInput.getText().toString();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdre)) {
            ToastUtils.showShort(activity, "请输入密码");
            return;
        }
        if (!pwd.equals(pwdre)) {
            ToastUtils.showShort(activity, "两次输入的密码不一致");
            return;
        }
        activity.presenter.setPassword(UserPrefs.getUserId(activity),
                activity.getIntent().getStringExtra(PwdActivity.EXTRA_INPUT),
                activity.getIntent().getStringExtra(PwdActivity.EXTRA_AUTH_CODE), pwd, pwdre);
    }
}
