/*
 * fetchUserContact takes token, xcode and a capitalised Page string and delivers UserContact
 * through its Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.UserContact;

import retrofit.Callback;

public interface UserContactApi {

    void fetchUserContact(String token,
                          String xcode,
                          String Page,
                          Callback<UserContact> callback);
}
