package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads the home data from a url.
 */
public interface HealthyHomeContract {
    void loadHome(String url);
}
