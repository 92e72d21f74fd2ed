package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads or fetches by url, optionally with a timestamp.
 */
public interface HelpPresenter {
    void loadAt(String url, String timeStamp);

    void fetchAt(String url, String timeStamp);

    void load(String url);
}
