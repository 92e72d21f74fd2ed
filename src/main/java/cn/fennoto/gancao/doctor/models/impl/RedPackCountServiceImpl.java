/*
 * Requests the unopened envelope count from api.getUnopenedEnvelopeCount without a token argument,
 * answering through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.RedPackCountApi;
import cn.fennoto.gancao.doctor.models.entity.RedPackCount;

import retrofit.Callback;

public class RedPackCountServiceImpl extends BaseModel implements RedPackCountApi {
    @Override
    public void fetchRedPackCount(Callback<RedPackCount> callback) {
        api.getUnopenedEnvelopeCount(callback);
    }
}
