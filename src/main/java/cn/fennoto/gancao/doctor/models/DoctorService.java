/*
 * Declares doctor calls: a load taking username, password, token, did, lat, lng and real_name; two
 * Status-returning updates; and lookups by id or by token.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.DoctorInfo;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface DoctorService {
    /**
     * lat and lng travel as strings, so any number formatting is left to the caller.
     */
    void loadDoctor(String username, String password, String token, String did, String lat, String lng, String real_name,
                    Callback<Doctor> callback);
    void setDoctorStatus(String token,String on,Callback<Status> callback);
    /**
     * Updates by a generic name and value pair, while setDoctorStatus takes only an on value.
     */
    void updateDoctorStatus(String token, String name, String value, Callback<Status> callback);

    void loadDoctorById(String id,Callback<Doctor>callback);
    void loadDoctorInfo(String token,Callback<DoctorInfo>callback);
}
