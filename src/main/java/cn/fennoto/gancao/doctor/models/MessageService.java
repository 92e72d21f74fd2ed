/*
 * Loads Message data for a token, either as a page for a userid or without paging.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Message;

import retrofit.Callback;

public interface MessageService {
    void loadMessageList(String token, String userid, String page, Callback<Message> callback);

    void loadMessage(String token, Callback<Message> callback);
}
