/*
 * Declares a first helper-history load by page and a follow-up load by params.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.HelperHistoryPresenter}.
 */
public interface DetailPresenter {
    void loadHelperHistory(String page);

    void loadHelperHistoryNext(String params);
}
