/*
 * Runs three searches on the service object from RemoteApiBase, each forwarding its strings
 * positionally with the callback. searchAll and searchFang share the token, id and type shape.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.SearchApi;
import cn.fennoto.gancao.doctor.models.entity.SearchAll;
import cn.fennoto.gancao.doctor.models.entity.SearchFang;
import cn.fennoto.gancao.doctor.models.entity.SearchYao;

import retrofit.Callback;

public class SearchServiceImpl extends RemoteApiBase implements SearchApi {
    @Override
    public void searchAll(String token, String id, String type,  Callback<SearchAll> callback) {
        service.searchAll(token,id,type,callback);
    }

    @Override
    public void searchFang(String token, String id, String type,  Callback<SearchFang> callback) {
        service.searchFang(token,id,type,callback);
    }

    @Override
    public void searchYao(String id, String pageCount, String size,  Callback<SearchYao> callback) {
        // searchYao sends no token; the page count and size stay unparsed strings.
        service.searchYao(id,pageCount,size,callback);
    }


}
