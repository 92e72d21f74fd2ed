/*
 * Loads HealthyUserInfo identified by similar_id, user_token and user_id, all passed as strings,
 * through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.HealthyUserInfo;

import retrofit.Callback;

public interface HealthyUserInfoService {
    void loadHealthyUserInfo(String similar_id, String user_token, String user_id,
                             Callback<HealthyUserInfo> callback);
}
