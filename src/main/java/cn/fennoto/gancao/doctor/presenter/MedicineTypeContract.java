package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads medicine types from a url.
 */
public interface MedicineTypeContract {
    void load(String url);
}
