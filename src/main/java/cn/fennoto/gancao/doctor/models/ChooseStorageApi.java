/*
 * One request taking token, xcode, service and reply, all as strings, with a ChooseStorage result
 * delivered through the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;

import retrofit.Callback;

public interface ChooseStorageApi {

    void fetchChooseStorage(String token,
                            String xcode,
                            String service,
                            String reply,
                            Callback<ChooseStorage> callback);
}
