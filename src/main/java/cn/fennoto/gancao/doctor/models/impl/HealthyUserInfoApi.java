/*
 * Implements HealthyUserInfoService by forwarding auth, role_id and bbspage with the callback,
 * unchanged, to getHomepage on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HealthyUserInfoService;
import cn.fennoto.gancao.doctor.models.entity.HealthyUserInfo;

import retrofit.Callback;

public class HealthyUserInfoApi extends BaseModel implements HealthyUserInfoService{
    @Override
    public void loadHealthyUserInfo(String auth, String role_id, String bbspage, Callback<HealthyUserInfo> callback) {
        api.getHomepage(auth, role_id, bbspage, callback);
    }
}
