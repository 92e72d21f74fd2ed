package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.HealthyHomePresenter}.
 */
public interface HealthyHomeContract {
    void loadHealthyHome(String params);
}
