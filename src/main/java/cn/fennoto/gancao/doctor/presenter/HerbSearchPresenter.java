/*
 * Declares one prescriptions load filtered by a docId and a search key.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PrescriptionsPresenter}.
 */
public interface HerbSearchPresenter {
    void loadPrescriptions(String docId, String key);
}
