/*
 * Loads a doctor's chat history and routes the reply by status. success casts it to ChatHistory.
 * handleChatHistory logs the headers and ignores a null body. It then sends status -99 to
 * tokenError, status 1 to setData and any other status to showError with the server's message.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ChatHistoryApi;
import cn.fennoto.gancao.doctor.models.entity.ChatHistory;
import cn.fennoto.gancao.doctor.models.impl.ChatHistoryModel;
import cn.fennoto.gancao.doctor.presenter.CreamCallback;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ChatHistoryPresenter extends BasePresenter implements CreamCallback {

    private ChatHistoryApi repository;

    public ChatHistoryPresenter(DataView view) {
        super(view);
        repository = new ChatHistoryModel();
    }

    @Override
    public void success(Object o, Response response) {
        handleChatHistory((ChatHistory) o, response);
    }

    @Override
    public void loadChatHistory(String doctor_id) {
        repository.fetchChatHistory(doctor_id, this);
    }

    public void handleChatHistory(ChatHistory response, Response response1) {
        // Headers are logged before the null check, so a null body still produces the log lines.
        super.success(response, response1);
        if (response == null) return;
        if (response.getStatus() == -99) {
            view.tokenError(response);
        } else if (response.getStatus() == 1) {
            view.setData(response);
        } else {
            // e.g. status 0 shows whatever text getMsg() carries from the server.
            view.showError(response.getMsg());
        }
    }
}
