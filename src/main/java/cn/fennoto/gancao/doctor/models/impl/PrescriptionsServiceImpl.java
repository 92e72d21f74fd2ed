/*
 * Looks up prescriptions by sending a token and an id to api.searchPrescript, with the result
 * returned via the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PrescriptionsApi;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;

import retrofit.Callback;

public class PrescriptionsServiceImpl extends BaseModel implements PrescriptionsApi {
    @Override
    public void fetchPrescriptions(String token, String id, Callback<Prescriptions> callback) {
        api.searchPrescript(token,id,callback);
    }
}
