package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.Doctor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply of the doctor request made by {@link DoctorsDetailActivity}: hands the doctor to the
 * screen, or shows the error.
 */
public class DoctorDataCallback implements Callback<Doctor> {
    private final DoctorsDetailActivity activity;

    public DoctorDataCallback(DoctorsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Doctor doctor, Response response) {
        activity.onDataLoaded(doctor);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showError(error.getMessage());
    }
}
