/*
 * Adapts the address-management interface onto the api object inherited from BaseModel. Each
 * method hands its arguments unchanged, in the same order, to one api call and passes the caller's
 * callback along, so results and failures arrive there rather than as return values.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.AddressManageApi;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.models.entity.ObjectData;

import retrofit.Callback;

public class AddressManageServiceImpl extends BaseModel implements AddressManageApi {
    @Override
    public void fetchAddressManage(String token,String userId,String pageNo,String pageSize,String orderBy, Callback<AddressManage> callback) {
        api.getAddressList(token,userId,pageNo,pageSize,orderBy,callback);
    }

    @Override
    public void deleteAddress(String token, String id, String cityId, String addressName, String pcdAddressLine, Callback<ObjectData> callback) {
        // Sends the id, city and address strings to api.createAddress by position, so reordering
        // either parameter list silently swaps fields.
        api.createAddress(token,id,cityId,addressName,pcdAddressLine,callback);
    }

    @Override
    public void updateAddress(String token, String id, String cityId, String addressName, String pcdAddressLine, String defaultAddress, Callback<ObjectData> callback) {
        api.editAddressObject(token,id,cityId,addressName,pcdAddressLine,defaultAddress,callback);
    }

    @Override
    public void fetchObjectData(String token, Callback<ObjectData> callback) {
        // Only the token is forwarded, to api.deleteAddress; no record id goes with it.
        api.deleteAddress(token,callback);
    }
}
