/*
 * Declares three searches by key and page; the third names its last argument clinic_id rather than
 * id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.SearchPresenterImpl}.
 */
public interface SearchPresenter {
    void searchAll(String key, String page, String id);

    void searchFang(String key, String page, String id);

    void searchYao(String key, String page, String clinic_id);
}
