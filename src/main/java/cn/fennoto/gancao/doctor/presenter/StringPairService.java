/*
 * Declares a feedback load by value and a typed variant that adds an id.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.FeedbackPresenter}.
 */
public interface StringPairService {
    void loadFeedback(String value);

    void loadFeedbackByType(String value, String id);
}
