/*
 * Runs address save, paged load, update and delete requests against AddressServiceImpl. Each
 * request shows the loading indicator first and passes this presenter as the Retrofit callback.
 * Because one success method serves all four requests, every reply is cast to Address and filtered
 * by ResponseHandler.checkResponse before it reaches the view. Failures fall through unchanged to
 * the base presenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.AddressService2;
import cn.fennoto.gancao.doctor.models.entity.Address;
import cn.fennoto.gancao.doctor.models.impl.AddressServiceImpl;
import cn.fennoto.gancao.doctor.presenter.AddressService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * description: 地址修改创建
 */

public class AddressPresenter extends BasePresenter implements AddressService {
    private AddressService2 service;

    public AddressPresenter(DataView view) {
        super(view);
        service = new AddressServiceImpl();
    }

    /**
     * @param receiverName  收件人姓名
     * @param mobile        收件人电话
     * @param province      收件人省份
     * @param city          收件人城市
     * @param areaAddress   收件人街道/县
     * @param detailAddress 收件人详细地址
     * @param comid         收件人分公司id
     * @param comcode       收件人分公司code
     * @param token         token
     */
    @Override
    public void saveAddress(String receiverName, String mobile, String province, String city, String areaAddress, String detailAddress, String comid, String comcode, String token, String tag, String name) {
        view.showLoading();
        // Passing this as the callback means the reply arrives in success below, like the replies
        // to the other three requests.
        service.getAddress(receiverName, mobile, province, city, areaAddress, detailAddress, comid, comcode, token, tag, name, this);
    }

    @Override
    public void loadAddressById(String token, String pageIndex, String lastUserContactId) {
        view.showLoading();
        // pageIndex and lastUserContactId are forwarded as given; this presenter keeps no paging
        // position between calls, so the caller must supply both each time.
        service.getAddressByParts(token, pageIndex, lastUserContactId, this);
    }

    @Override
    public void updateAddress(String addId, String receiverName, String mobile, String province, String city, String areaAddress, String detailAddress, String token, String ur_id, String tag, String name, String official_wx) {
        view.showLoading();
        service.getAddressDetailed(addId, receiverName, mobile, province, city, areaAddress, detailAddress, token, ur_id, tag, name, official_wx, this);
    }

    @Override
    public void deleteAddress(String urId) {
        view.showLoading();
        // urId is the only argument; no token accompanies this request.
        service.getAddressById(urId, this);
    }

    @Override
    public void success(Object object, Response response) {
        // The cast assumes every request issued with this callback yields an Address; any other
        // reply type throws ClassCastException here.
        Address address = (Address) object;
        handleAddress(address, response);
    }

    public void handleAddress(Address address, Response response) {
        // Only replies that checkResponse accepts reach setData; a rejected reply gets no further
        // handling in this class.
        if (!ResponseHandler.checkResponse(address, view)) {
            return;
        }
        view.setData(address);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }
}
