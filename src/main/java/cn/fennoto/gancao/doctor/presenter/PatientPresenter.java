/*
 * Declares patient add, info, disease and power calls; addPatient has two overloads, a six-string
 * form and a phone-only form.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PatientPresenter}.
 */
public interface PatientPresenter {
    void addPatient(String userId, String docId, String name, String age, String sex, String phone);

    void addPatient(String phone);

    void loadPatientInfo(String userId);

    void updateDisease(String userId, String disease, String suffering);

    void loadPower(String docId);
}
