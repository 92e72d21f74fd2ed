/*
 * Declares coupon-related loads: a token-scoped, paged CouponList, plus Lottery and SpringFestival
 * data that take nothing beyond the callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.models.entity.Lottery;
import cn.fennoto.gancao.doctor.models.entity.SpringFestival;

import retrofit.Callback;

public interface CouponService {
    void loadCouponList(String token, String page, String pagesize, Callback<CouponList> callback);
    void loadLottery(Callback<Lottery>callback);
    void loadSpringFestival(Callback<SpringFestival>callback);
}
