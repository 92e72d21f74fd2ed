/*
 * Fetches StringData for an order number through StringDataServiceImpl and shows it on a
 * StringDataView. loadStringData uses fetchStringData and showStringData, while saveStringData
 * uses fetchStringDataAlt and showStringDataItem. Both show loading. On success they pass the data
 * on when ResponseHandler.checkResponse accepts it or when its status is 10001. Failures go to
 * this class's own handleError, which hides loading and maps the Retrofit error kind to a message.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.StringDataApi;
import cn.fennoto.gancao.doctor.models.entity.StringData;
import cn.fennoto.gancao.doctor.models.impl.StringDataServiceImpl;
import cn.fennoto.gancao.doctor.presenter.PaymentPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.StringDataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StringPresenter implements PaymentPresenter {

    StringDataApi stringModel;
    StringDataView stringView;

    public StringPresenter(StringDataView stringView) {
        this.stringView = stringView;
        this.stringModel = new StringDataServiceImpl();
    }

    @Override
    public void loadStringData(String orderNumber) {
        stringView.showLoading();
        stringModel.fetchStringData(orderNumber, new Callback<StringData>() {
            @Override
            public void success(StringData stringData, Response response) {
                handleStringData(stringData, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleStringData(StringData stringData, Response response) {
                // status 10001 is passed on to the view as well
                if (ResponseHandler.checkResponse(stringData, stringView) || stringData.getStatus() == 10001) {
                    stringView.showStringData(stringData);
                }
            }
        });
    }
    @Override
    public void saveStringData(String orderNumber) {
        stringView.showLoading();
        // Same as loadStringData, except that the model call is fetchStringDataAlt and the view
        // method is showStringDataItem.
        stringModel.fetchStringDataAlt(orderNumber, new Callback<StringData>() {
            @Override
            public void success(StringData stringData, Response response) {
                handleStringData(stringData, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleStringData(StringData stringData, Response response) {
                // Same acceptance rule as loadStringData. For example, a body with status 10001
                // that checkResponse rejects still reaches showStringDataItem.
                if (ResponseHandler.checkResponse(stringData, stringView) || stringData.getStatus() == 10001) {
                    stringView.showStringDataItem(stringData);
                }
            }
        });
    }

    /**
     * Hides loading, then picks the message by kind. NETWORK gets a fixed timeout text and HTTP
     * gets a server-error prefix. CONVERSION and UNEXPECTED show Retrofit's message unchanged.
     */
    public void handleError(RetrofitError e) {
        stringView.hideLoading();
        switch (e.getKind()) {
            case NETWORK:
                stringView.showError("服务器超时");
                break;
            case CONVERSION:
                stringView.showError(e.getMessage());
                break;
            case HTTP:
                stringView.showError("服务器异常:" + e.getMessage());
                break;
            case UNEXPECTED:
                stringView.showError(e.getMessage());
                break;
        }
    }
}
