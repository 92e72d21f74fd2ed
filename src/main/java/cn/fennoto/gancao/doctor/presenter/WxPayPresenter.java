package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.WXPayPresenter}.
 */
public interface WxPayPresenter {
    void requestWXPay(String prodId);
}
