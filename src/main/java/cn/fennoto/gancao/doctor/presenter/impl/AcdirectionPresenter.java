package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.BaseModel;
import cn.fennoto.gancao.doctor.presenter.contract.AcdirectionContract;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Consultation requests of the Easemob chat screen (im.chat.ChatActivity): starting the
 * consultation and reading the order's info. Status -99 goes to the view as a token error, 1 to
 * the callback's success, anything else to its failure.
 */
public class AcdirectionPresenter extends BaseModel {

    private final DataView view;

    public AcdirectionPresenter(DataView view) {
        this.view = view;
    }

    /**
     * Starts the consultation of the order (/inquirycommunity/start). The endpoint takes the order
     * id only; type names the kind of consultation (RANDOM, INQUIRY, FOLLOWUP) that is started.
     */
    public void startConsult(String orderId, String type, final AcdirectionContract.StatusCallback callback) {
        view.showLoading();
        api.startInquiryCommunity(orderId, new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                view.hideLoading();
                if (status.getStatus() == -99) {
                    view.tokenError(status);
                } else if (status.getStatus() == 1) {
                    callback.success(status);
                } else {
                    callback.failure(status);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                view.showError(error.getMessage());
            }
        });
    }

    /** Reads the order's info (/acdirection/get_info). */
    public void loadOrderInfo(String orderId, AcdirectionContract.OrderInfoCallback callback) {
        api.getConsultOrderInfo(orderId, orderInfo(callback));
    }

    /**
     * Ends the consultation: type "1" (quick answer) through /acrandomly/close_apply, any other
     * through /consultation/close_apply.
     */
    public void closeConsult(String orderId, String type, AcdirectionContract.OrderInfoCallback callback) {
        if ("1".equals(type)) {
            api.closeApply(orderId, orderInfo(callback));
        } else {
            api.closeConsultApply(orderId, orderInfo(callback));
        }
    }

    private Callback<OrderInfo> orderInfo(final AcdirectionContract.OrderInfoCallback callback) {
        return new Callback<OrderInfo>() {
            @Override
            public void success(OrderInfo orderInfo, Response response) {
                if (orderInfo.getStatus() == -99) {
                    view.tokenError(orderInfo);
                } else if (orderInfo.getStatus() == 1) {
                    callback.success(orderInfo);
                } else {
                    callback.failure(orderInfo);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showError(error.getMessage());
            }
        };
    }
}
