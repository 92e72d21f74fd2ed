/*
 * Loads ShowPaper data for a token through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ShowPaper;

import retrofit.Callback;

public interface PaperService {
    void loadShowPaper(String token, Callback<ShowPaper> callback);
}
