/*
 * A parameterless request delivering PatientCounts through its Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.PatientCounts;

import retrofit.Callback;

public interface PatientCountApi {

    void fetchPatientCounts(Callback<PatientCounts> callback);
}
