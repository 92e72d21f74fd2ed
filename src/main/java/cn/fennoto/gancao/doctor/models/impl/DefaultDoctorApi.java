/*
 * Loads a doctor profile through the inherited api's getClinicDoctor, which delivers a Doctor on
 * the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.DoctorProfileService;
import cn.fennoto.gancao.doctor.models.entity.Doctor;

import retrofit.Callback;

public class DefaultDoctorApi extends BaseModel implements DoctorProfileService {

    @Override
    public void loadDoctorProfile(Callback<Doctor> doctor) {
        // The first argument is the fixed string "0" on every call, and the caller supplies
        // nothing else.
        api.getClinicDoctor("0", doctor);
    }
}
