package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads from a url.
 */
public interface AdviceContract {
    void load(String url);
}
