/*
 * Implements NoticeService on the inherited api object: loadNotice calls getNoticeList. The two
 * Base-typed methods call deleteNotice and sendNotice, each sending only auth with the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.NoticeService;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Notice;

import retrofit.Callback;

public class NoticeApi extends BaseModel implements NoticeService {
    @Override
    public void loadNotice(String auth, Callback<Notice> notice) {
        api.getNoticeList(auth,notice);
    }

    @Override
    public void loadBase(String auth, Callback<Base> callback) {
        api.deleteNotice(auth,callback);
    }

    @Override
    public void loadBaseStatus(String auth, Callback<Base> callback) {
        api.sendNotice(auth,callback);
    }
}
