/*
 * endChat sends one payload string and reports a ChatEnd result to its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ChatEnd;

import retrofit.Callback;

public interface ChatEndApi {

    void endChat(String payload,
                 Callback<ChatEnd> callback);
}
