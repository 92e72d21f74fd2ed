package cn.fennoto.gancao.doctor.presenter;

/**
 * Coupon callback. It passes back the counsel_id the coupon relates to.
 */
public interface CouponCallback {
    void onResult(String counsel_id);
}
