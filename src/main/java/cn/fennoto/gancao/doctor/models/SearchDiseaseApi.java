/*
 * searchDisease sends one search string and delivers a SearchDisease via its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.SearchDisease;

import retrofit.Callback;

public interface SearchDiseaseApi {
    void searchDisease(String search,
                     Callback<SearchDisease> callback);
}
