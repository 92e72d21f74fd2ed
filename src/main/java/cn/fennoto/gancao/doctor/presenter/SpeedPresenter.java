package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url and mobile.
 */
public interface SpeedPresenter {
    void load(String url, String mobile);
}
