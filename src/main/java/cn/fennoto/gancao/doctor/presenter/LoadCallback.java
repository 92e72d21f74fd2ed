package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.BannerPresenter}.
 */
public interface LoadCallback {
    void loadBanners();
}
