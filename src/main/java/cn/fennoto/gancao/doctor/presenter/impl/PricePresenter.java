/*
 * Submits prescriptions and loads prices through a PrescriptionApi model, reporting to two views.
 * For submission the presenter is its own callback: success casts the response to Status and
 * passes it through ResponseHandler.checkResponse to view.setData. loadPrice uses an anonymous
 * callback instead and shows the price on the separate PriceView. Loading and errors still go to
 * the DataView.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PrescriptionContract;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.PrescriptionApi;
import cn.fennoto.gancao.doctor.presenter.PriceContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PriceView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PricePresenter extends BasePresenter implements PriceContract {


    /**
     * Receives only price results; loading, checks and errors stay on the base view.
     */
    private PriceView priceView;
    private PrescriptionContract model ;

    @Override
    public void success(Object o, Response response) {
        showStatus((Status) o, response);
    }

    public PricePresenter(DataView<Status> view, PriceView priceView) {
        super(view);
        this.priceView = priceView;
        this.model = new PrescriptionApi();
    }

    @Override
    public void loadPriceStatus(String order_no, String storeId, String name, String age, String weight, String sex, String drugs_info, String decoction, String feed,
                                String send_type, String mobile, String send_date, String doctor_id) {
        // All thirteen arguments are passed through unchanged, and no loading indicator is shown
        // for this request.
        model.submitPrescription(order_no, storeId, name, age, weight, sex, drugs_info
                , decoction, feed, send_type, mobile, send_date, doctor_id, this);
    }

    @Override
    public void loadPrice(String orderNo) {
        view.showLoading();
        model.fetchPrice(orderNo, new Callback<Price>() {
            @Override
            public void success(Price price, Response response) {
                handlePrice(price, response);
            }

            // The price is checked against the DataView but shown on priceView.
            private void handlePrice(Price price, Response response) {
                if (ResponseHandler.checkResponse(price, view)) {
                    priceView.showPrice(price);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Loading is hidden first, then the error kind picks the message: raw text for
                // CONVERSION and UNEXPECTED, a server-error prefix for HTTP, a fixed timeout text
                // for NETWORK, and nothing otherwise.
                view.hideLoading();
                switch (error.getKind()) {
                    case CONVERSION:
                        view.showError(error.getMessage());
                        break;

                    case HTTP:
                        view.showError("服务器异常:" + error.getMessage());
                        break;

                    case NETWORK:
                        view.showError("服务器超时");
                        break;

                    case UNEXPECTED:
                        view.showError(error.getMessage());
                        break;

                    default:
                        break;
                }
            }
        });
    }


    public void showStatus(Status status, Response response) {
        // When checkResponse rejects the status, setData is not called.
        if (ResponseHandler.checkResponse(status, view)) {
            view.setData(status);
        }
    }
}
