/*
 * A parameterless request delivering RedPackCount to its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.RedPackCount;

import retrofit.Callback;

public interface RedPackCountApi {

    void fetchRedPackCount(Callback<RedPackCount> callback);
}
