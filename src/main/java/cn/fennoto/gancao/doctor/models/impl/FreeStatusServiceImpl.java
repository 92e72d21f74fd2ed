/*
 * Forwards a token and seven profile and inquiry strings to api.setInquiryFree, answering with
 * FreeStatus through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.FreeStatusApi;
import cn.fennoto.gancao.doctor.models.entity.FreeStatus;

import retrofit.Callback;

public class FreeStatusServiceImpl extends BaseModel implements FreeStatusApi {
    @Override
    public void fetchFreeStatus(String token, String sex, String bust, String bust1, String bust2,
                                String idCard, String inquiryFree, String phone, Callback<FreeStatus> callback) {
        // The three bust values and the other fields are positional strings, so their order must
        // match setInquiryFree exactly.
        api.setInquiryFree(token,sex,bust,bust1,bust2,idCard,inquiryFree,phone,callback);
    }
}
