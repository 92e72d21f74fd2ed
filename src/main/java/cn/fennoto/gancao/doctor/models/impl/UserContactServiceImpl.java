/*
 * Sends a token, user name and password to api.getUserContacts, answering with UserContact through
 * the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.UserContactApi;
import cn.fennoto.gancao.doctor.models.entity.UserContact;

import retrofit.Callback;

public class UserContactServiceImpl extends BaseModel implements UserContactApi {
    @Override
    public void fetchUserContact(String token, String userName, String userPwd, Callback<UserContact> callback) {
        api.getUserContacts(token,userName,userPwd,callback);
    }
}
