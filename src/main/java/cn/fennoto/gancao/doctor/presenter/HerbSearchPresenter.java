package cn.fennoto.gancao.doctor.presenter;

/**
 * Search contract taking url and key.
 */
public interface HerbSearchPresenter {
    void search(String url, String key);
}
