/*
 * Fetches an answer for a chat and doctor and hands it to the view. loadAnswer shows loading and
 * passes this presenter as the callback, so the reply comes back through success, which casts it
 * and filters it in handleAnswer. Failures use the inherited error handling.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.AnswerApi;
import cn.fennoto.gancao.doctor.models.entity.Answer;
import cn.fennoto.gancao.doctor.models.impl.AnswerServiceImpl;
import cn.fennoto.gancao.doctor.presenter.PhoneCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class AnswerPresenter extends BasePresenter implements PhoneCallback {

    private AnswerApi source;


    public AnswerPresenter(DataView view) {
        super(view);
        source = new AnswerServiceImpl();
    }

    public void handleAnswer(Answer answer, Response response) {
        // Status -2 reaches the view even when checkResponse rejects the answer, so the view must
        // handle that status as well as accepted replies.
        if (ResponseHandler.checkResponse(answer, view)||answer.getStatus()==-2) {
            view.setData(answer);
        }
    }


    @Override
    public void success(Object o, Response response) {
        handleAnswer((Answer) o, response);
    }

    @Override
    public void loadAnswer(String chat_id, String doctor_id) {
        view.showLoading();
        source.fetchAnswer(chat_id,doctor_id,this);
    }
}
