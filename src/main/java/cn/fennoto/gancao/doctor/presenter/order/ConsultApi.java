package cn.fennoto.gancao.doctor.presenter.order;

import cn.fennoto.gancao.doctor.models.entity.OrderInfo;

/**
 * Callback of the consultation order-info requests made from the chat screen.
 */
public interface ConsultApi {

    interface OrderInfoCallback {
        void success(OrderInfo response);

        void failure(OrderInfo response);
    }
}
