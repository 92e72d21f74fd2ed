package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.TweetPresenter}.
 */
public interface TweetContract {
    void loadTweet(String token);
}
