package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.models.entity.Doctor;

import retrofit.Callback;

/**
 * Presenter of DoctorsDetailActivity: loads the signed-in doctor's record.
 */
public interface DoctorDetailPresenter {
    void setUserId(String userId);

    /** Loads the doctor with id did (/doctorcommon/doctor_one); the reply goes to callback. */
    void fetchDoctor(String did, Callback<Doctor> callback);
}
