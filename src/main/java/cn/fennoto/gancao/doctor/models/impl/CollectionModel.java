/*
 * Maps the six lettered CollectionApi methods onto calls of the service inherited from
 * RemoteApiBase, not onto BaseModel's DoctorApi: A and B go to the isCollected calls, C and D to
 * the add calls, E and F to the delete calls, with A, C and E using the Yao variants and B, D and
 * F the Fang ones. Each passes only the id.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.CollectionApi;
import cn.fennoto.gancao.doctor.models.entity.Collection;

import retrofit.Callback;

public class CollectionModel extends RemoteApiBase implements CollectionApi {
    @Override
    public void fetchCollectionA(String id, Callback<Collection> callback) {
        service.isYaoCollected(id, callback);

    }

    @Override
    public void fetchCollectionB(String id, Callback<Collection> callback) {
        service.isFangCollected(id, callback);

    }

    @Override
    public void fetchCollectionC(String id, Callback<Collection> callback) {
        service.addYaoCollection(id, callback);

    }

    @Override
    public void fetchCollectionD(String id, Callback<Collection> callback) {
        service.addFangCollection(id, callback);

    }

    @Override
    public void fetchCollectionE(String id, Callback<Collection> callback) {

        service.deleteYaoCollection(id, callback);

    }

    @Override
    public void fetchCollectionF(String id, Callback<Collection> callback) {
        service.deleteFangCollection(id, callback);

    }
}
