/*
 * Ends a chat by id and reports the result to the view. The reply comes back through success and
 * is cast to ChatEnd. handleChatEnd logs the response headers through the inherited success, then
 * checkResponse decides whether the view receives it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ChatEndApi;
import cn.fennoto.gancao.doctor.models.entity.ChatEnd;
import cn.fennoto.gancao.doctor.models.impl.ChatEndModel;
import cn.fennoto.gancao.doctor.presenter.CouponCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ChatEndPresenter extends BasePresenter implements CouponCallback {

    private ChatEndApi repository;

    public ChatEndPresenter(DataView view) {
        super(view);
        repository = new ChatEndModel();
    }

    @Override
    public void success(Object o, Response response) {
        handleChatEnd((ChatEnd) o, response);
    }

    @Override
    public void endChat(String chat_id) {
        // No loading indicator is shown before this request.
        repository.endChat(chat_id, this);
    }

    public void handleChatEnd(ChatEnd response, Response response1) {
        // Logs each header, so the Response must be non-null here.
        super.success(response, response1);
        if (ResponseHandler.checkResponse(response, view)) {
            view.setData(response);
        }
    }
}
