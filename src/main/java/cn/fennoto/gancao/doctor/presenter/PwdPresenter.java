package cn.fennoto.gancao.doctor.presenter;

/**
 * Presenter of the set-password page (PwdActivity).
 */
public interface PwdPresenter {
    /** Sets the password (/doctor/passwd); the reply reaches the page as a Status. */
    void setPassword(String did, String phone, String authCode, String pwd, String pwdre);
}
