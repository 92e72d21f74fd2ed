/*
 * Declares one login call taking key, user, pass, device, lat and lang.
 */
package cn.fennoto.gancao.doctor.presenter;

public interface LoginContract {
    void login(String key, String user, String pass, String device, String lat, String lang);
}
