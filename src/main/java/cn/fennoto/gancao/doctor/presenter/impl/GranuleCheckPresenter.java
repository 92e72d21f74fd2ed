/*
 * Runs a granule check for a transaction number. sendNotice shows loading and issues the request
 * with the presenter itself as the Retrofit callback. success casts the body to GranuleCheck, and
 * onGranuleCheckLoaded decides whether the view gets it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.GranuleCheck;

import cn.fennoto.gancao.doctor.models.GranuleCheckService;
import cn.fennoto.gancao.doctor.models.impl.GranuleCheckApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.StringNoticeService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class GranuleCheckPresenter extends BasePresenter implements StringNoticeService {
    private GranuleCheckService service;

    @Override
    public void success(Object o, Response response) {
        // The cast assumes the service delivers a GranuleCheck; a body of any other type throws
        // ClassCastException here.
        onGranuleCheckLoaded((GranuleCheck) o, response);
    }

    public GranuleCheckPresenter(DataView view) {
        super(view);
        service = new GranuleCheckApi();
    }


    @Override
    public void sendNotice(String transactionNo) {
        view.showLoading();
        service.loadGranuleCheck(transactionNo, this);
    }

    public void onGranuleCheckLoaded(GranuleCheck granuleCheck, Response response) {
        // checkResponse always runs first, so a status of -1 still reaches setData even when
        // checkResponse rejects the result.
        if (ResponseHandler.checkResponse(granuleCheck, view)
                || granuleCheck.getStatus() == -1) {
            view.setData(granuleCheck);
        }
    }
}
