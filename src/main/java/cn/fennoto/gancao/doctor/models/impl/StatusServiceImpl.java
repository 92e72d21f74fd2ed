/*
 * Sends a token, phone, new password and code to api.forgotPasswordByPhone in that order,
 * answering with Status through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PasswordResetApi;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class StatusServiceImpl extends BaseModel implements PasswordResetApi {
    @Override
    public void postStatus(String token, String phone, String newPwd, String code, Callback<Status> callback) {
        api.forgotPasswordByPhone(token,phone,newPwd,code,callback);
    }
}
