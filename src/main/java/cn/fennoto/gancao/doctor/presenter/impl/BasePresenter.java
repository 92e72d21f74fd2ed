/*
 * Shared Retrofit callback for the presenters, holding the view they report to. success only logs
 * each response header, so subclasses override it to deliver data. failure hands the error to
 * handleError, which hides loading and shows a message chosen by the error kind.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Base Presenter
 */
public class BasePresenter<T> implements Callback<T> {

    /**
     * Set once in the constructor and read by subclasses and by their anonymous callbacks.
     */
    protected DataView<T> view;

    public BasePresenter(DataView<T> view) {
        this.view = view;
    }

    @Override
    public void success(T o, Response response) {
        for (Header header : response.getHeaders()) {
            Logger.log("name : " + header.getName() + "  value : " + header.getValue());
        }
    }

    @Override
    public void failure(RetrofitError error) {
        handleError(error);
    }

    /**
     * NETWORK gives a fixed server-timeout message, and HTTP adds a server-error prefix to the
     * error text. CONVERSION and UNEXPECTED show the error text as is.
     */
    public void handleError(RetrofitError e) {
        view.hideLoading();
        switch (e.getKind()) {
            case NETWORK:
                view.showError("服务器超时");
                break;
            case CONVERSION:
                view.showError(e.getMessage());
                break;
            case HTTP:
                view.showError("服务器异常:" + e.getMessage());
                break;
            case UNEXPECTED:
                view.showError(e.getMessage());
                break;
        }
    }

}
