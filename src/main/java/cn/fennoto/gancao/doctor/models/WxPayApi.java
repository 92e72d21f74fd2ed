/*
 * fetchWXPay takes a single string and delivers a WXPay entity to its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.WXPay;

import retrofit.Callback;

public interface WxPayApi {

    void fetchWXPay(String single,
                    Callback<WXPay> callback);
}
