/*
 * shareContent sends token, id, type and value; shareById sends id alone; both deliver a Share to
 * the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Share;

import retrofit.Callback;

public interface ShareApi {

    void shareContent(String token,
                      String id,
                      String type,
                      String value,
                      Callback<Share> callback);

    void shareById(String id,
                   Callback<Share> callback);
}
