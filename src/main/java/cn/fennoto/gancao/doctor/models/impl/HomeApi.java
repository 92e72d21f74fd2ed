/*
 * Implements HealthyHomeService by passing the auth value and callback to getCommunityIndex on the
 * inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HealthyHomeService;
import cn.fennoto.gancao.doctor.models.entity.HealthyHome;

import retrofit.Callback;

public class HomeApi extends BaseModel implements HealthyHomeService {
    @Override
    public void loadHealthyHome(String auth, Callback<HealthyHome> callback) {
        api.getCommunityIndex(auth,callback);
    }
}
