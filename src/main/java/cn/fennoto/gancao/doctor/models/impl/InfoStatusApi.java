/*
 * Implements InfoService on the inherited api object: loadInfo calls getDoctorInfo. The two Status
 * methods share one result type; loadInfoStatus calls showCourse, and updateInfoStatus calls
 * createCourse with the new status string.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.InfoService;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class InfoStatusApi extends BaseModel implements InfoService {
    @Override
    public void loadInfo(String auth, Callback<Info> callback) {
        api.getDoctorInfo(auth,callback);
    }

    @Override
    public void loadInfoStatus(String auth, Callback<Status> callback) {
        api.showCourse(auth,callback);
    }

    @Override
    public void updateInfoStatus(String auth ,String status ,Callback<Status> callback) {
        api.createCourse(auth,status,callback);
    }
}
