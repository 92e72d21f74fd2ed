/*
 * Implements PatientService on the inherited api object, forwarding each request unchanged.
 * loadPatientInfo calls showPathologyTree and loadPower calls checkDidPrescription, each with auth
 * only, so the result type names do not show which call is made.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PatientService;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;
import cn.fennoto.gancao.doctor.models.entity.Power;
import cn.fennoto.gancao.doctor.models.entity.UpdateDisease;

import retrofit.Callback;

public class PatientApi extends BaseModel implements PatientService {
    @Override
    public void loadMyPatient(String auth, String state, String F_name,
                              String patient_id, String type,
                              String pathology_full_path, Callback<MyPatient> callback) {
        // Forwards to showPatientInfos with six fields; pathology_full_path is sent as given.
        api.showPatientInfos(auth,state,F_name,patient_id,type,pathology_full_path,callback);
    }

    @Override
    public void loadPatientInfo(String auth, Callback<PatientInfo> callback) {
        api.showPathologyTree(auth,callback);
    }

    @Override
    public void updateDisease(String auth,String disease_name,String patient_id,Callback<UpdateDisease> cb) {
        // disease_name comes before patient_id; this order must match updateDisease.
        api.updateDisease(auth,disease_name,patient_id,cb);
    }

    @Override
    public void loadPower(String auth, Callback<Power> callback) {
        api.checkDidPrescription(auth,callback);
    }


}
