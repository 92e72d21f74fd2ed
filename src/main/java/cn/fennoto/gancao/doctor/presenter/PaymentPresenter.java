/*
 * Declares a load and a save of string data, each keyed by orderNumber.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.StringPresenter}.
 */
public interface PaymentPresenter {
    void loadStringData(String orderNumber);

    void saveStringData(String orderNumber);
}
