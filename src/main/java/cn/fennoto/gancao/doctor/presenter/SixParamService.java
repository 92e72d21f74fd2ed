/*
 * Declares one cream-list load of six strings, starting with state and doctor_id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.CreamListPresenter}.
 */
public interface SixParamService {
    void loadCreams(String state, String doctor_id, String page, String counsel_id, String job_number, String cream_name);
}
