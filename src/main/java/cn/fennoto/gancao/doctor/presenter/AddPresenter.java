package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract for replying by key and docId, and for a submit carrying bank fields.
 */
public interface AddPresenter {
    void reply(String key, String docId, String refuse);

    void submit(String s, String id, String status, String getBank, String bankId);
}
