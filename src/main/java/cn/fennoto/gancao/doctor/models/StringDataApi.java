/*
 * Two requests with identical token-only signatures that both deliver StringData, so only the
 * method chosen tells them apart.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.StringData;

import retrofit.Callback;

public interface StringDataApi {
    void fetchStringData(String token,
                         Callback<StringData> callback);

    void fetchStringDataAlt(String token,
                            Callback<StringData> callback);
}
