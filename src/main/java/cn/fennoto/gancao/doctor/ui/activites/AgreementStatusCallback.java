/*
 * Receives the result of the consent request for AgreementActivity. Any status other than 1 shows
 * the server message and stays on the screen. Status 1 marks the user as agreed, opens the next
 * screen and finishes this one. Loading, errors and token errors are forwarded to the activity and
 * to BaseActivity.handleTokenError.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.view.BaseView;

/**
 * Reply to the doctor's consent in AgreementActivity. Once it is recorded the doctor goes on as
 * after a login: to AlterPwdActivity when no password is set yet (pwd_status "0"), else to
 * MainActivity.
 */
public class AgreementStatusCallback implements BaseView<Status> {
    final AgreementActivity activity;

    public AgreementStatusCallback(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(Status status) {
        if (status.getStatus() != 1) {
            // Returning here keeps the agreement screen open so the doctor can retry.
            AgreementActivity.access$5500(activity, status.getMsg());
            return;
        }
        // The flag is set on the in-memory user before that user is serialized into the bundle, so
        // AlterPwdActivity receives is_agree "1".
        activity.user.getData().setIs_agree("1");
        Intent intent;
        // With the constant first, a null pwdStatus goes to MainActivity instead of throwing.
        if ("0".equals(activity.pwdStatus)) {
            intent = new Intent(activity, AlterPwdActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", activity.user);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        activity.startActivity(intent);
        // Finishing takes the agreement screen off the back stack, so Back from the next screen
        // does not return here.
        activity.finish();
    }

    @Override
    public void showLoading() {
        AgreementActivity.access$6100(activity);
    }

    @Override
    public void hideLoading() {
        AgreementActivity.access$6200(activity);
    }

    @Override
    public void showError(String msg) {
        AgreementActivity.access$5500(activity, msg);
    }

    @Override
    public void tokenError(Base base) {
        BaseActivity.handleTokenError(activity, base);
    }
}
