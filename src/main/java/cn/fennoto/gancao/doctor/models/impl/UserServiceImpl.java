package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.UserApi;
import cn.fennoto.gancao.doctor.models.entity.User;

import retrofit.Callback;

/**
 * Each method name differs from its endpoint; the mapping here is what decides behaviour.
 */
public class UserServiceImpl extends BaseModel implements UserApi {
    @Override
    public void updateUserFull(String token, String key, String key2, String key3, String key4, String key5, String key6, String key7, Callback<User> callback) {
        api.createDoctor(token,key,key2,key3,key4,key5,key6,key7,callback);
    }

    @Override
    public void loginUser(String token, String userName, Callback<User> callback) {
        api.login(token,userName,callback);
    }

    @Override
    public void registerUser(String token, String key, Callback<User> callback) {
        api.loginByAuthcode(token,key,callback);
    }

    @Override
    public void updateUserPartial(String token, String key, String key2, String key3, String key4, Callback<User> callback) {
        api.changePasswordWithUser(token,key,key2,key3,key4,callback);
    }


}
