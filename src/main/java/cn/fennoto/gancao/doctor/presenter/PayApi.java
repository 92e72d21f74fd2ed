/*
 * Declares two loads, loadPay and loadPaymentData, each taking an orderNumber.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PayPresenter2}.
 */
public interface PayApi {
    void loadPay(String orderNumber);

    void loadPaymentData(String orderNumber);
}
