/*
 * Declares four address requests whose arguments are all passed as text. None returns a value:
 * each reply arrives as an Address through the callback. The explicit import of retrofit.Callback
 * shadows the Callback interface of this same package, so implementations answer through
 * Retrofit's success and failure methods.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Address;
import retrofit.Callback;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.models.impl.AddressServiceImpl}.
 */
public interface AddressService2 {
    void getAddress(String token, String receiverName, String phone, String addressId, String addressIds, String addressName, String pcdId, String pcdName, String addressNamed, String addressLine1, String addressLine2, Callback<Address> callback);

    /**
     * pageNo and pageSize are strings, so paging numbers are passed as text.
     */
    void getAddressByParts(String token, String pageNo, String pageSize, Callback<Address> callback);

    /**
     * Takes the same eleven fields as getAddress, in the same order, with id inserted right after
     * the token.
     */
    void getAddressDetailed(String token, String id, String receiverName, String phone, String addressId, String addressIds, String addressName, String pcdId, String pcdName, String addressNamed, String addressLine1, String addressLine2, Callback<Address> callback);

    /**
     * Takes only the token, although its name mentions an id.
     */
    void getAddressById(String token, Callback<Address> callback);
}
