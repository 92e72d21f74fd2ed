/*
 * Declares two bill queries that hand MyBill or MyBillDetail results to Retrofit Callbacks instead
 * of returning them.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.models.entity.MyBillDetail;

import retrofit.Callback;

public interface BillService {
    /**
     * Takes three separate status strings and a page, but no pagesize, unlike loadMyBill.
     */
    void loadMyBillDetail(String token, String status, String status1, String status2, String page, Callback<MyBillDetail> callback);

    void loadMyBill(String token, String page, String pagesize, Callback<MyBill> callback);
}
