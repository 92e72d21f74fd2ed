/*
 * Implements HelperHistoryService over RemoteApiBase's DoctorApi service. loadHelperHistory calls
 * addYaoView and loadHelperHistoryPage calls addFangView, each passing the type string and
 * callback unchanged.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HelperHistoryService;
import cn.fennoto.gancao.doctor.models.entity.HelperHistory;

import retrofit.Callback;

public class HelperHistoryApi extends RemoteApiBase
        implements HelperHistoryService {
    @Override
    public void loadHelperHistory(String type, Callback<HelperHistory> cb) {
        service.addYaoView(type,cb);
    }

    @Override
    public void loadHelperHistoryPage(String type, Callback<HelperHistory> cb) {
        service.addFangView(type,cb);
    }
}
