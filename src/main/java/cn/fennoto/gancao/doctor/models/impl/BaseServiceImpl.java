/*
 * Sends a token and a phone string to api.pushGaofangFestival and returns the Base result through
 * the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BaseApi;
import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public class BaseServiceImpl extends BaseModel implements BaseApi {
    @Override
    public void postBase(String token, String phone, Callback<Base> callback) {
        api.pushGaofangFestival(token,phone,callback);
    }
}
