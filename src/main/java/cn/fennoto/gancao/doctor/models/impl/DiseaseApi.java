/*
 * Looks up disease types for the given name through the inherited api object, and the result is
 * delivered on the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.DiseaseService;
import cn.fennoto.gancao.doctor.models.entity.Disease;

import retrofit.Callback;

public class DiseaseApi extends BaseModel implements DiseaseService {
    @Override
    public void loadDisease(String name, Callback<Disease> callback) {
        api.getDiseaseTypes(name, callback);
    }
}
