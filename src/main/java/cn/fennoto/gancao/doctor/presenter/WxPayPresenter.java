package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with one pay call taking a single String.
 */
public interface WxPayPresenter {
    void pay(String test);
}
