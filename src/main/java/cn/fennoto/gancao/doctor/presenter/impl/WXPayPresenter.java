/*
 * Requests a WXPay reply for a product id and passes it to a WXPayView. requestWXPay shows
 * loading, and its callback gives accepted replies to showWXPay. Failures go to handleError, which
 * hides loading and picks a message by RetrofitError kind.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.WxPayApi;
import cn.fennoto.gancao.doctor.models.entity.WXPay;
import cn.fennoto.gancao.doctor.models.impl.WXPayServiceImpl;
import cn.fennoto.gancao.doctor.presenter.WxPayPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.WXPayView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WXPayPresenter implements WxPayPresenter {
    private WxPayApi service;
    private WXPayView view;

    public WXPayPresenter(WXPayView view) {
        this.view = view;
        this.service = new WXPayServiceImpl();
    }

    @Override
    public void requestWXPay(String prodId) {
        view.showLoading();
        service.fetchWXPay(prodId, new Callback<WXPay>() {
            @Override
            public void success(WXPay wxPay, Response response) {
                handleWXPay(wxPay, response);
            }

            public void handleWXPay(WXPay wxPay, Response response) {
                // showWXPay only receives replies that checkResponse accepts; a rejected reply
                // stops here.
                if (!ResponseHandler.checkResponse(wxPay, view)) {
                    return;
                }
                view.showWXPay(wxPay);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * For example, an HTTP error whose getMessage is "500" shows 服务器异常:500.
     */
    public void handleError(RetrofitError error) {
        view.hideLoading();
        // NETWORK shows a fixed timeout text without the error message, while CONVERSION and
        // UNEXPECTED show the raw message.
        switch (error.getKind()) {
            case NETWORK:
                view.showError("服务器超时");
                break;
            case CONVERSION:
                view.showError(error.getMessage());
                break;
            case HTTP:
                view.showError("服务器异常:" + error.getMessage());
                break;
            case UNEXPECTED:
                view.showError(error.getMessage());
                break;
        }
    }
}
