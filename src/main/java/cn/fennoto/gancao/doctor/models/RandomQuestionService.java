/*
 * Loads a RandomQuestion for a token and delivers it through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.RandomQuestion;

import retrofit.Callback;

public interface RandomQuestionService {
    void loadRandomQuestion(String token, Callback<RandomQuestion> callback);
}
