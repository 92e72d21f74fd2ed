/*
 * Loads a doctor's orders of a given type through OrdersApi and shows them on an OrdersView, using
 * the view's second loading indicator. The presenter is its own raw Callback. On success it casts
 * the body to Orders, hides loading and shows the orders if ResponseHandler.checkResponse accepts
 * them. On failure it hides loading and maps the RetrofitError kind to a message.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.OrdersService;
import cn.fennoto.gancao.doctor.models.entity.Orders;
import cn.fennoto.gancao.doctor.models.impl.OrdersApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.SpeedPresenter;
import cn.fennoto.gancao.doctor.ui.view.OrdersView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrdersPresenter implements SpeedPresenter, Callback {

    private OrdersService ordersModel;
    private OrdersView ordersView;

    public OrdersPresenter(OrdersView ordersView) {
        this.ordersView = ordersView;
        this.ordersModel = new OrdersApi();
    }

    @Override
    public void loadOrders(String docId, String type) {
        ordersView.showLoading2();
        ordersModel.loadOrders(docId, type, this);
    }

    @Override
    public void success(Object data, Response response) {
        onOrdersResult((Orders) data, response);
    }

    public void onOrdersResult(Orders orders, Response response) {
        // Loading is hidden before the check, so the indicator clears whether the result is
        // accepted or not.
        ordersView.hideLoading2();
        if (ResponseHandler.checkResponse(orders, ordersView)) {
            ordersView.showOrders(orders);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ordersView.hideLoading2();
        // NETWORK gets a fixed timeout text. HTTP gets a server-error prefix in front of the
        // Retrofit message. CONVERSION and UNEXPECTED show the message alone.
        switch (error.getKind()) {
            case NETWORK:
                ordersView.showError("服务器超时");
                break;
            case CONVERSION:
                ordersView.showError(error.getMessage());
                break;
            case HTTP:
                ordersView.showError("服务器异常:" + error.getMessage());
                break;
            case UNEXPECTED:
                ordersView.showError(error.getMessage());
                break;
        }
    }

}
