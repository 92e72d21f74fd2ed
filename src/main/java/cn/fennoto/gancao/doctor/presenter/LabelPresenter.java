package cn.fennoto.gancao.doctor.presenter;

/**
 * Label contract for loading all labels, loading or saving by user, and fetching by doctor.
 */
public interface LabelPresenter {
    void load();

    void loadByUser(String userId);

    void save(String userId, String tags, String doctUid);

    void fetch(String docId);
}
