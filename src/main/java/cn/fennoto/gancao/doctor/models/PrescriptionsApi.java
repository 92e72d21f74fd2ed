/*
 * One request taking token and xcodes, a single string, and delivering Prescriptions through its
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Prescriptions;

import retrofit.Callback;

public interface PrescriptionsApi {

    void fetchPrescriptions(String token,
                            String xcodes,
                            Callback<Prescriptions> callback);
}
