package cn.fennoto.gancao.doctor.ui.activites;

import android.widget.Toast;

import cn.fennoto.gancao.doctor.models.entity.FollowUp;

/**
 * Follow-up check of SearchActivity: flag 1 means the patient may still be answered, so the chat is
 * opened (consult type 2, as on the detail screen); otherwise a notice is shown.
 */
public class FollowUpCallback extends ScreenCallback<SearchActivity, FollowUp> {

    public FollowUpCallback(SearchActivity activity) {
        super(activity);
    }

    @Override
    public void setData(FollowUp followUp) {
        if (1 == followUp.getData().getFlag()) {
            activity.submitRequest(followUp.getData().getUser_easename(), followUp.getData().getOrderid(), 2);
        } else {
            Toast.makeText(activity, "当前时间不能进行咨询", Toast.LENGTH_LONG).show();
        }
    }
}
