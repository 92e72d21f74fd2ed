package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.DoctorInquiryFeeService;
import cn.fennoto.gancao.doctor.models.entity.DoctorInquiryFeeEntity;

import retrofit.Callback;

/**
 * Gets a doctor's inquiry fee entity for the given id through the inherited api's
 * getInquiryFreeTerm.
 */
public class InquiryFeeApi extends BaseModel implements DoctorInquiryFeeService {

    @Override
    public void loadDoctorInquiryFee(String id, Callback<DoctorInquiryFeeEntity> callback) {
        api.getInquiryFreeTerm(id, callback);
    }
}
