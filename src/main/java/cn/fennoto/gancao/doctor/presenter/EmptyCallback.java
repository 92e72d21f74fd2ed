package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ChatCountPresenter}.
 */
public interface EmptyCallback {
    void loadChatCount();
}
