/*
 * Bridges the address service interface to the place endpoints of the api object inherited from
 * BaseModel. Every method forwards its strings positionally to one api call and passes the
 * callback through, so the Address result reaches the caller only through that callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.AddressService2;
import cn.fennoto.gancao.doctor.models.entity.Address;

import retrofit.Callback;

public class AddressServiceImpl extends BaseModel implements AddressService2 {
    @Override
    public void getAddress(String token, String receiverName, String phone, String addressId,
                           String addressIds, String addressName, String pcdId, String pcdName,
                           String addressNamed, String addressLine1, String addressLine2,
                           Callback<Address> callback) {
        // All eleven strings go positionally to createPlace; because every one is a String, the
        // compiler cannot catch a swapped pair such as addressId and addressIds.
        api.createPlace(token,receiverName,phone,addressId,addressIds,addressName,pcdId,pcdName,
                addressNamed,addressLine1,addressLine2,callback);
    }

    @Override
    public void getAddressByParts(String token, String pageNo, String pageSize, Callback<Address> callback) {
        // Paging values stay strings and are not parsed or range-checked here, so they reach
        // getPlaceList exactly as given.
        api.getPlaceList(token,pageNo,pageSize,callback);
    }

    @Override
    public void getAddressDetailed(String token, String id, String receiverName, String phone,
                                   String addressId, String addressIds, String addressName,
                                   String pcdId, String pcdName, String addressNamed,
                                   String addressLine1, String addressLine2, Callback<Address> callback) {
        // Uses the same field list as getAddress with the record id inserted after the token, and
        // sends it to editPlace.
        api.editPlace(token,id,receiverName,phone,addressId,addressIds,addressName,pcdId,pcdName,
                addressNamed,addressLine1,addressLine2,callback);
    }

    @Override
    public void getAddressById(String token, Callback<Address> callback) {
        // Only the token goes to deletePlace; no id is sent.
        api.deletePlace(token,callback);
    }


}
