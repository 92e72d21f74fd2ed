/*
 * Implements HerbsSearchService by forwarding key, type, sort, page and per_page, all as strings,
 * to searchMedicine on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HerbsSearchService;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;

import retrofit.Callback;

public class HerbsSearchApi extends BaseModel implements HerbsSearchService{
    @Override
    public void searchHerbs(String key, String type, String sort,String page,String per_page, Callback<HerbsSearch> callback) {
        api.searchMedicine(key,type,sort,page,per_page,callback);
    }
}
