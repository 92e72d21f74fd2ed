/*
 * Implements AddressService by forwarding auth, state and page with the callback to
 * getPlusUserList on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.AddressService;
import cn.fennoto.gancao.doctor.models.entity.MyAdd;

import retrofit.Callback;

public class MyAddApi extends BaseModel implements AddressService {
    @Override
    public void loadMyAdd(String auth, String state, String page, Callback<MyAdd> callback) {
        api.getPlusUserList(auth,state,page,callback);
    }
}
