/*
 * postStatus sends token, id, type and value and delivers the shared Status entity to its Retrofit
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface StatusApi {

    void postStatus(String token,
                    String id,
                    String type,
                    String value,
                    Callback<Status> callback);
}
