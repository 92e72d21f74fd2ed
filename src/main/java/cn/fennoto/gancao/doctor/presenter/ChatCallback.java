/*
 * Declares three auth calls: login with mobile, password and token, a code request by name and
 * ID-card number, and register.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.AuthPresenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.AuthPresenter}.
 */
public interface ChatCallback {
    void login(String mobile, String password, String xiri_pkid, String token);

    void requestCode(String drcdnt_name, String drcdnt_id_card);

    /**
     * register reports back through the AuthPresenter.AuthListener passed in, not through a return
     * value.
     */
    void register(String doctor_id, String token, AuthPresenter.AuthListener authListener);
}
