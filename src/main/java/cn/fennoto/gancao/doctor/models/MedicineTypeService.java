/*
 * Loads the MedicineType data for a token through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.MedicineType;

import retrofit.Callback;

public interface MedicineTypeService {
    void loadMedicineType(String token, Callback<MedicineType> callback);
}
