/*
 * Routes two token-only requests through the inherited api object: fetchAliPay to getAliPayConfig
 * for an AliPay result, and fetchStringDataForAliPay to startBankPay for a StringData result, each
 * answered through the given callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.AliPayApi;
import cn.fennoto.gancao.doctor.models.entity.AliPay;
import cn.fennoto.gancao.doctor.models.entity.StringData;

import retrofit.Callback;

public class AliPayServiceImpl extends BaseModel implements AliPayApi {
    @Override
    public void fetchAliPay(String token, Callback<AliPay> callback) {
        api.getAliPayConfig(token,callback);
    }

    @Override
    public void fetchStringDataForAliPay(String token, Callback<StringData> callback) {
        api.startBankPay(token,callback);
    }
}
