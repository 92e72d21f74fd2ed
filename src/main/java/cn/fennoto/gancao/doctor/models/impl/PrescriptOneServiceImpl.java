/*
 * Passes the token to api.getPrescriptOne and returns the PrescriptOne result only through the
 * supplied callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PrescriptOneApi;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;

import retrofit.Callback;

public class PrescriptOneServiceImpl extends BaseModel implements PrescriptOneApi {
    @Override
    public void fetchPrescriptOne(String token, Callback<PrescriptOne> callback) {
        api.getPrescriptOne(token,callback);
    }
}
