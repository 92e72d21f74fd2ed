/*
 * Declares the chat calls: sending a message that may carry a TypedFile attachment, and loading
 * history, consultation lists and a ChatOne record. Each is answered through a Retrofit Callback
 * rather than a return value.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ChatOne;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.HistoryChat;
import cn.fennoto.gancao.doctor.models.entity.Send;

import retrofit.Callback;
import retrofit.mime.TypedFile;

public interface ChatService {
    /**
     * Every value except the attachment is passed as a string; TypedFile pairs the file with its
     * MIME type for upload.
     */
    void sendChatMessage(String token, String chat_id, String from_im_name, String to_im_name, String content, String type, TypedFile file,
                         Callback<Send> callback);

    void loadHistoryChat(String token, String consult_id, String from_id, String title, String price, Callback<HistoryChat> callback);
    void loadConsultationList(String token,String page,String status,String type,Callback<ConsultationList>callback);
    void loadChatOne(String token,Callback<ChatOne>callback);
}
