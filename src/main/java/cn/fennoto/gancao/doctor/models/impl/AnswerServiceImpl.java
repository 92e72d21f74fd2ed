/*
 * Forwards a token and an id to api.getCommunityAnswer and delivers the Answer result through the
 * supplied callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.AnswerApi;
import cn.fennoto.gancao.doctor.models.entity.Answer;

import retrofit.Callback;

public class AnswerServiceImpl extends BaseModel implements AnswerApi {
    @Override
    public void fetchAnswer(String token, String id, Callback<Answer> callback) {
        api.getCommunityAnswer(token,id,callback);
    }
}
