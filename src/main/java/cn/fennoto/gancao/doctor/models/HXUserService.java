/*
 * Loads an HXUser by im_id, with the answer delivered through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.HXUser;

import retrofit.Callback;

public interface HXUserService {
    void loadHXUser(String im_id,Callback<HXUser>callback);
}
