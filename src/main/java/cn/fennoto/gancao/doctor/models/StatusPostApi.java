/*
 * postStatusPair sends xcode, then session_token, and answers with Status via the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface StatusPostApi {

    void postStatusPair(String xcode,
                    String session_token,
                    Callback<Status> callback);
}
