/*
 * Loads paged lists of random consults, consults and follow-ups by forwarding to the inherited api
 * object. The paging values are strings and pass through unchanged.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.entity.Consult;
import cn.fennoto.gancao.doctor.models.entity.Follow;
import cn.fennoto.gancao.doctor.models.entity.Random;

import retrofit.Callback;

public class ConsultApi extends BaseModel implements cn.fennoto.gancao.doctor.models.ConsultApi {
    @Override
    public void fetchRandom(String token, String type, String pageSize, String pageIndex, Callback<Random> callback) {
        // Here type comes before the paging pair, while fetchConsult and fetchFollow put pageSize
        // and pageIndex first. Because every argument is a String, a mismatched order still
        // compiles.
        api.getRandomDoctorList(token, type, pageSize, pageIndex, callback);
    }

    @Override
    public void fetchConsult(String token, String pageSize, String pageIndex, String type, String keywords, Callback<Consult> callback) {
        api.getConsultList(token, pageSize, pageIndex, type, keywords, callback);
    }

    @Override
    public void fetchFollow(String token, String pageSize, String pageIndex, String type, Callback<Follow> callback) {
        api.getFollowUpList(token, pageSize, pageIndex, type, callback);
    }
}
