package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Answer to the photo prescription commit of PhotoPrescriptActivity: the server's message is
 * shown; on success the screen closes, otherwise the commit button is enabled again for a retry.
 */
public class CommitCallback implements DataView<Status> {
    private final PhotoPrescriptActivity activity;

    public CommitCallback(PhotoPrescriptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(Status status) {
        ToastUtils.show(activity, status.getMsg());
        if (status.getStatus() == 1) {
            activity.finish();
        } else {
            activity.btnCommit.setEnabled(true);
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
        activity.btnCommit.setEnabled(true);
        activity.showError(msg);
    }

    @Override
    public void tokenError(Base base) {
        activity.btnCommit.setEnabled(true);
        activity.tokenError(base);
    }
}
