package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that submits by url, mobile, completed and type.
 */
public interface SubmitRequestPresenter {
    void submit(String url, String mobile, String completed, String type);
}
