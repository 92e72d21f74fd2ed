/*
 * Serves endChat by forwarding the auth string to getChatTimeEnd on the inherited DoctorApi proxy;
 * the ChatEnd reply goes to the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ChatEndApi;
import cn.fennoto.gancao.doctor.models.entity.ChatEnd;

import retrofit.Callback;

public class ChatEndModel extends BaseModel implements ChatEndApi {
    @Override
    public void endChat(String auth, Callback<ChatEnd> callback) {
        api.getChatTimeEnd(auth, callback);
    }
}
