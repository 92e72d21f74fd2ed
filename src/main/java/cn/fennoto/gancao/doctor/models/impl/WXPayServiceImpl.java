/*
 * Hands the token to api.getWxpayConfig, returning WXPay via the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.WxPayApi;
import cn.fennoto.gancao.doctor.models.entity.WXPay;

import retrofit.Callback;

public class WXPayServiceImpl extends BaseModel implements WxPayApi {
    @Override
    public void fetchWXPay(String token, Callback<WXPay> callback) {
        api.getWxpayConfig(token,callback);
    }
}
