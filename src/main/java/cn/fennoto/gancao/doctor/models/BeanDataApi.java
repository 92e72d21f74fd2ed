/*
 * Two BeanData requests that differ only in whether token precedes xcode; both answer through a
 * Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.BeanData;

import retrofit.Callback;

public interface BeanDataApi {
    void fetchBeanData(String token,
                       String xcode,
                       Callback<BeanData> callback);

    void fetchBeanDataBrief(String xcode,
                       Callback<BeanData> callback);
}
