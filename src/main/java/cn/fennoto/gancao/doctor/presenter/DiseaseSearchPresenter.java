/*
 * Declares one disease-search load whose only argument is a url.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.SearchDiseasePresenterImpl}.
 */
public interface DiseaseSearchPresenter {
    void loadSearchDisease(String url);
}
