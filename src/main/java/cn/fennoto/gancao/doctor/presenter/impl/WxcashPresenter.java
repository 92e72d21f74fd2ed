/*
 * Requests a Wxcash result for an order number and passes it to a DataView<Wxcash>, showing
 * loading first. Replies that ResponseHandler.checkResponse accepts go to setData. Status -1 also
 * goes to setData even when checkResponse rejects it. Failures go to the inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.WxcashApi;
import cn.fennoto.gancao.doctor.models.entity.Wxcash;
import cn.fennoto.gancao.doctor.models.impl.WxcashServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ConsultCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * description: Wxcash 请求业务
 */

public class WxcashPresenter extends BasePresenter<Wxcash> implements ConsultCallback {
    private WxcashApi service;

    public WxcashPresenter(DataView<Wxcash> view) {
        super(view);
        service=new WxcashServiceImpl();
    }

    @Override
    public void requestWxcash(String orderNo) {
        view.showLoading();
        service.fetchWxcash(orderNo, new Callback<Wxcash>() {
            @Override
            public void success(Wxcash wxcash, Response response) {
                handleWxcash(wxcash, response);
            }

            public void handleWxcash(Wxcash wxcash, Response response) {
                // Returns only when both conditions hold: checkResponse rejects the reply and its
                // status is not -1. A rejected reply with status -1 still reaches setData, while a
                // rejected reply with status 0 does not. When checkResponse accepts, &&
                // short-circuits and getStatus is never evaluated.
                if (!ResponseHandler.checkResponse(wxcash, view)&&wxcash.getStatus()!=-1) {
                    return;
                }
                view.setData(wxcash);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
