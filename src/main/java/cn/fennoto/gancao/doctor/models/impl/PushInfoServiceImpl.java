/*
 * Forwards the token to api.pushPatientInfoByWx and reports the PushInfo result through the
 * callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PushInfoApi;
import cn.fennoto.gancao.doctor.models.entity.PushInfo;

import retrofit.Callback;

public class PushInfoServiceImpl extends BaseModel implements PushInfoApi {
    @Override
    public void fetchPushInfo(String token, Callback<PushInfo> callback) {
        api.pushPatientInfoByWx(token,callback);
    }
}
