/*
 * A single parameterless request whose Banner result arrives through the Retrofit Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Banner;

import retrofit.Callback;

public interface BannerApi {

    void fetchBanner(Callback<Banner> callback);
}
