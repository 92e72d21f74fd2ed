package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ActivityPresenter}.
 */
public interface SingleStringService {
    void loadActivity(String params);
}
