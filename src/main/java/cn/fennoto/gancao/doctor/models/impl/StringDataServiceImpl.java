/*
 * Provides two token-only calls returning StringData: fetchStringData goes to createAlipayQr and
 * fetchStringDataAlt goes to createWxpayQr, each answering through its callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.StringDataApi;
import cn.fennoto.gancao.doctor.models.entity.StringData;

import retrofit.Callback;

public class StringDataServiceImpl extends BaseModel implements StringDataApi {
    @Override
    public void fetchStringData(String token, Callback<StringData> callback) {
        api.createAlipayQr(token,callback);
    }

    @Override
    public void fetchStringDataAlt(String token,Callback<StringData> callback) {
        api.createWxpayQr(token,callback);
    }
}
