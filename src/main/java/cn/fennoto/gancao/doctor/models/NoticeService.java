/*
 * Loads a Notice by type, and Base results keyed either by token or by press, all through
 * Callbacks.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Notice;

import retrofit.Callback;

public interface NoticeService {
    void loadNotice(String type,Callback<Notice> callback);
    void loadBase(String token,Callback<Base>callback);
    void loadBaseStatus(String press,Callback<Base>callback);
}
