/*
 * Coupon-related lookups forwarded to the inherited api object: a paged coupon list for a token,
 * plus the lottery and spring festival queries.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.CouponService;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.models.entity.Lottery;
import cn.fennoto.gancao.doctor.models.entity.SpringFestival;

import retrofit.Callback;

public class CouponApi extends BaseModel implements CouponService {
    @Override
    public void loadCouponList(String token, String pageIndex, String pageSize, Callback<CouponList> callback) {
        api.getCouponList(token, pageIndex, pageSize, callback);
    }

    @Override
    public void loadLottery(Callback<Lottery> callback) {
        // The lottery and spring festival calls take no token or paging, only the callback.
        api.getLotteryLeft(callback);
    }

    @Override
    public void loadSpringFestival(Callback<SpringFestival> callback) {
        api.getSpringFestivalLeft(callback);
    }
}
