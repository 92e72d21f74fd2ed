package cn.fennoto.gancao.doctor.presenter;

import cn.fennoto.gancao.doctor.presenter.impl.BillPresenter;

/**
 * Bill contract. loadDetail reports through BillPresenter.BillDetailCallback.
 */
public interface BillContract {
    void load(String url, String method, String list);

    void loadDetail(String doctorId, String mobile, String time, String page, String mobileType, BillPresenter.BillDetailCallback callback);
}
