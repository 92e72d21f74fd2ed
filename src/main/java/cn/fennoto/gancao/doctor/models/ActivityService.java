/*
 * Fetches an ActivityEntity for the given home_activity key and hands success or failure to a
 * Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ActivityEntity;

import retrofit.Callback;

public interface ActivityService {
    void loadActivity(String home_activity, Callback<ActivityEntity> callback);
}
