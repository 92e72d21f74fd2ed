/*
 * Declares one herb search taking user_id, sysmptom and the paging strings page, on_page and
 * total.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.HerbsSearchPresenterImpl}.
 */
public interface HerbsSearchPresenter {
    void searchHerbs(String user_id, String sysmptom, String page, String on_page, String total);
}
