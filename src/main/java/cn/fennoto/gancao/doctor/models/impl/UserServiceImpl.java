/*
 * Maps four account calls onto the inherited api object, each passing its strings in order with a
 * User callback. Only these methods show no token parameter; credentials travel as plain
 * arguments.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.UserApi;
import cn.fennoto.gancao.doctor.models.entity.User;

import retrofit.Callback;

public class UserServiceImpl extends BaseModel implements UserApi {
    @Override
    public void updateUserFull(String phone, String pwd, String pwdre, String nickname, String authcode, String is_agree, String province, String city, Callback<User> callback) {
        // The eight fields go to createDoctor by position, so pwd and pwdre must not be swapped.
        api.createDoctor(phone,pwd,pwdre,nickname,authcode,is_agree,province,city,callback);
    }

    @Override
    public void loginUser(String phone, String pwd, Callback<User> callback) {
        api.login(phone,pwd,callback);
    }

    @Override
    public void registerUser(String phone, String authcode, Callback<User> callback) {
        // Sends a phone and auth code to loginByAuthcode.
        api.loginByAuthcode(phone,authcode,callback);
    }

    @Override
    public void updateUserPartial(String did, String phone, String pwdo, String pwd, String pwdre, Callback<User> callback) {
        // Sends did, phone, old password, and the new password with its repeat to
        // changePasswordWithUser.
        api.changePasswordWithUser(did,phone,pwdo,pwd,pwdre,callback);
    }


}
