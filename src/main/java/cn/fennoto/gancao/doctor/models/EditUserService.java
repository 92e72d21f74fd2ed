/*
 * Edits one user field, given as a name and value pair, for a token.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.EditUser;

import retrofit.Callback;

public interface EditUserService {
    void editUser(String token, String name, String value, Callback<EditUser> callback);
}
