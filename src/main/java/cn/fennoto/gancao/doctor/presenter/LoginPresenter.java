package cn.fennoto.gancao.doctor.presenter;

/**
 * Log-in with password or SMS code, and password change, for the log-in screens.
 */
public interface LoginPresenter {
    void login(String phone, String pwd);

    void loginByAuthCode(String phone, String authcode);

    void changePassword(String did, String phone, String pwdo, String pwd, String pwdre);
}
