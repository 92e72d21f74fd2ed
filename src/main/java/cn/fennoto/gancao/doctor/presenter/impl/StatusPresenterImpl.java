/*
 * Posts a patient status for a URL, a status value, a patient id and a disease, with the presenter
 * as callback. The reply is shown without any status check.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.StatusApi;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.StatusServiceImpl;
import cn.fennoto.gancao.doctor.presenter.StatusPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class StatusPresenterImpl extends BasePresenter implements StatusPresenter {

    private StatusApi statusModel;

    public StatusPresenterImpl(DataView view) {
        super(view);
        statusModel = new StatusServiceImpl();
    }

    @Override
    public void updateStatus(String url, String status, String patient_id, String disease) {
        view.showLoading();
        statusModel.postStatus(url, status, patient_id, disease, this);
    }

    @Override
    public void success(Object status, Response response) {
        onStatusReceived((Status) status, response);
    }

    public void onStatusReceived(Status status, Response response) {
        // Loading is hidden and the Status is passed on as it came, so a null or token-error reply
        // also reaches setData.
        view.hideLoading();
        view.setData(status);
    }

}
