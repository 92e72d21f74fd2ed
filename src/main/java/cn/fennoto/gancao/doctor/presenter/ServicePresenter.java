/*
 * Declares a service-type load by docId and three loads that report to callbacks nested in
 * ServicePresenterImpl: ServiceFormCallback for the form calls and ServiceTimeCallback for times.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl}.
 */
public interface ServicePresenter {
    void loadServiceType(String docId);

    /**
     * Loads one form by formId, while loadServiceForms takes no form id.
     */
    void loadServiceForm(String docId, String formId, cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl.ServiceFormCallback listener);

    void loadServiceForms(String docId, cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl.ServiceFormCallback listener);

    void loadServiceTimes(String docId, cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl.ServiceTimeCallback listener);
}
