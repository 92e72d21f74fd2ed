package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PayAddressPresenter2}.
 */
public interface TokenCallback {
    void loadPayAddress(String token);
}
