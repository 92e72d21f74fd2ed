/*
 * A parameterless request whose ShowLevel result arrives via the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ShowLevel;

import retrofit.Callback;

public interface ShowLevelApi {

    void fetchShowLevel(Callback<ShowLevel> callback);
}
