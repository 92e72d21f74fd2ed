/*
 * One request keyed by id, with its ResultDetail handed asynchronously to the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ResultDetail;

import retrofit.Callback;

public interface ResultDetailApi {

    void fetchResultDetail(String id,
                           Callback<ResultDetail> callback);
}
