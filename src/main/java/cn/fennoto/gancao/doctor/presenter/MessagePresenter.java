/*
 * Declares a paged submitMessage by token, offset and count, and a loadMessage by unread.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.MessagePresenter}.
 */
public interface MessagePresenter {
    void submitMessage(String token, String offset, String count);

    void loadMessage(String unread);
}
