package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.presenter.AgreementPresenter;
import cn.fennoto.gancao.doctor.ui.view.BaseView;

/**
 * Agreement page presenter; holds the page's callback view and the signed-in doctor's token.
 */
public class AgreementPresenterImpl implements AgreementPresenter {

    private BaseView view;
    private String token;

    public AgreementPresenterImpl(BaseView view, String token) {
        this.view = view;
        this.token = token;
    }
}
