package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url, userId, pageId and type.
 */
public interface StatusPresenter {
    void load(String url, String userId, String  pageId, String type);
}
