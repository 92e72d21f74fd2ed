/*
 * Asks the server for a Status when the user signs and hands the result to the view. sign shows
 * loading and starts the query with this presenter as the Retrofit callback. success then passes
 * the Status on, and failure passes the error on.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.StatusByIdServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.SignPresenter;
import cn.fennoto.gancao.doctor.ui.view.BaseView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds the view that receives the Status of the agreement request.
 */
public class SignPresenterImpl implements SignPresenter, Callback<Status> {

    private BaseView<Status> view;
    private final StatusByIdServiceImpl model = new StatusByIdServiceImpl();

    public SignPresenterImpl(BaseView<Status> view) {
        this.view = view;
    }

    @Override
    public void sign() {
        view.showLoading();
        // The query id is a fixed "1"; the reply arrives in success or failure below.
        model.fetchStatusQuery("1", this);
    }

    @Override
    public void success(Status status, Response response) {
        // The Status is passed on unchecked, so the view must read its status itself.
        view.hideLoading();
        view.setData(status);
    }

    @Override
    public void failure(RetrofitError error) {
        // The same view is handed to ResponseHandler, which owns error display for this request.
        ResponseHandler.handleError(error, view);
    }
}
