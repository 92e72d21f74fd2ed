/*
 * Declares a bill list load and a detail load, both paged by offset and count strings; the detail
 * load reports to a BillDetailCallback.
 */
package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.BillPresenter;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.presenter.impl.BillPresenter}.
 */
public interface BillContract {
    void loadBill(String user_token, String offset, String counr);

    void loadBillDetail(String user_token, String type, String offset, String count, String bill_id, BillPresenter.BillDetailCallback listener);
}
