/*
 * Declares patient calls: a paged MyPatient list, a disease update, per-patient info and a Power
 * load, each answered through a Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;
import cn.fennoto.gancao.doctor.models.entity.Power;
import cn.fennoto.gancao.doctor.models.entity.UpdateDisease;

import retrofit.Callback;

public interface PatientService {
    /**
     * Takes both uid and user_id besides the token, then page, pagesize and rowname, all as
     * strings.
     */
    void loadMyPatient(String uid, String token, String user_id, String page, String pagesize,
                       String rowname, Callback<MyPatient> callback);

    void updateDisease(String token, String username, String age, Callback<UpdateDisease> callback);

    /**
     * Keyed only by patient_id, with no token.
     */
    void loadPatientInfo(String patient_id, Callback<PatientInfo> callback);

    void loadPower(String token, Callback<Power> callback);
}
