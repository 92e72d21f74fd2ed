/*
 * Declares two token-only loads, loadMsg and loadMsgStatus, both yielding a Msg through a
 * Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Msg;

import retrofit.Callback;

public interface MsgService2 {
    void loadMsg(String token, Callback<Msg> callback);
    void loadMsgStatus(String token,Callback<Msg>callback);
}
