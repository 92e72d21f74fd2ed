package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that receives one String result.
 */
public interface StringCallbackService {
    void onResult(String test);
}
