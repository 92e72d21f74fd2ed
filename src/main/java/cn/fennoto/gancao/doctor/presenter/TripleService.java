package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that updates the state for a docId at a url.
 */
public interface TripleService {
    void update(String url, String docId, String state);
}
