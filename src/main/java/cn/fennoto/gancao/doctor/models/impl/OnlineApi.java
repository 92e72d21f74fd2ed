/*
 * Online status calls forwarded to the inherited api object. loadOnlineStatus calls setOnline,
 * updateOnlineStatus calls setOffline, and only loadOnline reads the state, through
 * getOnlineStatus.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.entity.Online;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class OnlineApi extends BaseModel implements cn.fennoto.gancao.doctor.models.OnlineService {
    @Override
    public void loadOnlineStatus(String token, Callback<Status> callback) {
        api.setOnline(token, callback);
    }

    @Override
    public void updateOnlineStatus(String token, Callback<Status> callback) {
        api.setOffline(token, callback);
    }

    @Override
    public void loadOnline(String token, Callback<Online> callback) {
        api.getOnlineStatus(token, callback);
    }
}
