/*
 * Posts a doctor id and token to query a status, showing loading while it waits. The reply returns
 * through success as a Status. handleStatus sends it to the view only when checkResponse accepts
 * it, and errors go to the inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.StatusPostApi;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.StatusPairServiceImpl;
import cn.fennoto.gancao.doctor.presenter.NoteCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class CheckStatusPresenter extends BasePresenter implements NoteCallback {

    private StatusPostApi source;

    public CheckStatusPresenter(DataView view) {
        super(view);
        source = new StatusPairServiceImpl();
    }

    public void handleStatus(Status status, Response response) {

        if (ResponseHandler.checkResponse(status, view)) {
            view.setData(status);
        }
    }

    @Override
    public void checkStatus(String doctor_id, String token) {
        view.showLoading();
        // This presenter is the callback, so the reply is delivered to success below.
        source.postStatusPair(doctor_id,token,this);
    }

    @Override
    public void success(Object o, Response response) {
        handleStatus((Status) o, response);
    }
}
