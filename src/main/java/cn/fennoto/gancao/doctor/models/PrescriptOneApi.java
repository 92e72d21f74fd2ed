/*
 * One request keyed by id whose PrescriptOne result arrives via the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;

import retrofit.Callback;

public interface PrescriptOneApi {

    void fetchPrescriptOne(String id,
                           Callback<PrescriptOne> callback);
}
