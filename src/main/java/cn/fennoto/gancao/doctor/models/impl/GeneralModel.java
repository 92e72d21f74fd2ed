/*
 * Two unrelated calls on the inherited DoctorApi proxy: postBaseObject sends auth, type and
 * content to pushItemByDoctor, and fetchObject sends auth to shareQrcode, whose reply is left
 * untyped as Object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BaseObjectApi;
import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public class GeneralModel extends BaseModel implements BaseObjectApi {

    @Override
    public void postBaseObject(String auth, String type, String content, Callback<Base> callback) {
        api.pushItemByDoctor(auth, type, content, callback);
    }

    @Override
    public void fetchObject(String auth, Callback<Object> callback) {
        api.shareQrcode(auth, callback);
    }
}
