/*
 * Declares one contact lookup taking userName, lastBackPh and token, with token last.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.UserContactPresenter}.
 */
public interface ContactSearchPresenter {
    void loadUserContact(String userName, String lastBackPh, String token);
}
