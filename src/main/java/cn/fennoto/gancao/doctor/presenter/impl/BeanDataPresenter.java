/*
 * Loads bean data in two forms and sends each to a different view method. loadBeanData, given a
 * chat id, ends in onBeanDataSelected; loadBeanDetail, given only a token, ends in
 * onBeanDataChanged. Each request gets its own anonymous callback, so the two replies share no
 * state. The class does not extend the base presenter and keeps its own error handler with the
 * same mapping.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BeanDataApi;
import cn.fennoto.gancao.doctor.models.entity.BeanData;
import cn.fennoto.gancao.doctor.models.impl.BeanDataModel;
import cn.fennoto.gancao.doctor.presenter.ChatInfoCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.BeanDataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BeanDataPresenter implements ChatInfoCallback {

    /**
     * Package-private; read by both callbacks and by handleError.
     */
    BeanDataView view;
    BeanDataApi repository;

    public BeanDataPresenter(BeanDataView view) {
        this.view = view;
        repository = new BeanDataModel();
    }

    @Override
    public void loadBeanData(String chatId, String token) {
        // No showLoading is called before this request, yet failures still call hideLoading.
        repository.fetchBeanData(chatId, token, new Callback<BeanData>() {
            @Override
            public void success(BeanData beanData, Response response) {
                handleBeanData(beanData, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleBeanData(BeanData response, retrofit.client.Response response1) {
                // Status -2 reaches the view even when checkResponse rejects the reply, so the
                // view sees both accepted data and the -2 case.
                if (ResponseHandler.checkResponse(response, view) || response.getStatus() == -2) {
                    view.onBeanDataSelected(response);
                }
            }
        });
    }

    @Override
    public void loadBeanDetail(String token) {
        repository.fetchBeanDataBrief(token, new Callback<BeanData>() {
            @Override
            public void success(BeanData beanData, Response response) {
                handleBeanData(beanData, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleBeanData(BeanData response, retrofit.client.Response response1) {
                // Same filter as in loadBeanData, including the -2 pass-through, but the result
                // goes to onBeanDataChanged.
                if (ResponseHandler.checkResponse(response, view) || response.getStatus() == -2) {
                    view.onBeanDataChanged(response);
                }
            }
        });
    }

    /**
     * handle error
     */
    public void handleError(RetrofitError e) {
        // Loading is hidden for every error kind before the message is shown. NETWORK shows a
        // fixed server-timeout text, and HTTP prefixes a server-error label to the message.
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
