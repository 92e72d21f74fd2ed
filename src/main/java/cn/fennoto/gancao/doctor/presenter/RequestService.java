package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.OrderPresenter;

/**
 * Request contract keyed by url. The "Orders" and "ChatEnd" variants also take a listener from
 * OrderPresenter for the result.
 */
public interface RequestService {

    void loadWithParam(String url, String string);

    void load(String url);

    void loadChatEnd(String url, String lastTime, OrderPresenter.ChatEndListener listener);

    void loadOrders(String url, OrderPresenter.OrderListener listener);

    void fetch(String url);

    void fetchOrders(String url, OrderPresenter.OrderListener listener);

    void query(String url);

    void queryOrders(String url, OrderPresenter.OrderListener listener);

    void send(String url);

    void sendOrders(String url, OrderPresenter.OrderListener listener);
}
