/*
 * One asynchronous request that takes session_token and xcode and hands an Answer to its Retrofit
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Answer;

import retrofit.Callback;

public interface AnswerApi {

    void fetchAnswer(String session_token,
                     String xcode,
                     Callback<Answer> callback);
}
