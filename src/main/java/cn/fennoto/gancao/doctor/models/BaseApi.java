/*
 * One request taking xcode and value, delivering a Base result asynchronously to its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public interface BaseApi {

    void postBase(String xcode,
                  String value,
                  Callback<Base> callback);
}
