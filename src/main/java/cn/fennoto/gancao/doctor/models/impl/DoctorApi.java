/*
 * Doctor profile operations forwarded to the inherited api object. Several names do not match
 * their targets: updateDoctorStatus calls editIntro, setDoctorStatus calls editTypes, and
 * loadDoctor calls editDoctor.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.DoctorService;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.DoctorInfo;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class DoctorApi extends BaseModel implements DoctorService {
    @Override
    public void loadDoctorById(String doctorId, Callback<Doctor> callback) {
        // The first argument is the fixed string "0", and only doctorId varies.
        api.getDoctorOne("0", doctorId, callback);
    }

    @Override
    public void loadDoctorInfo(String token, Callback<DoctorInfo> callback) {
        api.getDoctorIntro(token, callback);
    }

    @Override
    public void updateDoctorStatus(String token, String uptId, String intro, Callback<Status> callback) {
        api.editIntro(token, uptId, intro, callback);
    }

    @Override
    public void setDoctorStatus(String token, String status, Callback<Status> callback) {
        api.editTypes(token, status, callback);
    }

    @Override
    public void loadDoctor(String id, String token, String name, String sex, String mobile, String email, String account, Callback<Doctor> callback) {
        // Named as a load, but it calls editDoctor. The six fields after the id pass by position,
        // with token second.
        api.editDoctor(id, token, name, sex, mobile, email, account, callback);
    }
}
