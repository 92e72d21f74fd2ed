/*
 * Fetches the chat count and passes it to the view only when the reply is non-null and has status
 * 1. Any other status, including -99, is dropped without a message. No loading indicator is shown
 * or hidden on success.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ChatCountApi;
import cn.fennoto.gancao.doctor.models.entity.ChatCount;
import cn.fennoto.gancao.doctor.models.impl.ChatCountModel;
import cn.fennoto.gancao.doctor.presenter.EmptyCallback;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ChatCountPresenter extends BasePresenter implements EmptyCallback {

    private ChatCountApi repository;

    public ChatCountPresenter(DataView view) {
        super(view);
        repository = new ChatCountModel();
    }

    @Override
    public void success(Object o, Response response) {
        handleChatCount((ChatCount) o, response);
    }

    @Override
    public void loadChatCount() {
        repository.fetchChatCount(this);
    }

    public void handleChatCount(ChatCount chatCount, Response response) {
        // A null reply or any status other than 1 is ignored, e.g. status 0 leaves the view
        // unchanged.
        if (chatCount != null) {
            if (chatCount.getStatus() == 1) {
                view.setData(chatCount);
            }
        }
    }
}
