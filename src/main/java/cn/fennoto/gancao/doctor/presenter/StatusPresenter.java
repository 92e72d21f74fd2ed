/*
 * Declares one status update taking url, status, patient_id and disease strings.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.StatusPresenterImpl}.
 */
public interface StatusPresenter {
    void updateStatus(String url, String status, String patient_id, String disease);
}
