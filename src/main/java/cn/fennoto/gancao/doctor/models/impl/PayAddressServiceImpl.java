/*
 * Submits pay-address data through the inherited api object in two forms that differ only by the
 * trailing address string. Both answer with PayAddress via the callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PayAddressApi;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;

import retrofit.Callback;

public class PayAddressServiceImpl extends BaseModel implements PayAddressApi {
    @Override
    public void submitPayAddressBrief(String token, String id, String receiverName, String phone,
                                      String addressId, String addressName, Callback<PayAddress> callback) {
        // Without an address line, the record goes to createAddressForUser.
        api.createAddressForUser(token,id,receiverName,phone,addressId,addressName,callback);
    }

    @Override
    public void submitPayAddress(String token, String id, String receiverName, String phone,
                                 String addressId, String addressName, String address, Callback<PayAddress> callback) {
        // The extra address string is appended last and the whole record is sent to editAddress.
        api.editAddress(token,id,receiverName,phone,addressId,addressName,address,callback);
    }
}
