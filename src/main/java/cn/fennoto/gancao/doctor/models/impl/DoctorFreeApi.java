package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.DoctorFreeService;
import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;

import retrofit.Callback;

/**
 * Fetches the free inquiry entity through the inherited api's getInquiryFree, with only a
 * callback.
 */
public class DoctorFreeApi extends BaseModel implements DoctorFreeService {
    @Override
    public void loadDoctorFree(Callback<DoctorFreeEntity> callback) {
        api.getInquiryFree(callback);
    }
}
