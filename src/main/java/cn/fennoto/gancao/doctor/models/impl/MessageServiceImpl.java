package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.MessageApi;
import cn.fennoto.gancao.doctor.models.entity.Message;

import retrofit.Callback;

/**
 * The arguments are forwarded by position, so their order must match checkPhoneSms.
 */
public class MessageServiceImpl extends BaseModel implements MessageApi {
    @Override
    public void fetchMessage(String phone, String nickname, String age, String gender, Callback<Message> callback) {
        api.checkPhoneSms(phone,nickname,age,gender,callback);
    }
}
