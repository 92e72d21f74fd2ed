/*
 * Loads coupon lists, lottery data and spring-festival data from a CouponApi model for one view.
 * All three methods follow the same path: view.showLoading, then a model request with an anonymous
 * callback. That callback's success checks the entity with ResponseHandler.checkResponse before
 * calling view.setData, and its failure goes to the inherited handleError. All three entity types
 * arrive through the same setData, so the type the view receives depends on which load ran.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.CouponService;
import cn.fennoto.gancao.doctor.models.entity.CouponList;
import cn.fennoto.gancao.doctor.models.entity.Lottery;
import cn.fennoto.gancao.doctor.models.entity.SpringFestival;
import cn.fennoto.gancao.doctor.models.impl.CouponApi;
import cn.fennoto.gancao.doctor.presenter.CouponCallbacks;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CouponPresenter extends BasePresenter<Object> implements CouponCallbacks {

    /**
     * Assigned once in the constructor and shared by all three loads.
     */
    private CouponService model;

    public CouponPresenter(DataView<Object> view) {
        super(view);
        this.model = new CouponApi();
    }

    @Override
    public void loadCoupons(String state, String token, String order_no) {
        view.showLoading();
        // state, token and order_no are passed through unchanged; the presenter adds no filtering
        // or paging of its own.
        model.loadCouponList(state, token, order_no, new Callback<CouponList>() {
            @Override
            public void success(CouponList couponList, Response response) {
                handleCouponList(couponList, response);
            }

            private void handleCouponList(CouponList couponList, Response response) {
                if (ResponseHandler.checkResponse(couponList, view)) {
                    view.setData(couponList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadLottery() {
        view.showLoading();
        // The lottery and spring-festival requests take no arguments from the caller.
        model.loadLottery(new Callback<Lottery>() {
            @Override
            public void success(Lottery lottery, Response response) {
                handleLottery(lottery, response);
            }

            private void handleLottery(Lottery lottery, Response response) {
                // When checkResponse rejects the lottery entity, setData is skipped.
                if (ResponseHandler.checkResponse(lottery, view)) {
                    view.setData(lottery);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadSpringFestival() {
        view.showLoading();
        model.loadSpringFestival(new Callback<SpringFestival>() {
            @Override
            public void success(SpringFestival springFestival, Response response) {
                handleSpringFestival(springFestival, response);
            }

            private void handleSpringFestival(SpringFestival springFestival, Response response) {
                if (ResponseHandler.checkResponse(springFestival, view)) {
                    view.setData(springFestival);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
