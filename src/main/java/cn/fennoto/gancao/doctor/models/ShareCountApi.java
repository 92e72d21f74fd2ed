/*
 * One request taking token, xcode, a capitalised Page and type, in that order, delivering
 * ShareCount through its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ShareCount;

import retrofit.Callback;

public interface ShareCountApi {

    void fetchShareCount(String token,
                         String xcode,
                         String Page,
                         String type,
                         Callback<ShareCount> callback);
}
