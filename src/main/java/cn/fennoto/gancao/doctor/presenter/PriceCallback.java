package cn.fennoto.gancao.doctor.presenter;

/**
 * Price callback. It carries only a mobile number, not a price.
 */
public interface PriceCallback {
    void onResult(String mobile);
}
