/*
 * Asks for a ContentStorageJudge result for a token, filtered by type and num and paged by page.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;

import retrofit.Callback;

public interface ContentStorageService {
    void judgeContentStorage(String token, String type, String num, String page, Callback<ContentStorageJudge> callback);
}
