/*
 * One request taking token, xcode and a capitalised Page argument, delivering Base to its
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public interface BaseRecordApi {

    void postBaseRecord(String token,
                        String xcode,
                        String Page,
                        Callback<Base> callback);
}
