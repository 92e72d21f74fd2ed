/*
 * Fetches app configuration for a token through startAppConfig and the district table through
 * getDistrictTable, both via the inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ConfigService;
import cn.fennoto.gancao.doctor.models.entity.Config;
import cn.fennoto.gancao.doctor.models.entity.DistrictTable;

import retrofit.Callback;

public class DistrictApi extends BaseModel implements ConfigService {
    @Override
    public void loadConfig(String token, Callback<Config> callback) {
        api.startAppConfig(token, callback);
    }

    @Override
    public void loadDistrictTable(Callback<DistrictTable> callback) {
        // The district table request takes no token.
        api.getDistrictTable(callback);
    }
}
