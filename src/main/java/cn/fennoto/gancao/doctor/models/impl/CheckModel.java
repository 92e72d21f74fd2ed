/*
 * Passes the auth string and the device token to checkDefaultSetting on the inherited DoctorApi
 * proxy; the CheckDefaultEntity reply reaches the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.CheckDefaultApi;
import cn.fennoto.gancao.doctor.models.entity.CheckDefaultEntity;

import retrofit.Callback;

public class CheckModel extends BaseModel implements CheckDefaultApi {
    @Override
    public void fetchCheckDefault(String auth, String deviceToken, Callback<CheckDefaultEntity> callback) {
        api.checkDefaultSetting(auth, deviceToken, callback);
    }
}
