package cn.fennoto.gancao.doctor.presenter;

/**
 * Signals an empty result so the caller can show an empty state.
 */
public interface EmptyCallback {
    void onEmpty();
}
