package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that hands back a status value as a plain string.
 */
public interface StatusCallback {
    void onResult(String status);
}
