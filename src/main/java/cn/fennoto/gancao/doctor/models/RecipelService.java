/*
 * Loads a page of ListRecipel entries for a token, with the page size set by pagesize.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ListRecipel;

import retrofit.Callback;

public interface RecipelService {
    void loadRecipelList(String token, String page, String pagesize, Callback<ListRecipel> callback);
}
