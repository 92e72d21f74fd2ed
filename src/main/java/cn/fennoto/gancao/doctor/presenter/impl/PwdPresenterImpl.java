/*
 * Sends the set-password request through a StatusApiImpl built on each call from the stored user
 * token, with this presenter as the callback.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.StatusApiImpl;
import cn.fennoto.gancao.doctor.presenter.PwdPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import retrofit.client.Response;

/**
 * Set-password presenter; replies reach the page through setData as a Status.
 */
public class PwdPresenterImpl extends BasePresenter<Status> implements PwdPresenter {

    public PwdPresenterImpl(DataView view) {
        super(view);
    }

    @Override
    public void setPassword(String did, String phone, String authCode, String pwd, String pwdre) {
        view.showLoading();
        new StatusApiImpl(UserPrefs.getUserToken(App.context)).postStatus(did, phone, authCode, pwd, pwdre, this);
    }

    @Override
    public void success(Status status, Response response) {
        // BasePresenter's success runs first. Then the indicator is hidden and the Status goes to
        // setData whatever its value, leaving the page to act on the status.
        super.success(status, response);
        view.hideLoading();
        view.setData(status);
    }
}
