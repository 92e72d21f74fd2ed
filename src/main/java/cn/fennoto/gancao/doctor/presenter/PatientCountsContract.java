package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PatientCountsPresenter}.
 */
public interface PatientCountsContract {
    void loadPatientCounts();
}
