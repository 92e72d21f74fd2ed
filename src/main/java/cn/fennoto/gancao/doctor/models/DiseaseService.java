/*
 * Loads a Disease record by its id string and delivers it through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Disease;

import retrofit.Callback;

public interface DiseaseService {
    void loadDisease(String id, Callback<Disease> callback);
}
