/*
 * Declares two loads with no arguments: configuration and the district table.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ConfigPresenter2}.
 */
public interface ToggleService {
    void loadConfig();

    void loadDistrictTable();
}
