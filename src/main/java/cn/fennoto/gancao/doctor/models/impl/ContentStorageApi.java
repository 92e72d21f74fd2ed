/*
 * Implements ContentStorageService by passing the auth token, storage id, type and title, plus the
 * callback, directly to judgeContentStorage on the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ContentStorageService;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;

import retrofit.Callback;

public class ContentStorageApi extends BaseModel implements ContentStorageService {


    @Override
    public void judgeContentStorage(String auth, String storage_id, String storage_type, String storage_title, Callback<ContentStorageJudge> callback) {
        api.judgeContentStorage(auth, storage_id, storage_type, storage_title, callback);
    }
}
