/*
 * Passes a token, studio name and remark to api.getAuditList, with the Studio result delivered
 * through the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.StudioApi;
import cn.fennoto.gancao.doctor.models.entity.Studio;

import retrofit.Callback;

public class StudioServiceImpl extends BaseModel implements StudioApi {
    @Override
    public void fetchStudio(String token, String studioName, String remark, Callback<Studio> callback) {
        api.getAuditList(token,studioName,remark,callback);
    }
}
