package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.presenter.OrderDetailPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * {@link TMHistoryPresenter} under the name the treatment history, search and detail screens use.
 */
public class OrderDetailPresenterImpl extends TMHistoryPresenter implements OrderDetailPresenter {

    public OrderDetailPresenterImpl(DataView view) {
        super(view);
    }
}
