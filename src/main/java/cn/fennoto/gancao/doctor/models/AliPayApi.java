/*
 * Two requests keyed by the same single string: fetchAliPay delivers an AliPay entity to its
 * Callback, and fetchStringDataForAliPay delivers a StringData.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.AliPay;
import cn.fennoto.gancao.doctor.models.entity.StringData;

import retrofit.Callback;

public interface AliPayApi {

    void fetchAliPay(String single,
                     Callback<AliPay> callback);

    void fetchStringDataForAliPay(String single,
                     Callback<StringData> callback);
}
