package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url, id and type.
 */
public interface TripleCallbackService {
    void load(String url, String id, String type);
}
