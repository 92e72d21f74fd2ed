/*
 * Loads one page of the doctor invite list for a token, passing pageIndex before pageSize to the
 * inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.DocksService;
import cn.fennoto.gancao.doctor.models.entity.Docks;

import retrofit.Callback;

public class DocksApi extends BaseModel implements DocksService {
    @Override
    public void loadDocks(String token, String pageIndex, String pageSize, Callback<Docks> callback) {
        api.getDoctorInviteList(token, pageIndex, pageSize, callback);
    }
}
