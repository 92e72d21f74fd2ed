/*
 * Loads a User with no arguments and returns it through the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.User;

import retrofit.Callback;

public interface UserService {
    void loadUser(Callback<User> callback);
}
