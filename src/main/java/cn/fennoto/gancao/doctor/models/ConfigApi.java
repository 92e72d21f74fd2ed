/*
 * fetchConfig sends the v string and receives ConfigEntity through its Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ConfigEntity;

import retrofit.Callback;

public interface ConfigApi {

    void fetchConfig(String v,
                     Callback<ConfigEntity> callback);
}
