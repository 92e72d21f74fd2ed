package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.AuthPresenter;

/**
 * Chat callback. The three overloads differ only by parameter count and types.
 */
public interface ChatCallback {
    void onResult(String action, String content);

    /**
     * Callers must pass all four ids in this order.
     */
    void onResult(String mobile, String doctorId, String orderNo, String illnessId);

    /**
     * The listener is passed through so the implementer can report the outcome.
     */
    void onResult(String content, String mid, AuthPresenter.AuthListener listener);
}
