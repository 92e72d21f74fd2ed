/*
 * Fetches PatientCounts through PatientCountsApi and passes them to a DataView<PatientCounts>.
 * Unlike the other loads here, no loading indicator is shown first. The result also reaches
 * view.setData without going through ResponseHandler.checkResponse. Failures go to the presenter's
 * handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PatientCountApi;
import cn.fennoto.gancao.doctor.models.entity.PatientCounts;
import cn.fennoto.gancao.doctor.models.impl.PatientCountsApi;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PatientCountsPresenter extends BasePresenter<PatientCounts> implements cn.fennoto.gancao.doctor.presenter.PatientCountsContract {

    private PatientCountApi countsModel;

    public PatientCountsPresenter(DataView<PatientCounts> view) {
        super(view);
        this.countsModel = new PatientCountsApi();
    }

    @Override
    public void loadPatientCounts() {
        countsModel.fetchPatientCounts(new Callback<PatientCounts>() {
            @Override
            public void success(PatientCounts patientCounts, Response response) {
                handlePatientCounts(patientCounts, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handlePatientCounts(PatientCounts patientCounts, Response response) {
                // Whatever body Retrofit delivers goes straight to setData, so any status check is
                // left to the view.
                view.setData(patientCounts);
            }
        });
    }

}
