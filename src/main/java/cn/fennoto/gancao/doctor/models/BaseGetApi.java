/*
 * One request taking credit and handing a Base result to its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Base;

import retrofit.Callback;

public interface BaseGetApi {

    void fetchBaseGet(String credit,
                      Callback<Base> callback);
}
