/*
 * Passes the token to api.requestAndroidVersion and delivers Version through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.VersionApi;
import cn.fennoto.gancao.doctor.models.entity.Version;

import retrofit.Callback;

public class VersionServiceImpl extends BaseModel implements VersionApi {
    @Override
    public void fetchVersion(String token, Callback<Version> callback) {
        api.requestAndroidVersion(token,callback);
    }
}
