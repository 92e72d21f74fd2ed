package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads by mobile.
 */
public interface BasePresenter {
    void load(String mobile);
}
