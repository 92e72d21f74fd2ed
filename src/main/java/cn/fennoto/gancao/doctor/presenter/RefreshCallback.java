package cn.fennoto.gancao.doctor.presenter;

/**
 * Signals that a refresh was requested, with no data attached.
 */
public interface RefreshCallback {
    void onRefresh();
}
