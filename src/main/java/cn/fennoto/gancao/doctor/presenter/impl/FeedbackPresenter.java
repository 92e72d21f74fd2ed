/*
 * Loads Feedback either by a single value or by a value plus an id, both through FeedbackApi with
 * the presenter as callback and with loading shown first. Replies from both requests end in
 * handleFeedback, so the view cannot tell which request produced a given result.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.FeedbackService;
import cn.fennoto.gancao.doctor.models.entity.Feedback;
import cn.fennoto.gancao.doctor.models.impl.FeedbackApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.StringPairService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class FeedbackPresenter extends BasePresenter implements StringPairService {

    private FeedbackService model;

    public FeedbackPresenter(DataView view) {
        super(view);
        model = new FeedbackApi();
    }

    @Override
    public void loadFeedback(String value) {
        view.showLoading();
        model.loadFeedbackById(value, this);
    }

    @Override
    public void loadFeedbackByType(String value, String id) {
        view.showLoading();
        model.loadFeedback(value, id, this);
    }

    public void handleFeedback(Feedback feedback, Response response) {
        // BasePresenter's success runs on every reply before the status check. Its effect on the
        // view therefore happens even when the body then fails checkResponse and never reaches
        // setData.
        super.success(feedback, response);
        if (ResponseHandler.checkResponse(feedback, view)) {
            view.setData(feedback);
        }
    }

    @Override
    public void success(Object obj, Response response) {
        handleFeedback((Feedback) obj, response);
    }
}
