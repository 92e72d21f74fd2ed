/*
 * Forwards a token, an address id and an expected amount to api.rotateServiceFee; the amount stays
 * a string and is neither parsed nor checked here.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BaseRecordApi;
import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public class BaseQueryServiceImpl extends BaseModel implements BaseRecordApi {
    @Override
    public void postBaseRecord(String token, String addressId, String expectMoney, Callback<Base> callback) {
        api.rotateServiceFee(token,addressId,expectMoney,callback);
    }
}
