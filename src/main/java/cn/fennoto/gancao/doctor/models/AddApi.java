/*
 * Declares two asynchronous requests that return void and hand an Add result to a Retrofit
 * Callback. submitAdd takes token, id, type, userName and xcode. submitAddBrief takes only id,
 * type and userName.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Add;

import retrofit.Callback;

public interface AddApi {

    void submitAdd(String token,
                  String id,
                  String type,
                  String userName,
                  String xcode,
                  Callback<Add> callback);

    void submitAddBrief(String id,
                   String type,
                   String userName,
                   Callback<Add> callback);
}
