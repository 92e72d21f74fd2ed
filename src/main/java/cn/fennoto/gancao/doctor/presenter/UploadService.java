/*
 * Declares a chat list load, a single-chat load and a history load keyed by order, doctor and
 * mobile strings, plus a message send.
 */
package cn.fennoto.gancao.doctor.presenter;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import cn.fennoto.gancao.doctor.presenter.impl.ChatPresenter;

import retrofit.mime.TypedFile;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ChatPresenter}.
 */
public interface UploadService {
    void loadConsultationList(String doctor_id, String mid, String mobile, String nickname);

    void loadChatOne(String order_no);

    void loadHistoryChat(String mobile, String doctor_id, String order_no, String version, String push_sys_no_msg);

    /**
     * Sends the text fields, a TypedFile and an IMMessage together, and reports through a
     * ChatPresenter.SendCallback supplied with the call.
     */
    void sendMessage(String order_no, String mobile, String msg, String content, String msg_data, String content_type, TypedFile file, IMMessage imMessage, ChatPresenter.SendCallback callback);
}
