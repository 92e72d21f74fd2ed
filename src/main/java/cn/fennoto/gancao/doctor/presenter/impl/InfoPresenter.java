/*
 * Drives an InfoView through InfoStatusApi. loadInfo passes the presenter as a raw Callback;
 * success casts the reply to Info and shows it after ResponseHandler.checkResponse. deleteInfo and
 * updateInfo show loading, store the caller's StatusCallback and send the Status reply through
 * statusCallback. Retrofit errors on both paths go to ResponseHandler.handleError with the view.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.InfoService;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.InfoStatusApi;
import cn.fennoto.gancao.doctor.presenter.DoctorInfoPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.InfoView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InfoPresenter implements DoctorInfoPresenter, Callback {

    private InfoService model;

    private InfoView view;

    /**
     * Only one listener is held: a second deleteInfo or updateInfo before the first reply arrives
     * replaces it, and both replies then reach the newer listener.
     */
    private StatusCallback listener;

    @Override
    public void success(Object o, Response response) {
        showInfo((Info) o, response);
    }

    public InfoPresenter(InfoView view) {
        this.view = view;
        model = new InfoStatusApi();
    }

    @Override
    public void loadInfo(String user_id) {
        model.loadInfo(user_id, this);
    }

    @Override
    public void deleteInfo(String info_id, StatusCallback listener) {
        view.showLoading();
        this.listener = listener;
        model.loadInfoStatus(info_id, statusCallback);
    }

    @Override
    public void updateInfo(String infoId, String status, StatusCallback listener) {
        view.showLoading();
        this.listener = listener;
        model.updateInfoStatus(infoId, status, statusCallback);
    }


    public void showInfo(Info info, Response response) {
        if (ResponseHandler.checkResponse(info, view)) {
            view.showInfo(info);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ResponseHandler.handleError(retrofitError, view);
    }


    public interface StatusCallback {
        void onSuccess(Status status);

        void onFailure(Status status);
    }

    /**
     * statusCallback reads view and listener when a reply arrives, not when it is built, so
     * initializing it before the constructor body runs does not matter.
     */
    Callback<Status> statusCallback = new Callback<Status>() {
        @Override
        public void success(Status status, Response response) {
            handleResult(status, response);
        }

        public void handleResult(Status status, Response response) {
            view.hideLoading();
            // Loading is hidden first on every reply. A code of -99 goes to view.tokenError and
            // never to the listener; 1 calls onSuccess; any other code, such as 0 or 2, calls
            // onFailure.
            if (status.getStatus() == -99) {
                view.tokenError(status);
            } else if (status.getStatus() == 1) {
                listener.onSuccess(status);
            } else {
                listener.onFailure(status);
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            ResponseHandler.handleError(retrofitError, view);
        }
    };
}
