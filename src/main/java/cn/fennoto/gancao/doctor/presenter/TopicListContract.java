package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.TopicListPresenter}.
 */
public interface TopicListContract {
    void loadTopics(String token);
}
