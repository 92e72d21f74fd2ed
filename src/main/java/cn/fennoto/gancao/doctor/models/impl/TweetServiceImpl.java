/*
 * Passes the token to api.getTweet, with the Tweet result arriving via the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.TweetApi;
import cn.fennoto.gancao.doctor.models.entity.Tweet;

import retrofit.Callback;

public class TweetServiceImpl extends BaseModel implements TweetApi {
    @Override
    public void fetchTweet(String token, Callback<Tweet> callback) {
        api.getTweet(token,callback);
    }
}
