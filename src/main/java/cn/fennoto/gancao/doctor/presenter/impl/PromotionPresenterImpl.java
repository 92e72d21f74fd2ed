package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.presenter.PromotionPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

/**
 * {@link PromotionPresenter} of ui.activites.AddPatientActivity; it only holds the screen.
 */
public class PromotionPresenterImpl implements PromotionPresenter {
    private final BaseView view;

    public PromotionPresenterImpl(BaseView view) {
        this.view = view;
    }
}
