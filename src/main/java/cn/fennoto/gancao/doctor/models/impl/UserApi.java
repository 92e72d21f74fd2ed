/*
 * Requests a guest login through the inherited api object, and the resulting User arrives on the
 * callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.UserService;
import cn.fennoto.gancao.doctor.models.entity.User;

import retrofit.Callback;

public class UserApi extends BaseModel implements UserService {
    @Override
    public void loadUser(Callback<User> callback) {
        api.guestLogin(callback);
    }
}
