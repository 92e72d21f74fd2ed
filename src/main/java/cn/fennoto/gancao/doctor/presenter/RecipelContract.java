package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by url, userId and flag.
 */
public interface RecipelContract {
    void load(String url, String userId, String flag);
}
