/*
 * Loads InviteDetail for a token and uid, or the InviteIndex with no input besides the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.InviteDetail;
import cn.fennoto.gancao.doctor.models.entity.InviteIndex;

import retrofit.Callback;

public interface InviteService {
    void loadInviteDetail(String token, String uid, Callback<InviteDetail> callback);

    void loadInviteIndex(Callback<InviteIndex> callback);
}
