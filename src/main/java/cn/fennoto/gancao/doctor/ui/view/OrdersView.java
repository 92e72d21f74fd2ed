/*
 * Callbacks for an orders screen, with its own showLoading2/hideLoading2 pair besides the BaseView
 * methods.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Orders;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface OrdersView extends BaseView {
    void showOrders(Orders mOrders);

    void showLoading2();

    void hideLoading2();
}
