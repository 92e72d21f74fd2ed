package cn.fennoto.gancao.doctor.ui.common;

import cn.fennoto.gancao.doctor.models.entity.Base;

/**
 * What every presenter tells its screen: loading shown/hidden, an error text, an expired token
 * (status -99) and a forced update (status -10000), see presenter.ResponseHandler.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void tokenError(Base base);

    /** Forced update (status -10000); views that do not handle it ignore it. */
    default void isUpdate(Base base) {
    }
}
