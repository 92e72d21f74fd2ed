package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.presenter.CallbackPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * Holds the view of the community service list's message handler.
 */
public class CallbackPresenterImpl extends BasePresenter<Object> implements CallbackPresenter {

    public CallbackPresenterImpl(DataView view) {
        super(view);
    }
}
