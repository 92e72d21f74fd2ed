/*
 * Declares one studio load taking clinicId, page and studioId strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.StudioPresenterImpl}.
 */
public interface StudioPresenter {
    void loadStudio(String clinicId, String page, String studioId);
}
