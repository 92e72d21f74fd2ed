package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.presenter.SignPresenter;
import cn.fennoto.gancao.doctor.ui.view.BaseView;

/**
 * Holds the view that receives the Status of the agreement request.
 */
public class SignPresenterImpl implements SignPresenter {

    private BaseView<Status> view;

    public SignPresenterImpl(BaseView<Status> view) {
        this.view = view;
    }
}
