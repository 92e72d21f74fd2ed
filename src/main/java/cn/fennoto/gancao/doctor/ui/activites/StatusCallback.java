package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Answer of a prescription request sent from SearchActivity (or TreatmentHistoryActivity, see
 * StatusCallback2): the server's message is shown.
 */
public class StatusCallback extends ScreenCallback<SwipeBackActivity, Status> {

    public StatusCallback(SwipeBackActivity activity) {
        super(activity);
    }

    @Override
    public void setData(Status status) {
        ToastUtils.show(activity, status.getMsg());
    }
}
