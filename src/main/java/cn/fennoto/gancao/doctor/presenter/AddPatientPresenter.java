package cn.fennoto.gancao.doctor.presenter;

/**
 * Patient step of the older prescription flow (ui.activites.AddPatientActivity): the doctor's
 * patients under a phone number come back to the view as a UserContact.
 */
public interface AddPatientPresenter {
    void loadContacts(String phone);

    void addPatient(String phone, String name, String age, String gender);
}
