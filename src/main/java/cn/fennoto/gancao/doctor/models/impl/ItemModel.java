/*
 * Implements fetchBaseGet by passing the auth string to sendCall on the inherited DoctorApi proxy,
 * with a Base reply for the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BaseGetApi;
import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public class ItemModel extends BaseModel implements BaseGetApi {

    @Override
    public void fetchBaseGet(String auth, Callback<Base> callback) {
        api.sendCall(auth, callback);
    }
}
