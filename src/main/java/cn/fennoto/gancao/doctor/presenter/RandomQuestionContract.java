package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads a question from a url.
 */
public interface RandomQuestionContract {
    void loadQuestion(String url);
}
