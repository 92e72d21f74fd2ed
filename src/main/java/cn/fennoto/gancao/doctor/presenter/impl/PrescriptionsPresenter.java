/*
 * Fetches a doctor's prescriptions for a key through PrescriptionsServiceImpl and shows them on a
 * PrescriptionsView. The class does not extend BasePresenter. Failures therefore go to the shared
 * ResponseHandler.handleError together with the view. On success, Prescriptions reach
 * showPrescriptions only when ResponseHandler.checkResponse accepts them.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PrescriptionsApi;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.impl.PrescriptionsServiceImpl;
import cn.fennoto.gancao.doctor.presenter.HerbSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.PrescriptionsView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrescriptionsPresenter implements HerbSearchPresenter {

    private PrescriptionsApi prescriptionsModel;
    private PrescriptionsView prescriptionsView;

    public PrescriptionsPresenter(PrescriptionsView prescriptionsView) {
        this.prescriptionsView = prescriptionsView;
        this.prescriptionsModel = new PrescriptionsServiceImpl();
    }

    @Override
    public void loadPrescriptions(String docId, String key) {
        // Loading is shown; the failure branch below hides it and reports the RetrofitError.
        prescriptionsView.showLoading();
        prescriptionsModel.fetchPrescriptions(docId, key, new Callback<Prescriptions>() {
            @Override
            public void success(Prescriptions prescriptions, Response response) {
                handlePrescriptions(prescriptions, response);
            }

            @Override
            public void failure(RetrofitError error) {
                ResponseHandler.handleError(error, prescriptionsView);
            }

            // Only success calls this helper. Rejected results never reach showPrescriptions.
            public void handlePrescriptions(Prescriptions prescriptions, Response response) {
                if (ResponseHandler.checkResponse(prescriptions, prescriptionsView)) {
                    prescriptionsView.showPrescriptions(prescriptions);
                }
            }
        });
    }

}
