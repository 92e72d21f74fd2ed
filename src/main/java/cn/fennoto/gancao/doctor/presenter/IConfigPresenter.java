package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ConfigPresenter}.
 */
public interface IConfigPresenter {
    void loadConfig(String token);
}
