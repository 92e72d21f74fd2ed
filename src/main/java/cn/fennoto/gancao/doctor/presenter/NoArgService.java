package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.UserPresenter}.
 */
public interface NoArgService {
    void loadUser();
}
