package cn.fennoto.gancao.doctor.presenter.contract;

import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.Status;

/**
 * Callbacks of the consultation (acdirection) requests made from the chat screen.
 */
public interface AcdirectionContract {

    interface OrderInfoCallback {
        void success(OrderInfo orderInfo);

        void failure(OrderInfo orderInfo);
    }

    interface StatusCallback {
        void success(Status status);

        void failure(Status status);
    }
}
