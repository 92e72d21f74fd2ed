/*
 * Declares a price status call that takes the order's patient, drug and delivery details, and a
 * price load by order number alone.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PricePresenter}.
 */
public interface PriceContract {
    void loadPriceStatus(String order_no, String storeId, String name, String age, String weight, String sex, String drugs_info, String decoction, String feed, String send_type, String mobile, String send_date, String doctor_id);

    void loadPrice(String orderNo);
}
