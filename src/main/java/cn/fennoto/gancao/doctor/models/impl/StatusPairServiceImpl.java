/*
 * Forwards a token and an id to api.auditRecipel, returning the Status result via the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.StatusPostApi;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class StatusPairServiceImpl extends BaseModel implements StatusPostApi {
    @Override
    public void postStatusPair(String token, String id, Callback<Status> callback) {
        api.auditRecipel(token,id,callback);
    }
}
