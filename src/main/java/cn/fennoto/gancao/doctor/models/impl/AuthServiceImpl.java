/*
 * Maps three auth calls onto the inherited api object, each passing its arguments in order plus
 * the callback. Two calls answer with Auth; postAuthStatus answers with Status.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.AuthApi;
import cn.fennoto.gancao.doctor.models.entity.Auth;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class AuthServiceImpl extends BaseModel implements AuthApi {
    @Override
    public void fetchAuth(String token, String id, String cardNum, String realName, Callback<Auth> callback) {
        // The card number and real name follow the id in this exact order, as sendAuthCode
        // receives them.
        api.sendAuthCode(token,id,cardNum,realName,callback);
    }

    @Override
    public void fetchAuthBrief(String token, String id, Callback<Auth> callback) {
        api.sendAuthMail(token,id,callback);
    }

    @Override
    public void postAuthStatus(String token, String id, Callback<Status> callback) {
        api.checkPhoneCode(token,id,callback);
    }
}
