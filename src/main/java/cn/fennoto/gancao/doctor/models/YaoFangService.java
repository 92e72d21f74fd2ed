/*
 * Loads a YaoOne or a FangOne record by id, each through its own typed Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.FangOne;
import cn.fennoto.gancao.doctor.models.entity.YaoOne;

import retrofit.Callback;

public interface YaoFangService {
    void loadYaoOne(String id, Callback<YaoOne> callback);

    void loadFangOne(String id, Callback<FangOne> callback);
}
