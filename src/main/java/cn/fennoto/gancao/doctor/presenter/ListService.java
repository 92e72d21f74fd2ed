/*
 * Declares doctor load, update and status calls that each carry a key string; the status and info
 * calls report through a DoctorPresenter.StatusListener or DoctorInfoListener supplied with each
 * call.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter}.
 */
public interface ListService {
    void loadDoctor(String key);

    /**
     * Here key comes second, after uerId.
     */
    void updateDoctor(String uerId, String key, String email, String qq, String nickname, String sex, String phone);

    void changeStatus(String key, String type, String id, DoctorPresenter.StatusListener listener);

    void changeStatusSimple(String key, String dockType, DoctorPresenter.StatusListener listener);

    void loadDoctorInfo(String key, DoctorPresenter.DoctorInfoListener listener);
}
