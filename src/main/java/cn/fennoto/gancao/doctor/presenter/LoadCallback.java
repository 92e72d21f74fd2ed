package cn.fennoto.gancao.doctor.presenter;

/**
 * Signals a load with no data passed back to the caller.
 */
public interface LoadCallback {
    void onLoad();
}
