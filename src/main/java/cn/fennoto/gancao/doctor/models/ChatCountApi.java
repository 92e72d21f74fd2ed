/*
 * A parameterless request whose ChatCount result comes back through its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ChatCount;

import retrofit.Callback;

public interface ChatCountApi {

    void fetchChatCount(Callback<ChatCount> callback);
}
