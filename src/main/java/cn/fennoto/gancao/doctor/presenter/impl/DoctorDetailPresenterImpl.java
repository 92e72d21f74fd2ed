/*
 * Sends the doctor record request straight to DoctorService with the caller's own Callback. The
 * result therefore never passes through the view held here, and the whole reply is handled by
 * whoever called fetchDoctor.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.DoctorService;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.impl.DoctorApi;
import cn.fennoto.gancao.doctor.presenter.DoctorDetailPresenter;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import retrofit.Callback;

/**
 * Loads the signed-in doctor's record for DoctorsDetailActivity through DoctorService.
 */
public class DoctorDetailPresenterImpl implements DoctorDetailPresenter {

    private final GenericView<Doctor> view;
    private final DoctorService model = new DoctorApi();
    /**
     * Stored by setUserId; fetchDoctor takes its id as an argument rather than reading this field.
     */
    private String userId;

    public DoctorDetailPresenterImpl(GenericView<Doctor> view) {
        this.view = view;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void fetchDoctor(String did, Callback<Doctor> callback) {
        model.loadDoctorById(did, callback);
    }
}
