/*
 * Declares an info load by user_id, plus delete and update calls that report through an
 * InfoPresenter.StatusCallback supplied with each call.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter}.
 */
public interface DoctorInfoPresenter {
    void loadInfo(String user_id);

    void deleteInfo(String info_id, InfoPresenter.StatusCallback listener);

    void updateInfo(String infoId, String status, InfoPresenter.StatusCallback listener);
}
