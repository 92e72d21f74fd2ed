package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url or shares by action and two mobiles.
 */
public interface SharePresenter {
    void load(String url);

    void share(String url, String action, String mobile, String usermobile);
}
