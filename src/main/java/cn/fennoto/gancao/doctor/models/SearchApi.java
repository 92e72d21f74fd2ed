/*
 * Three searches with identical token, disease and date arguments, differing only in the entity
 * they deliver: SearchAll, SearchYao or SearchFang.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.SearchAll;
import cn.fennoto.gancao.doctor.models.entity.SearchFang;
import cn.fennoto.gancao.doctor.models.entity.SearchYao;

import retrofit.Callback;

public interface SearchApi {

    void searchAll(String token,
                   String disease,
                   String date,
                   Callback<SearchAll> callback);

    /**
     * Since all three signatures match, choosing the method alone decides which result type the
     * Callback must accept.
     */
    void searchYao(String token,
                   String disease,
                   String date,
                   Callback<SearchYao> callback);

    void searchFang(String token,
                    String disease,
                    String date,
                    Callback<SearchFang> callback);
}
