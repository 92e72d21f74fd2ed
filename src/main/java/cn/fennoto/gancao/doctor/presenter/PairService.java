/*
 * Declares a distribution load by id and price, a seven-string pay-address submit, and a pay-info
 * load by two ids.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PayPresenter}.
 */
public interface PairService {
    void loadDistribution(String id, String price);

    void submitPayAddress(String key, String userId, String realName, String mobile, String address, String amount, String payName);

    void loadPayInfo(String id1, String id2);
}
