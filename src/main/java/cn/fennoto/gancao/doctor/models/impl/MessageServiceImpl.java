package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.MessageApi;
import cn.fennoto.gancao.doctor.models.entity.Message;

import retrofit.Callback;

/**
 * The three key arguments are forwarded by position, so their order must match checkPhoneSms.
 */
public class MessageServiceImpl extends BaseModel implements MessageApi {
    @Override
    public void fetchMessage(String token, String key, String key2, String key3, Callback<Message> callback) {
        api.checkPhoneSms(token,key,key2,key3,callback);
    }
}
