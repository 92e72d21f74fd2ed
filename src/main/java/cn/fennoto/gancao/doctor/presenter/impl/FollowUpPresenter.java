/*
 * Loads a FollowUp for a key and reports it to a FollowUpView. It does not use BasePresenter, so
 * it keeps its own view field and its own error mapping. A status of 1 shows the follow-up; any
 * other status, such as 0, only hides loading and shows no message. loadFollowUp never calls
 * showLoading itself.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.FollowUpService;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.impl.FollowUpApi;
import cn.fennoto.gancao.doctor.presenter.StringCallbackService;
import cn.fennoto.gancao.doctor.ui.view.FollowUpView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FollowUpPresenter implements StringCallbackService {

    private FollowUpView view;
    private FollowUpService model;

    public FollowUpPresenter(FollowUpView view) {
        this.view = view;
        model = new FollowUpApi();
    }

    @Override
    public void loadFollowUp(String key) {
        model.loadFollowUp(key, new Callback<FollowUp>() {
            @Override
            public void success(FollowUp followUp, Response response) {
                handleFollowUp(followUp, response);
            }

            public void handleFollowUp(FollowUp followUp, Response response) {
                if (followUp.getStatus() == 1) {
                    view.showFollowUp(followUp);
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Every failure first hides loading, then picks the message by Retrofit's error kind. NETWORK
     * gets a fixed message, HTTP gets a fixed label followed by getMessage, and CONVERSION and
     * UNEXPECTED show getMessage alone.
     */
    public void handleError(RetrofitError error) {
        view.hideLoading();
        RetrofitError.Kind kind = error.getKind();
        switch (kind) {
            case NETWORK:
                view.showError("服务器超时");
                break;
            case CONVERSION:
                view.showError(error.getMessage());
                break;
            case HTTP:
                view.showError("服务器异常:" + error.getMessage());
                break;
            case UNEXPECTED:
                view.showError(error.getMessage());
                break;
        }
    }
}
