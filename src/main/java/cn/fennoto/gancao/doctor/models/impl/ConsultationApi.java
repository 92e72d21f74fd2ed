/*
 * Chat operations for consultations: listing them, fetching a single chat, paging through history,
 * and sending a message that includes an audio file. Each call is forwarded unchanged to the
 * inherited api object, and the response is delivered on the given callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ChatService;
import cn.fennoto.gancao.doctor.models.entity.ChatOne;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.HistoryChat;
import cn.fennoto.gancao.doctor.models.entity.Send;

import retrofit.Callback;
import retrofit.mime.TypedFile;

public class ConsultationApi extends BaseModel implements ChatService {
    @Override
    public void loadConsultationList(String token, String pagesize, String keywords, String sendtype, Callback<ConsultationList> callback) {
        api.getConsultationList(token, pagesize, keywords, sendtype, callback);
    }

    @Override
    public void loadChatOne(String token, Callback<ChatOne> callback) {
        api.getChatOne(token, callback);
    }

    @Override
    public void loadHistoryChat(String token, String audioId, String pageIndex, String pageSize, String type, Callback<HistoryChat> callback) {
        // In this call pageIndex comes before pageSize, so callers must not assume the size-first
        // order used elsewhere.
        api.showHistoryChats(token, audioId, pageIndex, pageSize, type, callback);
    }

    @Override
    public void sendChatMessage(String token, String toUserid, String type, String point, String keywords, String startTime, TypedFile audiofile, Callback<Send> send) {
        // Seven request values pass by position, with the audio carried as a Retrofit TypedFile.
        // The parameter named send is an ordinary Callback<Send>.
        api.sendMessage(token,toUserid,type,point,keywords,startTime,audiofile,send);
    }
}
