/*
 * Implements MsgService2 on the inherited api object. loadMsg calls setAllMessagesRead and
 * loadMsgStatus calls deleteAllReadMessages, both with only auth and the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.MsgService2;
import cn.fennoto.gancao.doctor.models.entity.Msg;

import retrofit.Callback;

public class MsgApi extends BaseModel implements MsgService2 {
    @Override
    public void loadMsg(String auth, Callback<Msg> callback) {
        api.setAllMessagesRead(auth,callback);
    }

    @Override
    public void loadMsgStatus(String auth, Callback<Msg> callback) {
        api.deleteAllReadMessages(auth,callback);

    }
}
