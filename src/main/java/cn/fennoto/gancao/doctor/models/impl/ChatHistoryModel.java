/*
 * Forwards a pid to showPatientHistoryChats on the inherited DoctorApi proxy and hands the
 * ChatHistory reply to the callback; no auth argument is sent.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ChatHistoryApi;
import cn.fennoto.gancao.doctor.models.entity.ChatHistory;

import retrofit.Callback;

public class ChatHistoryModel extends BaseModel implements ChatHistoryApi {
    @Override
    public void fetchChatHistory(String pid, Callback<ChatHistory> callback) {
        api.showPatientHistoryChats(pid, callback);
    }
}
