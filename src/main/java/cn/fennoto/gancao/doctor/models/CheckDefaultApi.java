/*
 * One request taking token and xcode whose CheckDefaultEntity result reaches the caller only
 * through the Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.CheckDefaultEntity;

import retrofit.Callback;

public interface CheckDefaultApi {

    void fetchCheckDefault(String token,
                           String xcode,
                           Callback<CheckDefaultEntity> callback);
}
