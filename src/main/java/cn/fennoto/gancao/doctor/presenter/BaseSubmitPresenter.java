package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that submits by url and mobile.
 */
public interface BaseSubmitPresenter {
    void submit(String url, String mobile);
}
