/*
 * Declares token-scoped info calls: an Info load, a Status read, and a Status update that sends
 * one value.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface InfoService {
    void updateInfoStatus(String token, String value, Callback<Status> callback);
    void loadInfo(String token,Callback<Info>callback);
    void loadInfoStatus(String token,Callback<Status>callback);
}
