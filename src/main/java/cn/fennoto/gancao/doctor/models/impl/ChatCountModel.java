/*
 * Requests the chat count through the inherited DoctorApi proxy, without an auth argument, and
 * passes the reply to the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ChatCountApi;
import cn.fennoto.gancao.doctor.models.entity.ChatCount;

import retrofit.Callback;

public class ChatCountModel extends BaseModel implements ChatCountApi {

    @Override
    public void fetchChatCount(Callback<ChatCount> callback) {
        api.getChatCount(callback);
    }
}
