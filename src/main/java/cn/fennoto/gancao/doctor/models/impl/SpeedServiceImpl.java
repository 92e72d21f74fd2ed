/*
 * Forwards a token with string paging values to api.getRandomChatList, returning Speed through the
 * callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.SpeedApi;
import cn.fennoto.gancao.doctor.models.entity.Speed;

import retrofit.Callback;

public class SpeedServiceImpl extends BaseModel implements SpeedApi {
    @Override
    public void fetchSpeed(String token, String pageNo, String pageSize, Callback<Speed> callback) {
        api.getRandomChatList(token,pageNo,pageSize,callback);
    }
}
