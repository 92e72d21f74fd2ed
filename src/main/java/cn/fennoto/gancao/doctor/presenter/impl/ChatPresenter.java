/*
 * Fetches consultation lists, single chats and chat history from a ConsultationApi model, and
 * sends chat messages. Each request first calls view.showLoading and then hands the model an
 * anonymous Retrofit callback. On success the entity must pass ResponseHandler.checkResponse
 * before it reaches view.setData; on failure the inherited handleError runs. Sending works
 * differently: results go to a caller-supplied SendCallback, paired with the IMMessage. Every
 * failure other than a token error hands back a locally built fail result, so the caller always
 * learns the outcome of that message.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import android.util.Log;

import cn.fennoto.gancao.doctor.models.ChatService;
import cn.fennoto.gancao.doctor.models.entity.ChatOne;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.HistoryChat;
import cn.fennoto.gancao.doctor.models.entity.Send;
import cn.fennoto.gancao.doctor.models.impl.ConsultationApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.UploadService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ChatPresenter extends BasePresenter<Object> implements UploadService {

    /**
     * Created once in the constructor; every request in this class goes through this single model.
     */
    private ChatService model;

    public ChatPresenter(DataView<Object> view) {
        super(view);
        model = new ConsultationApi();
    }

    @Override
    public void loadConsultationList(String doctor_id, String mid, String mobile, String nickname) {
        view.showLoading();
        model.loadConsultationList(doctor_id, mid, mobile, nickname, new Callback<ConsultationList>() {
            @Override
            public void success(ConsultationList consultationList, Response response) {
                handleConsultationList(consultationList, response);
            }

            private void handleConsultationList(ConsultationList consultationList, Response response) {
                Log.d("debuguser", "bbbbbbbbbbbbbbb");
                // checkResponse decides whether the list is shown; when it returns false, nothing
                // is set here.
                if (ResponseHandler.checkResponse(consultationList, view)) {
                    view.setData(consultationList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadChatOne(String order_no) {
        view.showLoading();
        model.loadChatOne(order_no, new Callback<ChatOne>() {
            @Override
            public void success(ChatOne chatOne, Response response) {
                handleChatOne(chatOne, response);
            }

            private void handleChatOne(ChatOne chatOne, Response response) {
                if (ResponseHandler.checkResponse(chatOne, view)) {
                    view.setData(chatOne);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadHistoryChat(String mobile, String doctor_id, String order_no, String version, String push_sys_no_msg) {
        view.showLoading();
        model.loadHistoryChat(mobile, doctor_id, order_no, version, push_sys_no_msg, new Callback<HistoryChat>() {
            @Override
            public void success(HistoryChat historyChat, Response response) {
                handleHistoryChat(historyChat, response);
            }

            private void handleHistoryChat(HistoryChat historyChat, Response response) {
                if (ResponseHandler.checkResponse(historyChat, view)) {
                    view.setData(historyChat);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void sendMessage(String order_no, String mobile, String msg, String content, String msg_data, String content_type, TypedFile file,
                            IMMessage imMessage, SendCallback callback) {
        view.showLoading();
        // The file and the text fields go to the model together; the IMMessage stays local and is
        // only used to pair the result and to date a fail result.
        model.sendChatMessage(order_no, mobile, msg, content, msg_data, content_type,
                file, new Callback<Send>() {
            @Override
                    public void success(Send send, Response response) {
                        handleSend(send, response);
                    }

                    private void handleSend(Send send, Response response) {
                        // -99 marks an invalid token
                        if (send.getStatus() == -99) {
                            callback.invalid(send);
                            // Returning here ensures a token failure never also reaches
                            // onSendCallback.
                            return;
                        }
                        // Missing data also counts as a failure. Comparing against the literal
                        // keeps a null msg_status from throwing. For example, msg_status "fail" or
                        // null shows the error and sends a synthesized fail Send to the callback.
                        if (send.getData() == null || !"success".equals(send.getData().getMsg_status())) {
                            view.showError(send.getMsg());
                            callback.onSendCallback(buildFailedSend(imMessage), imMessage);
                        } else {
                            // Only a server-confirmed "success" passes the server's own Send
                            // object on to the caller.
                            callback.onSendCallback(send, imMessage);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        handleError(error);
                        // After handleError reports the Retrofit error, the caller still gets a
                        // fail result, so it learns this message did not go out.
                        callback.onSendCallback(buildFailedSend(imMessage), imMessage);
                    }
                });
    }

    // Builds a local "fail" result stamped with the message's time
    private Send buildFailedSend(IMMessage imMessage) {
        Send send = new Send();
        // On this path the failure is carried by msg_status, not by status.
        send.setStatus(1);
        Send.DataBean dataBean = new Send.DataBean();
        dataBean.setMsg_status("fail");
        // The timeline is the message's getTime() written in decimal, so 1500 becomes "1500"; the
        // fail result carries the local message's own time.
        dataBean.setTimeline(String.valueOf(imMessage.getTime()));
        send.setData(dataBean);
        return send;
    }

    /**
     * onSendCallback receives either the server's Send or a locally built fail result, always with
     * the original message; invalid is called only for status -99.
     */
    public interface SendCallback {
        void onSendCallback(Send send, IMMessage message);
        void invalid(Send send);
    }
}
