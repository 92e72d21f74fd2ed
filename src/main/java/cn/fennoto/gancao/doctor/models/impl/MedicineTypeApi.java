/*
 * Implements MedicineTypeService by passing the auth value and callback unchanged to
 * selectMedicineType on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.MedicineTypeService;
import cn.fennoto.gancao.doctor.models.entity.MedicineType;

import retrofit.Callback;

public class MedicineTypeApi extends BaseModel implements MedicineTypeService {
    @Override
    public void loadMedicineType(String auth, Callback<MedicineType> callback) {
        api.selectMedicineType(auth,callback);
    }
}
