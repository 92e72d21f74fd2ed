/*
 * Implements ServiceFormService on the inherited api object, passing bbspage to each call.
 * loadServiceType calls showHcStatements, and loadServiceForm calls insertWorkOrder.
 * loadServiceFormList calls isWorkOrder, and loadServiceTime calls checkWorkTime. Only
 * loadServiceForm also sends an auth value.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.ServiceFormService;
import cn.fennoto.gancao.doctor.models.entity.ServiceForm;
import cn.fennoto.gancao.doctor.models.entity.ServiceTime;
import cn.fennoto.gancao.doctor.models.entity.ServiceType;

import retrofit.Callback;

public class ServiceApi extends BaseModel implements ServiceFormService {
    @Override
    public void loadServiceType(String bbspage, Callback<ServiceType> callback) {
        api.showHcStatements(bbspage,callback);
    }

    @Override
    public void loadServiceForm(String auth, String bbspage, Callback<ServiceForm> callback) {
        api.insertWorkOrder(auth, bbspage, callback);
    }

    @Override
    public void loadServiceFormList(String bbspage, Callback<ServiceForm> callback) {
        api.isWorkOrder(bbspage,callback);
    }

    @Override
    public void loadServiceTime(String bbspage, Callback<ServiceTime> callback) {
        api.checkWorkTime(bbspage, callback);
    }
}
