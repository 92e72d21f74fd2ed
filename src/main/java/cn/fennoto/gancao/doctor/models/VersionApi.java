/*
 * fetchVersion sends the v string and returns a Version through its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Version;

import retrofit.Callback;

public interface VersionApi {

    void fetchVersion(String v,
                      Callback<Version> callback);
}
