/*
 * Declares one load taking token, invite_status and addresseeId strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.MyAddPresenter}.
 */
public interface MyAddContract {
    void loadMyAdd(String token, String invite_status, String addresseeId);
}
