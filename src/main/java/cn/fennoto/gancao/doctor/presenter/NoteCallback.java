/*
 * Requests a status check for one doctor id, passing its token.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.CheckStatusPresenter}.
 */
public interface NoteCallback {
    void checkStatus(String doctor_id, String token);
}
