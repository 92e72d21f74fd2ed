/*
 * Loads the HealthyHome data for a token and delivers it through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.HealthyHome;

import retrofit.Callback;

public interface HealthyHomeService {
    void loadHealthyHome(String token, Callback<HealthyHome> callback);
}
