package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with load and fetch calls, both keyed by url.
 */
public interface MsgContract {
    void load(String url);

    void fetch(String url);
}
