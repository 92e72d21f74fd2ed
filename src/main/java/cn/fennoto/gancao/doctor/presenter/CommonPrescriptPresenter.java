package cn.fennoto.gancao.doctor.presenter;

/**
 * Search contract taking url, doctId, keyword and type.
 */
public interface CommonPrescriptPresenter {
    void search(String url, String doctId, String keyword, String type);
}
