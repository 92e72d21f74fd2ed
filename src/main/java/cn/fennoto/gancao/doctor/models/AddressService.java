/*
 * Loads one page of MyAdd results for a token, paged by the page and pagesize strings.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.MyAdd;

import retrofit.Callback;

public interface AddressService {
    void loadMyAdd(String token, String page, String pagesize, Callback<MyAdd> callback);
}
