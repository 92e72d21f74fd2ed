/*
 * Submits a prescription form and reports the outcome to the screen. submitTreatment shows loading
 * and passes the fields to PrescriptCommitModel.commitPrescription, with this presenter as the
 * callback. success runs the reply through ResponseHandler.checkResponse; only when that passes
 * are the status and message copied into a TreatmentResult for onSubmitSuccess. failure passes the
 * Retrofit error to ResponseHandler.handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.entity.TreatmentResult;
import cn.fennoto.gancao.doctor.models.impl.PrescriptCommitModel;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.TreatmentPresenter;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends the prescription to /acrecipel/transfer; on status 1 the screen gets the server's status
 * and message through onSubmitSuccess, other statuses go through ResponseHandler.
 */
public class TreatmentPresenterImpl implements TreatmentPresenter, Callback<TMHistoryData> {

    private final GenericView<TreatmentResult> view;
    private final PrescriptCommitModel model = new PrescriptCommitModel();

    public TreatmentPresenterImpl(GenericView<TreatmentResult> view) {
        this.view = view;
    }

    @Override
    public void submitTreatment(String phone, String did, String content, String timeRe,
                                String patientName, String patientAge, String patientGender,
                                String photo, String describe, String result, String isDecoction,
                                String amount, String docAdvice, String typeId, String pack,
                                String others) {
        view.showLoading();
        // Every argument is a String, so the order must match commitPrescription exactly; a swap
        // would still compile. Three of the model's parameters are left null from this screen.
        model.commitPrescription(phone, did, null, content, timeRe, patientName, patientAge,
                patientGender, photo, describe, result, isDecoction, amount, docAdvice, typeId,
                pack, null, others, null, this);
    }

    @Override
    public void success(TMHistoryData reply, Response response) {
        if (ResponseHandler.checkResponse(reply, view)) {
            // Only the status and message reach the view; the rest of TMHistoryData is dropped.
            TreatmentResult treatmentResult = new TreatmentResult();
            treatmentResult.setStatus(reply.getStatus());
            treatmentResult.setMsg(reply.getMsg());
            view.onSubmitSuccess(treatmentResult);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ResponseHandler.handleError(error, view);
    }
}
