/*
 * Declares one random-question load taking a single params string.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.RandomQuestionPresenter}.
 */
public interface RandomQuestionContract {
    void loadRandomQuestion(String params);
}
