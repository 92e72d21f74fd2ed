/*
 * fetchPhotoRecipel takes only token and hands a PhotoRecipelEntity to its Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.PhotoRecipelEntity;

import retrofit.Callback;

public interface PhotoRecipelApi {

    void fetchPhotoRecipel(String token,
                           Callback<PhotoRecipelEntity> callback);
}
