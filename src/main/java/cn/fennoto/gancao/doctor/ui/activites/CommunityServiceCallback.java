package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * View of the community service list's message handler: data, errors and an expired token go to
 * the screen.
 */
public class CommunityServiceCallback implements DataView<Object> {
    private final CommunityServiceActivity activity;

    public CommunityServiceCallback(CommunityServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(Object data) {
        activity.setData(data);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
