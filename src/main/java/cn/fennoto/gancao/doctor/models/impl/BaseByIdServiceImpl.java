/*
 * Maps fetchBaseQuery onto api.applyMoney, passing the token and callback straight through, with
 * the Base result delivered only via the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BaseQueryApi;
import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public class BaseByIdServiceImpl extends BaseModel implements BaseQueryApi {
    @Override
    public void fetchBaseQuery(String token, Callback<Base> callback) {
        api.applyMoney(token,callback);
    }
}
