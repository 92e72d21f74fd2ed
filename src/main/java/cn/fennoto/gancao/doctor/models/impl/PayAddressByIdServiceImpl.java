/*
 * Fetches the pay address by handing the token to api.getDoctorPayAddress, with the PayAddress
 * result returned through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PayAddressQueryApi;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;

import retrofit.Callback;

public class PayAddressByIdServiceImpl extends BaseModel implements PayAddressQueryApi {
    @Override
    public void fetchPayAddressQuery(String token, Callback<PayAddress> callback) {
        api.getDoctorPayAddress(token,callback);
    }
}
