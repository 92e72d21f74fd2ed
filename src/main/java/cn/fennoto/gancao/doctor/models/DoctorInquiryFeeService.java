/*
 * Loads the DoctorInquiryFeeEntity for one doctor_id and delivers it to the supplied
 * feeEntityCallback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.DoctorInquiryFeeEntity;

import retrofit.Callback;

public interface DoctorInquiryFeeService {
    void loadDoctorInquiryFee(String doctor_id,Callback<DoctorInquiryFeeEntity>feeEntityCallback);
}
