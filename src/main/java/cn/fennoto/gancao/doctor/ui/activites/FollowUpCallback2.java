package cn.fennoto.gancao.doctor.ui.activites;

import android.widget.Toast;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * Follow-up check of TreatmentHistoryActivity: flag 1 means the patient may still be answered, so the chat is
 * opened (consult type 2, as on the detail screen); otherwise a notice is shown.
 */
public class FollowUpCallback2 implements DataView<FollowUp> {
    private final TreatmentHistoryActivity activity;

    public FollowUpCallback2(TreatmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(FollowUp followUp) {
        if (1 == followUp.getData().getFlag()) {
            activity.checkOnlineAndRequest(followUp.getData().getUser_easename(), followUp.getData().getOrderid(), 2);
        } else {
            Toast.makeText(activity, "当前时间不能进行咨询", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showError(String msg) {
        activity.showError(msg);
    }

    @Override
    public void tokenError(Base base) {
        activity.tokenError(base);
    }
}
