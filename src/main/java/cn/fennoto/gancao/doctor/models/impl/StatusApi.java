/*
 * Declares one call taking a token, phone, new password, code and patient name, whose Status
 * result comes back through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface StatusApi {
    public void postStatus(String token, String phone, String newPwd, String code, String patientName, Callback<Status> callback);
}
