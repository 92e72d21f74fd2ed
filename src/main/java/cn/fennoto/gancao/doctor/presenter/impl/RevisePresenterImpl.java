/*
 * Sends three kinds of revise request and passes each Revise reply to the same view. The three
 * kinds are a brief submit with token, active flag and id; an update of method, suggestion, verify
 * fields and id; and a submit with details and type. Each method builds its own anonymous callback
 * with identical handling: ResponseHandler.checkResponse must accept the reply before setData, and
 * failures go to the inherited handleError. Because all three land in one setData, the view cannot
 * tell from the call alone which request a Revise answers.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ReviseApi;
import cn.fennoto.gancao.doctor.models.entity.Revise;
import cn.fennoto.gancao.doctor.models.impl.ReviseServiceImpl;
import cn.fennoto.gancao.doctor.presenter.RevisePresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RevisePresenterImpl extends BasePresenter<Object> implements RevisePresenter {

    private ReviseApi reviseModel;

    public RevisePresenterImpl(DataView<Object> view) {
        super(view);
        reviseModel = new ReviseServiceImpl();
    }

    @Override
    public void submitRevise(String token, String active, String id) {
        // Loading is shown before every revise request. The failure callbacks in this class pass
        // the error to handleError, which hides the indicator.
        view.showLoading();
        // The brief form sends only token, active and id, without details or type.
        reviseModel.submitReviseBrief(token, active, id, new Callback<Revise>() {
            @Override
            public void success(Revise revise, Response response) {
                handleRevise(revise, response);
            }

            public void handleRevise(Revise revise, Response response) {
                // Rejected replies never reach setData, so the view keeps showing its previous
                // state for them.
                if (ResponseHandler.checkResponse(revise, view)) {
                    view.setData(revise);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void saveRevise(String method, String suggest, String verify, String verify_time, String id) {
        view.showLoading();
        // Unlike the two submit methods, this update sends no token; only the five form fields go
        // to the service.
        reviseModel.updateRevise(method, suggest, verify, verify_time, id, new Callback<Revise>() {
            @Override
            public void success(Revise revise, Response response) {
                handleRevise(revise, response);
            }

            public void handleRevise(Revise revise, Response response) {
                if (ResponseHandler.checkResponse(revise, view)) {
                    view.setData(revise);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void submitReviseWithDetails(String token, String active, String id, String details, String type) {
        view.showLoading();
        // Same as submitRevise but adds the details text and a type string to the request.
        reviseModel.submitRevise(token, active, id, details, type, new Callback<Revise>() {
            @Override
            public void success(Revise revise, Response response) {
                handleRevise(revise, response);
            }

            public void handleRevise(Revise revise, Response response) {
                if (ResponseHandler.checkResponse(revise, view)) {
                    view.setData(revise);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
