/*
 * Implements RandomQuestionService by forwarding the auth value and callback unchanged to
 * getRandomQuestions on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.RandomQuestionService;
import cn.fennoto.gancao.doctor.models.entity.RandomQuestion;

import retrofit.Callback;

public class RandomQuestionApi extends BaseModel implements RandomQuestionService{
    @Override
    public void loadRandomQuestion(String auth, Callback<RandomQuestion> callback) {
        api.getRandomQuestions(auth,callback);
    }
}
