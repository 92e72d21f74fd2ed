/*
 * Loads the answer for one chat id, scoped to a doctor id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.AnswerPresenter}.
 */
public interface PhoneCallback {
    void loadAnswer(String chat_id, String doctor_id);
}
