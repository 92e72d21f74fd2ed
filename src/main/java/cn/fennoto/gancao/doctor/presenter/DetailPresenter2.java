package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract with load and fetch calls, both keyed by phone.
 */
public interface DetailPresenter2 {
    void load(String phone);

    void fetch(String phone);
}
