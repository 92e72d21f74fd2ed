/*
 * Queries the pay address for a token and delivers it to a DataView, using this presenter as the
 * Retrofit callback. No loading indicator is shown before the request.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PayAddressQueryApi;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.impl.PayAddressByIdServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.TokenCallback;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * description:支付地址查询
 */

public class PayAddressPresenter2 extends BasePresenter implements TokenCallback {
    private PayAddressQueryApi service;

    public PayAddressPresenter2(DataView view) {
        super(view);
        service = new PayAddressByIdServiceImpl();
    }

    @Override
    public void loadPayAddress(String token) {
        service.fetchPayAddressQuery(token, this);
    }

    @Override
    public void success(Object object, Response response) {
        // The cast requires fetchPayAddressQuery to reply with a PayAddress; any other type throws
        // ClassCastException.
        PayAddress payAddress=(PayAddress) object;
        handlePayAddress(payAddress,response);
    }
    public void handlePayAddress(PayAddress payAddress, Response response) {
        // The base success handling runs before checkResponse, so it sees rejected replies too.
        // Only accepted replies go on to setData.
        super.success(payAddress,response);
        if(!ResponseHandler.checkResponse(payAddress,view)){
            return;
        }
        view.setData(payAddress);
    }
}
