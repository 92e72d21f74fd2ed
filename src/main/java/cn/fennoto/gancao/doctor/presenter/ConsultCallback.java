package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.WxcashPresenter}.
 */
public interface ConsultCallback {
    void requestWxcash(String orderNo);
}
