/*
 * Declares one load of a single prescription by id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter}.
 */
public interface PrescriptionDetailPresenter {
    void loadPrescriptOne(String id);
}
