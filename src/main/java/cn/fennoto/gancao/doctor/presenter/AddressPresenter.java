/*
 * Declares two pay-address loads with the same six string arguments; the detailed variant appends
 * a level argument at the end.
 */
package cn.fennoto.gancao.doctor.presenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.PayAddressPresenter}.
 */
public interface AddressPresenter {
    void loadPayAddress(String docId, String userId, String type, String orderNumber, String totalFee, String recordNumber);

    void loadPayAddressDetailed(String docId, String userId, String type, String orderNumber, String totalFee, String recordNumber, String level);
}
