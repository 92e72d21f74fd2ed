/*
 * Loads a Doctor profile without arguments and returns it through the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Doctor;

import retrofit.Callback;

public interface DoctorProfileService {
    void loadDoctorProfile(Callback<Doctor> callback);
}
