/*
 * Sends the token to api.setPrivacyPolicy and answers with Status through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.StatusQueryApi;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class StatusByIdServiceImpl extends BaseModel implements StatusQueryApi {
    @Override
    public void fetchStatusQuery(String token, Callback<Status> callback) {
        api.setPrivacyPolicy(token,callback);
    }
}
