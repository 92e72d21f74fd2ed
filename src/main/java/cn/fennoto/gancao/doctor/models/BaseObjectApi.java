/*
 * fetchObject takes a token and delivers an untyped Object, so no entity class shapes its result.
 * postBaseObject sends token, xcode and status and delivers Base.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public interface BaseObjectApi {
    void fetchObject(String token,
                     Callback<Object> callback);
    void postBaseObject(String token,
                        String xcode,
                        String status,
                        Callback<Base> callback);
}
