/*
 * Searches herbs by registration_status, is_select, manuf_address, code and name, and returns
 * HerbsSearch through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;

import retrofit.Callback;

public interface HerbsSearchService {
    void searchHerbs(String registration_status, String is_select, String manuf_address, String code, String name, Callback<HerbsSearch> callback);
}
