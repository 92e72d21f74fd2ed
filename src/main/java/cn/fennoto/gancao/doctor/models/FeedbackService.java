/*
 * Loads Feedback either by token and name or by a single id, both through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Feedback;

import retrofit.Callback;

public interface FeedbackService {
    void loadFeedback(String token, String name, Callback<Feedback> callback);

    void loadFeedbackById(String id, Callback<Feedback> callback);
}
