package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url, optionally narrowed to an id.
 */
public interface PairCallbackService {
    void load(String url);

    void loadById(String url, String id);
}
