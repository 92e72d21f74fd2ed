/*
 * Shows the loading indicator and requests the questionnaire through CommunityApi, with this
 * presenter as the callback. The AnswerCommon goes to setData once ResponseHandler accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.AnswerCommon;
import cn.fennoto.gancao.doctor.models.impl.CommunityApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * Loads the answered questionnaire of a consultation (/questionnaire/get_answer_common).
 */
public class InquiryPresenterImpl extends BasePresenter<AnswerCommon> {

    private cn.fennoto.gancao.doctor.models.CommunityApi communityModel;

    public InquiryPresenterImpl(DataView view) {
        super(view);
        communityModel = new CommunityApi();
    }

    public void loadConsultation(String orderId) {
        view.showLoading();
        communityModel.fetchAnswerCommon(orderId, this);
    }

    @Override
    public void success(AnswerCommon answerCommon, Response response) {
        // Rejected replies stop here, and this method does not hide the loading indicator.
        if (ResponseHandler.checkResponse(answerCommon, view)) {
            view.setData(answerCommon);
        }
    }
}
