package cn.fennoto.gancao.doctor.presenter;

/**
 * Sends a verification code by SMS or voice call (/authcode/send).
 */
public interface AuthCodePresenter {
    void login(String phone, String userType, String authType, String isCall);
}
