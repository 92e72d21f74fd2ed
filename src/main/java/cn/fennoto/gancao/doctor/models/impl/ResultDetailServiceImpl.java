/*
 * Hands the token to api.showMedicalRecordInfo, with the ResultDetail result arriving through the
 * callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ResultDetailApi;
import cn.fennoto.gancao.doctor.models.entity.ResultDetail;

import retrofit.Callback;

public class ResultDetailServiceImpl extends BaseModel implements ResultDetailApi {
    @Override
    public void fetchResultDetail(String token, Callback<ResultDetail> callback) {
        api.showMedicalRecordInfo(token,callback);
    }
}
