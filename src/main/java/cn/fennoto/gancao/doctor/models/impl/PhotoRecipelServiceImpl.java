/*
 * Requests photo recipe data by passing the token to api.getPhotoRecipel, with the
 * PhotoRecipelEntity result delivered through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PhotoRecipelApi;
import cn.fennoto.gancao.doctor.models.entity.PhotoRecipelEntity;

import retrofit.Callback;

public class PhotoRecipelServiceImpl extends BaseModel implements PhotoRecipelApi {
    @Override
    public void fetchPhotoRecipel(String token, Callback<PhotoRecipelEntity> callback) {
        api.getPhotoRecipel(token,callback);
    }
}
