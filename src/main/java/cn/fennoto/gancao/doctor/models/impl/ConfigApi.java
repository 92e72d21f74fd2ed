/*
 * Gets the community configuration for a token by forwarding to the inherited api's
 * getCommunityConfig. The result arrives on the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.entity.ConfigEntity;

import retrofit.Callback;

public class ConfigApi extends BaseModel implements cn.fennoto.gancao.doctor.models.ConfigApi {
    @Override
    public void fetchConfig(String token, Callback<ConfigEntity> callback) {
        api.getCommunityConfig(token, callback);
    }
}
