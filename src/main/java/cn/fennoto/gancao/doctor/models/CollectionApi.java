/*
 * Six requests, fetchCollectionA through fetchCollectionF, share one signature: a code string goes
 * in and a Collection comes out through the Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Collection;

import retrofit.Callback;

public interface CollectionApi {

    /**
     * Because the six signatures are identical, the compiler cannot catch a call to the wrong
     * letter; the method name alone decides which request runs.
     */
    void fetchCollectionA(String code,
                          Callback<Collection> callback);
    void fetchCollectionB(String code,
                          Callback<Collection> callback);
    void fetchCollectionC(String code,
                          Callback<Collection> callback);
    void fetchCollectionD(String code,
                          Callback<Collection> callback);
    void fetchCollectionE(String code,
                          Callback<Collection> callback);
    void fetchCollectionF(String code,
                          Callback<Collection> callback);
}
