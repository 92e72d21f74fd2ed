/*
 * Single price callback; unlike the other interfaces here, it does not extend BaseView.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.Price;

public interface PriceView {
    void showPrice(Price mPrice);
}
