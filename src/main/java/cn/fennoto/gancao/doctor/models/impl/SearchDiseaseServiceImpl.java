/*
 * Passes the token to api.searchDisease and returns the SearchDisease result through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.SearchDiseaseApi;
import cn.fennoto.gancao.doctor.models.entity.SearchDisease;

import retrofit.Callback;

public class SearchDiseaseServiceImpl extends BaseModel implements SearchDiseaseApi {
    @Override
    public void searchDisease(String token, Callback<SearchDisease> callback) {
        api.searchDisease(token,callback);
    }
}
