/*
 * Forwards user_token to getInquiryCommunityOne on the inherited DoctorApi proxy; the reply
 * arrives at the callback as a CommunityRndomOne.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.CommunityRandomApi;
import cn.fennoto.gancao.doctor.models.entity.CommunityRndomOne;

import retrofit.Callback;

public class CommunityModel extends BaseModel implements CommunityRandomApi {

    @Override
    public void fetchCommunityRandom(String user_token, Callback<CommunityRndomOne> callback) {

        api.getInquiryCommunityOne(user_token, callback);
    }

}
