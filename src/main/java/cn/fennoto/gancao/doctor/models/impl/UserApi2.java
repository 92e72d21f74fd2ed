/*
 * Implements UserRegisterService by forwarding mobile, verify_code, source, doctor_name, call and
 * hospital, in that order, to inviteDoctor on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.UserRegisterService;
import cn.fennoto.gancao.doctor.models.entity.User;

import retrofit.Callback;

public class UserApi2 extends BaseModel implements UserRegisterService {

    @Override
    public void registerUser(String mobile, String verify_code, String source,
                             String doctor_name, String call, String hospital, Callback<User> callback) {
             api.inviteDoctor(mobile,verify_code,source,doctor_name,call,hospital,callback);
    }
}
