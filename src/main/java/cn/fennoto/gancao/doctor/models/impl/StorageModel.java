/*
 * Passes auth, pid, did and cid in that order to selectStorage on the inherited DoctorApi proxy;
 * the ChooseStorage reply reaches the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ChooseStorageApi;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;

import retrofit.Callback;

public class StorageModel extends BaseModel implements ChooseStorageApi {
    @Override
    public void fetchChooseStorage(String auth, String pid, String did, String cid, Callback<ChooseStorage> callback) {

        api.selectStorage(auth, pid, did, cid, callback);
    }
}
