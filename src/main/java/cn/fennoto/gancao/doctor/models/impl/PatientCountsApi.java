/*
 * Implements PatientCountApi by calling getPatientCounts with only the callback; no auth value is
 * passed from here.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PatientCountApi;
import cn.fennoto.gancao.doctor.models.entity.PatientCounts;

import retrofit.Callback;

public class PatientCountsApi extends BaseModel implements PatientCountApi {
    @Override
    public void fetchPatientCounts(Callback<PatientCounts> patientCountsCallback) {
        api.getPatientCounts(patientCountsCallback);
    }
}
