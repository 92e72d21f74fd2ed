/*
 * Sends a content-storage judgement request for a patient, a recipel and a recipel count, and
 * passes accepted results to a ContentStorageJudgeView. The class does not extend BasePresenter.
 * It keeps its own view and model, and its own handleError turns Retrofit failures into messages.
 * The loading indicator is shown before the request and is hidden in handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ContentStorageService;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.impl.ContentStorageApi;
import cn.fennoto.gancao.doctor.presenter.CommonPrescriptPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JudgePresenter implements CommonPrescriptPresenter {

    private ContentStorageJudgeView view;

    private ContentStorageService model;

    public JudgePresenter(ContentStorageJudgeView view) {
        this.view = view;
        this.model = new ContentStorageApi();
    }

    @Override
    public void judgeContent(String token, String patientId, String recipelId, String recipelCount) {
        view.showLoading();
        model.judgeContentStorage(token, patientId, recipelId, recipelCount, new Callback<ContentStorageJudge>() {
            @Override
            public void success(ContentStorageJudge contentStorageJudge, Response response) {
                onJudgeLoaded(contentStorageJudge, response);
            }

            public void onJudgeLoaded(ContentStorageJudge result, Response response) {
                // Only an accepted result reaches setData. A rejected result leads to no further
                // call in this callback.
                if (ResponseHandler.checkResponse(result, view)) {
                    view.setData(result);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Hides the indicator first, so it is cleared for every error kind, including kinds the switch
     * ignores. HTTP errors get a fixed prefix before Retrofit's message, so a message "X" is shown
     * as "服务器异常:X". NETWORK errors show a fixed text and drop the message.
     */
    public void handleError(RetrofitError error) {
        view.hideLoading();
        switch (error.getKind()) {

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

            default:
                break;
        }
    }
}
