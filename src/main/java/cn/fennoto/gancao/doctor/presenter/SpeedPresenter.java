package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.OrdersPresenter}.
 */
public interface SpeedPresenter {
    void loadOrders(String docId, String type);
}
