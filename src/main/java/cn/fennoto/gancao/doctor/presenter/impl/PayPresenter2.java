/*
 * Fetches Alipay data for an order number through AliPayServiceImpl and shows it on an AliPayView.
 * loadPay yields an AliPay for showAliPay, and loadPaymentData yields a StringData for
 * showAliPayStringData. Each load shows loading, and on success forwards the result only if
 * ResponseHandler.checkResponse accepts it. Failures go to this class's own handleError, because
 * it does not extend BasePresenter and keeps its own view reference.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.AliPayApi;
import cn.fennoto.gancao.doctor.models.entity.AliPay;
import cn.fennoto.gancao.doctor.models.entity.StringData;
import cn.fennoto.gancao.doctor.models.impl.AliPayServiceImpl;
import cn.fennoto.gancao.doctor.presenter.PayApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.AliPayView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PayPresenter2 implements PayApi {

    private AliPayApi payModel;
    private AliPayView payView;

    public PayPresenter2(AliPayView payView) {
        this.payView = payView;
        this.payModel = new AliPayServiceImpl();
    }

    @Override
    public void loadPay(String orderNumber) {
        payView.showLoading();
        payModel.fetchAliPay(orderNumber, new Callback<AliPay>() {
            @Override
            public void success(AliPay aliPay, Response response) {
                handleAliPay(aliPay, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleAliPay(AliPay aliPay, Response response) {
                // Unlike handleError, this success path calls no hideLoading itself.
                if (ResponseHandler.checkResponse(aliPay, payView)) {
                    payView.showAliPay(aliPay);
                }
            }
        });
    }

    @Override
    public void loadPaymentData(String orderNumber) {
        payView.showLoading();
        // Same flow as loadPay, but through fetchStringDataForAliPay, and the accepted StringData
        // goes to showAliPayStringData.
        payModel.fetchStringDataForAliPay(orderNumber, new Callback<StringData>() {
            @Override
            public void success(StringData stringData, Response response) {
                handleStringData(stringData, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleStringData(StringData stringData, Response response) {
                if (ResponseHandler.checkResponse(stringData, payView)) {
                    payView.showAliPayStringData(stringData);
                }
            }
        });
    }

    /**
     * Loading is hidden first, so the indicator clears for each of the four kinds. NETWORK shows a
     * fixed timeout text. HTTP prefixes Retrofit's message with a server-error label. CONVERSION
     * and UNEXPECTED show the message as it is.
     */
    public void handleError(RetrofitError e) {
        payView.hideLoading();
        switch (e.getKind()) {
            case NETWORK:
                payView.showError("服务器超时");
                break;
            case CONVERSION:
                payView.showError(e.getMessage());
                break;
            case HTTP:
                payView.showError("服务器异常:" + e.getMessage());
                break;
            case UNEXPECTED:
                payView.showError(e.getMessage());
                break;
        }
    }

}
