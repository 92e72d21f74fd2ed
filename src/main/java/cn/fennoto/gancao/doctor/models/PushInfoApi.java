/*
 * fetchPushInfo sends token and receives PushInfo through its Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.PushInfo;

import retrofit.Callback;

public interface PushInfoApi {

    void fetchPushInfo(String token,
                       Callback<PushInfo> callback);
}
