/*
 * Registers a User from the from_id, to_id, direction, type, title and price strings, with the
 * answer delivered by Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.User;

import retrofit.Callback;

public interface UserRegisterService {
    void registerUser(String from_id, String to_id, String direction, String type, String title,
                      String price, Callback<User> callback);
}
