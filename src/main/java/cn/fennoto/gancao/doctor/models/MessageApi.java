/*
 * One request taking token, order_id, num and name as strings, answering with a Message through
 * its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Message;

import retrofit.Callback;

public interface MessageApi {

    void fetchMessage(String token,
                      String order_id,
                      String num,
                      String name,
                      Callback<Message> callback);
}
