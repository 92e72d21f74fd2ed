/*
 * Offers two submit paths, photos only or a full prescription. Both show the loading indicator and
 * use this presenter as the Callback<TMHistoryData>. success copies only status and message from
 * the reply into a new Status for the view, so the TMHistoryData body itself is not passed on.
 * Transport failures go to ResponseHandler.handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.impl.PrescriptCommitModel;
import cn.fennoto.gancao.doctor.presenter.PrescriptCommitPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Submits a prescription and hands the server's status and message to the view, whatever the
 * status (the screens re-enable their submit button on anything but 1); an expired token goes to
 * tokenError.
 */
public class PrescriptCommitPresenterImpl implements PrescriptCommitPresenter, Callback<TMHistoryData> {

    private final DataView<Status> view;
    /**
     * Created with the presenter and shared by both submit paths.
     */
    private final PrescriptCommitModel model = new PrescriptCommitModel();

    public PrescriptCommitPresenterImpl(DataView<Status> view) {
        this.view = view;
    }

    @Override
    public void commit(String photos, String registrationFee, String moneyDoctor) {
        view.showLoading();
        model.commitPhoto(photos, registrationFee, moneyDoctor, this);
    }

    @Override
    public void commitPrescription(String uid, String token, String content, String timeRe,
                                   String patientName, String patientAge, String patientGender,
                                   String photo, String describe, String result,
                                   String isDecoction, String amount, String docAdvice,
                                   String typeId, String pack, String registrationFee,
                                   String others, String expressFee) {
        view.showLoading();
        // The first two model arguments are null; uid and the remaining fields follow in the order
        // received, ending with this presenter as callback.
        model.commitPrescription(null, null, uid, content, timeRe, patientName, patientAge,
                patientGender, photo, describe, result, isDecoction, amount, docAdvice, typeId,
                pack, registrationFee, others, expressFee, this);
    }

    @Override
    public void success(TMHistoryData reply, Response response) {
        view.hideLoading();
        // A null body ends here with the indicator already hidden and nothing sent to the view.
        if (reply == null) {
            return;
        }
        // Only -99 is diverted to tokenError with the raw reply and skips setData. For example,
        // status 1 and status 0 both reach setData.
        if (reply.getStatus() == -99) {
            view.tokenError(reply);
            return;
        }
        Status status = new Status();
        status.setStatus(reply.getStatus());
        status.setMsg(reply.getMsg());
        view.setData(status);
    }

    @Override
    public void failure(RetrofitError error) {
        ResponseHandler.handleError(error, view);
    }
}
