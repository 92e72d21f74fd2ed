/*
 * Sends the token to api.openWxcash, returning Wxcash through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.WxcashApi;
import cn.fennoto.gancao.doctor.models.entity.Wxcash;

import retrofit.Callback;

public class WxcashServiceImpl extends BaseModel implements WxcashApi {
    @Override
    public void fetchWxcash(String token, Callback<Wxcash> callback) {
        api.openWxcash(token,callback);
    }
}
