/*
 * Loads either a page of messages or the message data selected by an unread flag, with the
 * presenter itself as the callback for both requests. On success the body is cast to Message, the
 * indicator is hidden, and the body is shown if checkResponse accepts it. Failures go to the
 * inherited failure.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.MessageService;
import cn.fennoto.gancao.doctor.models.entity.Message;
import cn.fennoto.gancao.doctor.models.impl.MessageApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class MessagePresenter extends BasePresenter implements cn.fennoto.gancao.doctor.presenter.MessagePresenter {

    private MessageService messageModel;

    public MessagePresenter(DataView view) {
        super(view);
        messageModel = new MessageApi();
    }

    @Override
    public void submitMessage(String token, String offset, String count) {
        view.showLoading();
        messageModel.loadMessageList(token, offset, count, this);
    }

    @Override
    public void loadMessage(String unread) {
        view.showLoading();
        messageModel.loadMessage(unread, this);
    }

    public void onMessageLoaded(Message message, Response response) {
        view.hideLoading();
        if (ResponseHandler.checkResponse(message, view)) {
            view.setData(message);
        }
    }

    @Override
    public void success(Object message, Response response) {
        // Replies to both requests arrive here, so both must be Message bodies for this cast to
        // succeed.
        this.onMessageLoaded((Message) message, response);
    }

}
