package cn.fennoto.gancao.doctor.presenter;

/**
 * Patient contract for loading, fetching by key, and saving a patient.
 */
public interface PatientPresenter {
    void load(String url);

    void loadAddress(String key, String doctId, String addressId);

    void fetch(String key);

    void save(String sign, String method, String doctId, String name, String phone, String Patientid);
}
