/*
 * Declares a message load by pattern and a detail load by token.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.MsgPresenter}.
 */
public interface MsgContract {
    void loadMsg(String pattern);

    void loadMsgDetail(String token);
}
