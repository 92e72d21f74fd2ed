/*
 * Loads DoctorFreeEntity data with no inputs; the result arrives through the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;

import retrofit.Callback;

public interface DoctorFreeService {
    void loadDoctorFree(Callback<DoctorFreeEntity>callback);
}
