package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.CreamClassService;
import cn.fennoto.gancao.doctor.models.entity.CreamClass;

import retrofit.Callback;

/**
 * Fetches the cream classes through the inherited api object, with no parameter other than the
 * callback that receives them.
 */
public class CreamClassApi extends BaseModel implements CreamClassService {
    @Override
    public void loadCreamClass(Callback<CreamClass> callback) {
        api.getCreamClasses(callback);
    }
}
