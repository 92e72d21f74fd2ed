/*
 * One request taking community and delivering a CommunityRndomOne to its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.CommunityRndomOne;

import retrofit.Callback;

public interface CommunityRandomApi {

    void fetchCommunityRandom(String community,
                              Callback<CommunityRndomOne> callback);
}
