/*
 * Loads a FollowUp record by id and delivers it to the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.FollowUp;

import retrofit.Callback;

public interface FollowUpService {
    void loadFollowUp(String id,Callback<FollowUp>callback);
}
