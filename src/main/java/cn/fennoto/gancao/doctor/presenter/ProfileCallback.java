package cn.fennoto.gancao.doctor.presenter;

/**
 * Herb (yao) and formula (fang) collections: check, add and remove, each by item id.
 */
public interface ProfileCallback {
    void checkYaoCollected(String id);

    void checkFangCollected(String id);

    void collectYao(String id);

    void collectFang(String id);

    void cancelCollectYao(String id);

    void cancelCollectFang(String id);
}
