/*
 * Declares order loads and order actions; accept, reject, cancel and finish report through an
 * OrderPresenter.OrderListener supplied with each call, and loadChatEnd reports through a
 * ChatEndListener.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.OrderPresenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.OrderPresenter}.
 */
public interface RequestService {
    void loadAcdirection(String doctor_id, String showName);

    void loadOrder(String doctor_id);

    void acceptOrder(String orderNo, OrderPresenter.OrderListener listener);

    void rejectOrder(String orderNo, OrderPresenter.OrderListener listener);

    /**
     * Takes doctor_id, unlike accept, reject and finish, which take orderNo.
     */
    void cancelOrder(String doctor_id, OrderPresenter.OrderListener listener);

    void finishOrder(String orderNo, OrderPresenter.OrderListener listener);

    void loadOrderInfo(String order_no);

    void loadOrderDetail(String order_no);

    void loadOrderStatus(String order_no);

    void loadChatEnd(String url, String lastTime, OrderPresenter.ChatEndListener listener);
}
