package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.presenter.PwdPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

/**
 * Set-password presenter; replies reach the page through setData as a Status.
 */
public class PwdPresenterImpl extends BasePresenter<Status> implements PwdPresenter {

    public PwdPresenterImpl(DataView view) {
        super(view);
    }
}
