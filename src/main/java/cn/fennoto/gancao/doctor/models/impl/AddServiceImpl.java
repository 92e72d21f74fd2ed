/*
 * Hands each AddApi call straight to the shared api client: submitAddBrief requests a page of
 * entries through getPlusList, and submitAdd creates one through createDoctorPlus.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.entity.Add;

import retrofit.Callback;

/**
 * Implements the models-package AddApi.
 */
public class AddServiceImpl extends BaseModel implements cn.fennoto.gancao.doctor.models.AddApi {
    @Override
    public void submitAddBrief(String auth, String state, String page, Callback<Add> callback) {
        api.getPlusList(auth,state,page, callback);
    }

    @Override
    public void submitAdd(String auth,String content,String user_id, String user_name, String type, Callback<Add> callback) {
        // Arguments pass through unchanged and in order; the reply reaches the caller's Retrofit
        // callback with no status check here.
        api.createDoctorPlus(auth,content,user_id,user_name,type, callback);
    }
}
