package cn.fennoto.gancao.doctor.presenter;

/**
 * Callback that passes back the chosen cream_name to the caller.
 */
public interface CreamCallback {
    void onResult(String cream_name);
}
