/*
 * Declares one edit-user update taking key, userId and code strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.EditUserPresenter}.
 */
public interface TripleCallbackService {
    void updateEditUser(String key, String userId, String code);
}
