package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Tweet;

import retrofit.Callback;

/**
 * The payload is a single String.
 */
public interface TweetApi {

    void fetchTweet(String payload,
                    Callback<Tweet> callback);
}
