/*
 * One request on xcode that yields the same PayAddress entity as PayAddressApi.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.PayAddress;

import retrofit.Callback;

public interface PayAddressQueryApi {

    void fetchPayAddressQuery(String xcode,
                        Callback<PayAddress> callback);
}
