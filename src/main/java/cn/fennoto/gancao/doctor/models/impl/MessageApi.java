/*
 * Implements MessageService on the inherited api object. loadMessageList forwards auth, bbspage
 * and page to getMessageList, and loadMessage calls setMessageRead with auth only.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.MessageService;
import cn.fennoto.gancao.doctor.models.entity.Message;

import retrofit.Callback;

public class MessageApi extends BaseModel implements MessageService {
    @Override
    public void loadMessageList(String auth, String bbspage, String page, Callback<Message> callback) {
        api.getMessageList(auth,bbspage, page, callback);
    }

    @Override
    public void loadMessage(String auth, Callback<Message> callback) {
        api.setMessageRead(auth,callback);
    }
}
