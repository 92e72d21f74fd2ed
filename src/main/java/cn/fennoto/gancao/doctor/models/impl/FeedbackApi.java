/*
 * Feedback calls forwarded to the inherited api object. loadFeedbackById calls showRecipelInvest
 * with the token, and loadFeedback calls insertRecipelInvest with the token and the given text.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.FeedbackService;
import cn.fennoto.gancao.doctor.models.entity.Feedback;

import retrofit.Callback;

public class FeedbackApi extends BaseModel implements FeedbackService {
    @Override
    public void loadFeedbackById(String token, Callback<Feedback> callback) {
        api.showRecipelInvest(token, callback);
    }

    @Override
    public void loadFeedback(String token, String text, Callback<Feedback> callback) {
        api.insertRecipelInvest(token, text, callback);
    }
}
