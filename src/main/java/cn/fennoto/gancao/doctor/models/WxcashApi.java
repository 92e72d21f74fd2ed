/*
 * fetchWxcash sends total_fee as a string and reports Wxcash via its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Wxcash;

import retrofit.Callback;

public interface WxcashApi {

    void fetchWxcash(String total_fee,
                        Callback<Wxcash> callback);
}
