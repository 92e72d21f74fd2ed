/*
 * Implements BillService as a thin pass-through: each method forwards its arguments unchanged and
 * in the same order to the inherited api object. Both methods return void, so any result has to
 * come back through the callback they pass on.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.BillService;
import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.models.entity.MyBillDetail;

import retrofit.Callback;

public class BillApi extends BaseModel implements BillService {
    @Override
    public void loadMyBill(String auth, String page, String per_page, Callback<MyBill> callback) {
        api.getBillList(auth,page,per_page,callback);
    }

    /**
     * Paging values stay strings here; nothing is parsed or defaulted.
     */
    @Override
    public void loadMyBillDetail(String auth,String month_time, String c_page,
                                 String cate_id, String per_page, Callback<MyBillDetail> callback) {
        api.getIncomeMonthList(auth,month_time,c_page, cate_id,per_page,callback);
    }
}
