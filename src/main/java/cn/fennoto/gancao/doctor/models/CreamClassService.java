/*
 * Loads the CreamClass data with no parameters and delivers it to the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.CreamClass;

import retrofit.Callback;

public interface CreamClassService {
    void loadCreamClass(Callback<CreamClass> callback);
}
