/*
 * Sends address-management requests through AddressManageServiceImpl and pushes each accepted
 * reply to the DataView. updateAddress, loadAddresses and deleteAddress share one callback field
 * that expects ObjectData, while addAddress builds its own callback typed for AddressManage. On
 * every success path ResponseHandler.checkResponse decides whether the view receives the data.
 * Failures go to the handleError inherited from the base presenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.AddressManageApi;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.models.entity.ObjectData;
import cn.fennoto.gancao.doctor.models.impl.AddressManageServiceImpl;
import cn.fennoto.gancao.doctor.presenter.AddressPresenter2;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * description:地址管理的业务
 */

public class AddressManagePresenter extends BasePresenter<Object> implements AddressPresenter2 {
    private AddressManageApi service;
    /**
     * Shared by three operations, so every reply routed here must deserialize as ObjectData; it
     * declares no fields of its own, so overlapping requests can reuse it.
     */
    Callback<ObjectData> callback = new Callback<ObjectData>() {

        @Override
        public void success(ObjectData objectData, Response response) {
            handleObjectData(objectData, response);
        }

        public void handleObjectData(ObjectData objectData, Response response) {
            // A rejected reply never reaches setData; the only view handling it gets is whatever
            // checkResponse does with the view passed to it.
            if (!ResponseHandler.checkResponse(objectData, view)) {
                return;
            }
            view.setData(objectData);
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }
    };


    public AddressManagePresenter(DataView<Object> view) {
        super(view);
        service = new AddressManageServiceImpl();
    }

    @Override
    public void addAddress(String token, String province, String city, String area, String address) {
        // Gets its own anonymous callback because this request replies with AddressManage rather
        // than the ObjectData the shared callback expects.
        service.fetchAddressManage(token, province, city, area, address, new Callback<AddressManage>() {
            @Override
            public void success(AddressManage addressManage, Response response) {
                handleAddressManage(addressManage, response);
            }

            public void handleAddressManage(AddressManage addressManage,Response response){
                if (!ResponseHandler.checkResponse(addressManage,view)){
                    return;
                }
                view.setData(addressManage);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void updateAddress(String token, String addId, String province, String city, String area) {
        // Forwards the same token, id and region values to service.deleteAddress and replies
        // through the shared ObjectData callback.
        service.deleteAddress(token,addId,province,city,area,callback);
    }

    @Override
    public void loadAddresses(String token, String addId, String receiverName, String receiverPhone, String province, String city) {
        // Passes all six values unchanged to service.updateAddress, again through the shared
        // callback.
        service.updateAddress(token,addId,receiverName,receiverPhone,province,city,callback);
    }

    @Override
    public void deleteAddress(String addId) {
        // Sends only addId, with no token, to service.fetchObjectData.
        service.fetchObjectData(addId,callback);
    }
}
