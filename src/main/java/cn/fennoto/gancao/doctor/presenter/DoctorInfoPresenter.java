package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;

/**
 * Contract for doctor info. The submit and status calls report through
 * InfoPresenter.StatusCallback.
 */
public interface DoctorInfoPresenter {
    void submit(String name, String pass, InfoPresenter.StatusCallback callback);

    void loadStatus(String date, InfoPresenter.StatusCallback callback);

    void load(String doctId);
}
