package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url, optionally with a timestamp.
 */
public interface StringPairService {
    void loadAt(String url, String timeStamp);

    void load(String url);
}
