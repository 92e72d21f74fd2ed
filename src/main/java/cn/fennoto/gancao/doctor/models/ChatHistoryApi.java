/*
 * fetchChatHistory sends one payload string and receives a ChatHistory asynchronously through its
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ChatHistory;

import retrofit.Callback;

public interface ChatHistoryApi {

    void fetchChatHistory(String payload,
                          Callback<ChatHistory> callback);
}
