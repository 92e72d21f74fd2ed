package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ChatHistoryPresenter}.
 */
public interface CreamCallback {
    void loadChatHistory(String doctor_id);
}
