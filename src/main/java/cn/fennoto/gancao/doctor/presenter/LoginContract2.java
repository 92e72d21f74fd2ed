/*
 * Declares register, auth-code login, changePassword and user/pass login; register takes eight
 * strings, among them prodId, pageProd and two channel fields.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.UserPresenter2}.
 */
public interface LoginContract2 {
    void register(String prodId, String pageProd, String phone, String nickname, String city, String province, String channelName, String channelShortId);

    void loginByAuthCode(String pagePord, String phone);

    void changePassword(String token, String phone, String nickName, String city, String province);

    void login(String user, String pass);
}
