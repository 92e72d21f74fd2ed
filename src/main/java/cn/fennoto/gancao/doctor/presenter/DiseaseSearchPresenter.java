package cn.fennoto.gancao.doctor.presenter;

/**
 * Search contract keyed by url.
 */
public interface DiseaseSearchPresenter {
    void search(String url);
}
