package cn.fennoto.gancao.doctor.presenter;

/**
 * Search contract taking url, type, key, latin and action.
 */
public interface HerbsSearchPresenter {
    void search(String url, String type, String key, String latin, String action);
}
