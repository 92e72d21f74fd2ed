package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that hands back saved patient fields, all as strings.
 */
public interface ConsultSaveCallback {
    void onResult(String name, String age, String sex, String nation, String weight);
}
