package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.BaseDataPresenter}.
 */
public interface PriceCallback {
    void loadBase(String token);
}
