package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with load, fetch and query calls, each taking mobile, key and nonce.
 */
public interface SearchPresenter {
    void load(String mobile, String key, String nonce);

    void fetch(String mobile, String key, String nonce);

    void query(String mobile, String key, String nonce);
}
