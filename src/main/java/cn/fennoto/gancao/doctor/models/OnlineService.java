/*
 * Declares token-only online calls: reading and updating a Status, and loading Online data.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Online;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface OnlineService {
    void loadOnlineStatus(String token, Callback<Status> callback);
    /**
     * Takes no new value, so the update sends only the token.
     */
    void updateOnlineStatus(String token,Callback<Status>callback);
    void loadOnline(String token,Callback<Online>callback);
}
