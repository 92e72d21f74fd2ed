package cn.fennoto.gancao.doctor.presenter;

/**
 * Login contract. Variants add device and location strings, and loginWithAccount also takes an id,
 * name and imId.
 */
public interface LoginContract2 {

    void login(String user, String pass);

    void loginWithDevice(String user, String pass, String device, String lat, String lang);

    void verify(String user, String pass);

    void loginWithAccount(String user, String pass, String device, String lat, String lang, String id, String name,String imId);


}
