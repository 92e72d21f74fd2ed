/*
 * One request with eight string arguments: token, id, status_session, disease_session, name,
 * phone, remark and status. Callers must match that order exactly, and the FreeStatus result
 * arrives through the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.FreeStatus;

import retrofit.Callback;

public interface FreeStatusApi {

    void fetchFreeStatus(String token,
                         String id,
                         String status_session,
                         String disease_session,
                         String name,
                         String phone,
                         String remark,
                         String status,
                         Callback<FreeStatus> callback);
}
