/*
 * Implements YaoFangService over RemoteApiBase's DoctorApi service, so its requests carry that
 * adapter's headers. loadYaoOne calls getYaoOne and loadFangOne calls getFangOne, each with the
 * id.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.YaoFangService;
import cn.fennoto.gancao.doctor.models.entity.FangOne;
import cn.fennoto.gancao.doctor.models.entity.YaoOne;

import retrofit.Callback;

public class YaoFangApi extends RemoteApiBase implements YaoFangService {
    @Override
    public void loadYaoOne(String id, Callback<YaoOne> cb) {
        service.getYaoOne(id,cb);
    }

    @Override
    public void loadFangOne(String id, Callback<FangOne> cb) {
        service.getFangOne(id,cb);
    }
}
