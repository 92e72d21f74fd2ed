/*
 * Reports a share by passing key, token, message type and id to api.reportShare in that order;
 * note that the key precedes the token.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ShareCountApi;
import cn.fennoto.gancao.doctor.models.entity.ShareCount;

import retrofit.Callback;

public class ShareCountServiceImpl extends BaseModel implements ShareCountApi {
    @Override
    public void fetchShareCount(String key, String token, String msgType, String id, Callback<ShareCount> callback) {
        api.reportShare(key,token,msgType,id,callback);
    }
}
