/*
 * Declares three loads; only loadCoupons takes arguments: the state, token and order number.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.CouponPresenter}.
 */
public interface CouponCallbacks {
    void loadCoupons(String state, String token, String order_no);

    void loadLottery();

    void loadSpringFestival();
}
