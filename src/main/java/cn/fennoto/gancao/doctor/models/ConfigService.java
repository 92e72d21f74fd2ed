/*
 * Loads a Config entry by key, or the whole DistrictTable with no arguments, through Retrofit
 * Callbacks.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Config;
import cn.fennoto.gancao.doctor.models.entity.DistrictTable;

import retrofit.Callback;

public interface ConfigService {
    void loadConfig(String key, Callback<Config> callback);

    void loadDistrictTable(Callback<DistrictTable> callback);
}
