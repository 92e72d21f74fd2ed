/*
 * Fetches banner data through the inherited DoctorApi proxy and delivers the Banner reply to the
 * callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BannerApi;
import cn.fennoto.gancao.doctor.models.entity.Banner;

import retrofit.Callback;

public class BannerModel extends BaseModel implements BannerApi {
    @Override
    public void fetchBanner(Callback<Banner> callback) {
        api.getBanner(callback);
    }
}
