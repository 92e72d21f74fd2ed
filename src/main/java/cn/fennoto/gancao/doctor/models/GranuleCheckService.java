/*
 * Loads the GranuleCheck result for a token and delivers it through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.GranuleCheck;

import retrofit.Callback;

public interface GranuleCheckService {
    void loadGranuleCheck(String token, Callback<GranuleCheck> callback);
}
