/*
 * Submits a PayAddress request for a doctor, user, order, total fee and record number through
 * PayAddressServiceImpl, and delivers the returned PayAddress to a DataView. Both submit methods
 * show loading and pass this presenter as the callback, and success casts the body to PayAddress.
 * Unlike the other presenters here, the result reaches view.setData even when
 * ResponseHandler.checkResponse rejects it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PayAddressApi;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.impl.PayAddressServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class PayAddressPresenter extends BasePresenter implements cn.fennoto.gancao.doctor.presenter.AddressPresenter {

    private PayAddressApi addressModel;

    public PayAddressPresenter(DataView view) {
        super(view);
        this.addressModel = new PayAddressServiceImpl();
    }

    @Override
    public void loadPayAddress(String docId, String userId, String type, String orderNumber, String totalFee, String recordNumber) {
        view.showLoading();
        addressModel.submitPayAddressBrief(docId, userId, type, orderNumber, totalFee, recordNumber, this);
    }

    @Override
    public void loadPayAddressDetailed(String docId, String userId, String type, String orderNumber, String totalFee, String recordNumber, String level) {
        view.showLoading();
        // The detailed form adds the level. It shares success with the brief form, so both must
        // return a PayAddress.
        addressModel.submitPayAddress(docId, userId, type, orderNumber, totalFee, recordNumber, level, this);
    }

    @Override
    public void success(Object o, Response response) {
        onAddressResult((PayAddress) o, response);
    }

    public void onAddressResult(PayAddress payAddress, Response response) {
        // On a rejected result, showError gets the entity's getMsg text and then setData still
        // runs. The view therefore receives rejected results too and has to inspect them itself.
        if (!ResponseHandler.checkResponse(payAddress, view)) {
            view.showError(payAddress.getMsg());
        }
        view.setData(payAddress);
    }

}
