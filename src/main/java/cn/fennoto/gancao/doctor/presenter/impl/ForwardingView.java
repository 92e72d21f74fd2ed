package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.common.BaseView;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * A DataView that passes the loading, error and status calls on to the screen; a subclass says
 * where the loaded value goes (setData).
 */
public abstract class ForwardingView<T> implements DataView<T> {
    private final BaseView view;

    public ForwardingView(BaseView view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void tokenError(Base base) {
        view.tokenError(base);
    }

    @Override
    public void isUpdate(Base base) {
        view.isUpdate(base);
    }
}
