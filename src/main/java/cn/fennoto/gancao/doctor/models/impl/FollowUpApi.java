package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.FollowUpService;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;

import retrofit.Callback;

/**
 * Fetches the follow-up data for a token through the inherited api's getFollowUp, with the result
 * delivered on the callback.
 */
public class FollowUpApi extends BaseModel implements FollowUpService {
    @Override
    public void loadFollowUp(String token, Callback<FollowUp> callback) {
        api.getFollowUp(token, callback);
    }
}
