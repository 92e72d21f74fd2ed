package cn.fennoto.gancao.doctor.presenter;

/**
 * Search contract taking mobile, key and nonce.
 */
public interface ContactSearchPresenter {
    void search(String mobile, String key, String nonce);
}
