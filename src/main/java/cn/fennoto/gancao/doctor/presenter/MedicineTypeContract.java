/*
 * Declares one medicine-type load taking a single pattern string.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.MedicineTypePresenter}.
 */
public interface MedicineTypeContract {
    void loadMedicineType(String pattern);
}
