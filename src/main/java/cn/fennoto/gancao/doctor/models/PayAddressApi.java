/*
 * Two requests that deliver PayAddress through a Callback. submitPayAddress takes token, then id,
 * type, value, name, phone and code. submitPayAddressBrief takes the same six without token.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.PayAddress;

import retrofit.Callback;

public interface PayAddressApi {

    void submitPayAddress(String token,
                          String id,
                          String type,
                          String value,
                          String name,
                          String phone,
                          String code,
                          Callback<PayAddress> callback);

    /**
     * Argument order matches submitPayAddress after token, so callers can switch between the two
     * by dropping the first argument.
     */
    void submitPayAddressBrief(String id,
                               String type,
                               String value,
                               String name,
                               String phone,
                               String code,
                               Callback<PayAddress> callback);
}
