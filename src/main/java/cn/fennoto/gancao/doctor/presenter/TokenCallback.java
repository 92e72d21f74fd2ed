package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that hands back a token string to the caller.
 */
public interface TokenCallback {
    void onResult(String token);
}
