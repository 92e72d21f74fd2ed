/*
 * One request on xcode alone, with its Base result handed to the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public interface BaseQueryApi {

    void fetchBaseQuery(String xcode,
                        Callback<Base> callback);
}
