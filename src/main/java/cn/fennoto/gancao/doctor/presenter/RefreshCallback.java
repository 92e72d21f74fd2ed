package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PicturePresenter}.
 */
public interface RefreshCallback {
    void loadPicture();
}
