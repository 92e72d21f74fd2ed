/*
 * Loads a Distribution for an id and a price, submits a pay address with contact and amount
 * details, and loads PayInfo for two ids, all through one DistributionApi. Each request has its
 * own anonymous callback. The callback passes a body on only after ResponseHandler.checkResponse
 * and then calls the matching PayView method, and it sends each failure to this class's
 * handleError. The class does not extend BasePresenter, so it holds the view and the error mapping
 * itself.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PayService;
import cn.fennoto.gancao.doctor.models.entity.Distribution;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.entity.PayInfo;
import cn.fennoto.gancao.doctor.models.impl.DistributionApi;
import cn.fennoto.gancao.doctor.presenter.PairService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.PayView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PayPresenter implements PairService {

    private PayView view;
    private PayService model;

    public PayPresenter(PayView view) {
            this.view = view;
            model = new DistributionApi();
    }

    @Override
    public void loadDistribution(String id, String price) {
        // Unlike the other two requests, no loading is shown here, yet a failure still calls
        // hideLoading in handleError.
        model.loadDistribution(id, price, new Callback<Distribution>() {
            @Override
            public void success(Distribution distribution, Response response) {
                handleDistribution(distribution, response);
            }

            public void handleDistribution(Distribution distribution, Response response) {
                if (ResponseHandler.checkResponse(distribution, view)) {
                    view.showDistribution(distribution);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

        });
    }

    @Override
    public void submitPayAddress(String key, String userId, String realName, String mobile, String address,
                                 String amount, String payName) {
        view.showLoading();
        // The seven arguments go to model.loadPayAddress in the order received, so callers must
        // keep that order. Swapping, for example, mobile and address would send them to the server
        // swapped.
        model.loadPayAddress(key, userId, realName, mobile, address, amount, payName, new Callback<PayAddress>() {

            @Override
            public void success(PayAddress payAddress, Response response) {
                handlePayAddress(payAddress, response);
            }

            public void handlePayAddress(PayAddress payAddress, Response response){
                if (ResponseHandler.checkResponse(payAddress, view)) {
                    view.showPayAddress(payAddress);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadPayInfo(String id1, String id2) {
        view.showLoading();
        model.loadPayInfo(id1, id2, new Callback<PayInfo>() {
            @Override
            public void success(PayInfo payInfo, Response response) {
                handlePayInfo(payInfo, response);
            }

            public void handlePayInfo(PayInfo payInfo, Response response) {
                if (ResponseHandler.checkResponse(payInfo, view)) {
                    view.showPayInfo(payInfo);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Hides loading first on every failure, then chooses the message by error kind. NETWORK shows
     * a fixed message. HTTP shows a fixed label joined to getMessage, so a reply with "500
     * Internal Server Error" shows the label followed by that text. CONVERSION and UNEXPECTED show
     * getMessage alone. FollowUpPresenter holds its own copy of this mapping, so changing one
     * leaves the other as it was.
     */
    public void handleError(RetrofitError error) {
        view.hideLoading();
        RetrofitError.Kind kind = error.getKind();
        switch (kind) {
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
