package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl;

/**
 * Service contract. Form and time calls report through callbacks on ServicePresenterImpl.
 */
public interface ServicePresenter {
    void load(String key);

    void loadForm(String key, ServicePresenterImpl.ServiceFormCallback callback);

    void loadTime(String key, ServicePresenterImpl.ServiceTimeCallback serviceTimeCallback);

    void submitForm(String d, String s, ServicePresenterImpl.ServiceFormCallback callback);
}
