package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with load and fetch calls, both keyed by url.
 */
public interface DetailPresenter {
    void load(String url);

    void fetch(String url);
}
