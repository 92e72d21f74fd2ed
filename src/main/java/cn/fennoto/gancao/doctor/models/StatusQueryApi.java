/*
 * One request on xcode alone, delivering Status through the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface StatusQueryApi {

    void fetchStatusQuery(String xcode,
                        Callback<Status> callback);
}
