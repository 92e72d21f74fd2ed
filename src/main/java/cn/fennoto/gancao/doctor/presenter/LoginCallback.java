/*
 * Requests the check-default state for one doctor id, authorised by a token.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.CheckDefaultPresenter}.
 */
public interface LoginCallback {
    void loadCheckDefault(String doctor_id, String token);
}
