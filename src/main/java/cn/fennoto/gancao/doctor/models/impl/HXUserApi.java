package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HXUserService;
import cn.fennoto.gancao.doctor.models.entity.HXUser;

import retrofit.Callback;

/**
 * Fetches the Easemob user info for a token through the inherited api object, and the HXUser
 * result arrives on the callback.
 */
public class HXUserApi extends BaseModel implements HXUserService {
    @Override
    public void loadHXUser(String token, Callback<HXUser> callback) {
        api.getEasemobUserInfo(token, callback);
    }
}
