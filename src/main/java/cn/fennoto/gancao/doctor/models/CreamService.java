/*
 * Loads a page of CreamList results for a token, narrowed by the id, cream_word, cream_unit and
 * cream_effect strings.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.CreamList;

import retrofit.Callback;

public interface CreamService {
    void loadCreamList(String token, String page, String id, String cream_word, String cream_unit,
                       String cream_effect, Callback<CreamList> callback);
}
