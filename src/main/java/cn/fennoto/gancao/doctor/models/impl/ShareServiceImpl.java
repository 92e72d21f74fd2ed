/*
 * Offers two share calls on the inherited api object: a token-only fetch through getShare, and a
 * preview through previewShare that takes key, token, id and content.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ShareApi;
import cn.fennoto.gancao.doctor.models.entity.Share;

import retrofit.Callback;

public class ShareServiceImpl extends BaseModel implements ShareApi {
    @Override
    public void shareById(String token, Callback<Share> callback) {
        api.getShare(token,callback);
    }

    @Override
    public void shareContent(String key, String token, String id, String content, Callback<Share> callback) {
        api.previewShare(key,token,id,content,callback);
    }
}
