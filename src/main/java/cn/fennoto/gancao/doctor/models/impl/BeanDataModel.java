/*
 * Two BeanData lookups forwarded to the inherited DoctorApi proxy: one keyed by an id plus auth,
 * one needing only the auth string; both replies reach the callback as BeanData.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BeanDataApi;
import cn.fennoto.gancao.doctor.models.entity.BeanData;

import retrofit.Callback;

public class BeanDataModel extends BaseModel implements BeanDataApi {
    @Override
    public void fetchBeanData(String auth, String id, Callback<BeanData> callback) {
        api.checkRecipelLock(auth, id, callback);
    }

    @Override
    public void fetchBeanDataBrief(String auth, Callback<BeanData> callback) {

        api.initRecipe(auth, callback);

    }
}
