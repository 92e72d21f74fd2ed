/*
 * Loads one page of the cream list by forwarding the token, paging values, type, channel id and
 * banner code unchanged to the inherited api object. The six strings pass by position.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.CreamService;
import cn.fennoto.gancao.doctor.models.entity.CreamList;

import retrofit.Callback;

public class CreamApi extends BaseModel implements CreamService {
    @Override
    public void loadCreamList(String token, String pageSize, String pageIndex, String type, String channelid, String banner_code, Callback<CreamList> callback) {
        api.getCreamList(token,pageSize,pageIndex,type,channelid,banner_code,callback);
    }
}
