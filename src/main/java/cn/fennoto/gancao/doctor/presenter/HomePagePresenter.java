/*
 * Declares one user-info load taking params, is_self and member_id as strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.UserInfoPresenter}.
 */
public interface HomePagePresenter {
    void loadUserInfo(String params, String is_self, String member_id);
}
