/*
 * Loads a doctor profile with no arguments through DefaultDoctorApi, showing loading first and
 * passing the presenter itself as the callback. The reply arrives in success, is cast to Doctor,
 * and reaches view.setData only when ResponseHandler.checkResponse passes. Failures fall to
 * BasePresenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.DoctorProfileService;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.impl.DefaultDoctorApi;
import cn.fennoto.gancao.doctor.presenter.EmptyService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class DoctorProfilePresenter extends BasePresenter implements EmptyService {

    private DoctorProfileService model;

    public DoctorProfilePresenter(DataView view) {
        super(view);
        model = new DefaultDoctorApi();
    }

    @Override
    public void loadDoctorProfile() {
        view.showLoading();
        model.loadDoctorProfile(this);

    }

    public void handleDoctorProfile(Doctor doctor, Response response) {
        if (ResponseHandler.checkResponse(doctor, view)) {
            view.setData(doctor);
        }
    }
    @Override
    public void success(Object obj, Response response) {
        // The cast holds because loadDoctorProfile is the only caller that hands this presenter to
        // the model.
        handleDoctorProfile((Doctor) obj, response);
    }

}
