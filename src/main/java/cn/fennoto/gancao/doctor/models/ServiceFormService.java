/*
 * Declares token-scoped service loads: ServiceType, ServiceTime, and ServiceForm either by id or
 * as a list.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.ServiceForm;
import cn.fennoto.gancao.doctor.models.entity.ServiceTime;
import cn.fennoto.gancao.doctor.models.entity.ServiceType;

import retrofit.Callback;

public interface ServiceFormService {
    void loadServiceType(String token, Callback<ServiceType> callback);

    void loadServiceForm(String token, String id, Callback<ServiceForm> callback);

    /**
     * Shares the ServiceForm result with loadServiceForm but takes no id, so it is not narrowed to
     * one form.
     */
    void loadServiceFormList(String token, Callback<ServiceForm> callback);
    void loadServiceTime(String token,Callback<ServiceTime>callback);

}
