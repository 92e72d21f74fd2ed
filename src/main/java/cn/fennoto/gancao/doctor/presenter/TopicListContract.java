package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract that loads a topic list from a url.
 */
public interface TopicListContract {
    void load(String url);
}
