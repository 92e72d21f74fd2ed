package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ChatEndPresenter}.
 */
public interface CouponCallback {
    void endChat(String chat_id);
}
