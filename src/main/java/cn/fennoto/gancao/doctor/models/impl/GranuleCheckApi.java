package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.GranuleCheckService;
import cn.fennoto.gancao.doctor.models.entity.GranuleCheck;

import retrofit.Callback;

/**
 * Runs the granule check for a consult id through the inherited api's checkGranule, and the
 * outcome arrives on the callback.
 */
public class GranuleCheckApi extends BaseModel implements GranuleCheckService {

    @Override
    public void loadGranuleCheck(String consultId, Callback<GranuleCheck> callback) {
        api.checkGranule(consultId, callback);
    }
}
