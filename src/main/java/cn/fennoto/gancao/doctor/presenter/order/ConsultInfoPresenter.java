/*
 * Turns every outcome of the order-info request into exactly one OrderInfoCallback call. Status 1
 * goes to success, while any other status and any network error go to failure.
 */
package cn.fennoto.gancao.doctor.presenter.order;

import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.impl.BaseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reads a consultation order's info (time left) for the chat screen: type "1" (quick answer) from
 * /acrandomly/get_info, any other type from /acdirection/get_info. Status 1 is success.
 */
public class ConsultInfoPresenter extends BaseModel {

    public void loadOrderInfo(String orderId, String type, final ConsultApi.OrderInfoCallback callback) {
        Callback<OrderInfo> result = new Callback<OrderInfo>() {
            @Override
            public void success(OrderInfo orderInfo, Response response) {
                if (orderInfo.getStatus() == 1) {
                    callback.success(orderInfo);
                } else {
                    callback.failure(orderInfo);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network error brings no OrderInfo, so a new one is built; only its message is
                // set, from the Retrofit error.
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setMsg(error.getMessage());
                callback.failure(orderInfo);
            }
        };
        // The type is compared as a string, so null or any value other than "1" takes the consult
        // endpoint.
        if ("1".equals(type)) {
            api.getRandomOrderInfo(orderId, result);
        } else {
            api.getConsultOrderInfo(orderId, result);
        }
    }
}
