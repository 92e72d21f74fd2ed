/*
 * Declares address requests that hand their outcome to a Retrofit Callback rather than returning
 * it. fetchAddressManage takes token, id, start, limit and status and yields an AddressManage. The
 * other three methods yield ObjectData.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.models.entity.ObjectData;

import retrofit.Callback;

public interface AddressManageApi {

    void fetchAddressManage(String token,
                            String id,
                            String start,
                            String limit,
                            String status,
                            Callback<AddressManage> callback);

    /**
     * fetchObjectData takes only id, with no token.
     */
    void fetchObjectData(String id,
                         Callback<ObjectData> callback);

    void updateAddress(String token,
                       String id,
                       String pay_num,
                       String name,
                       String phone,
                       String address,
                       Callback<ObjectData> callback);

    /**
     * deleteAddress carries status plus the same start and limit strings as fetchAddressManage, in
     * the order status, start, limit.
     */
    void deleteAddress(String token,
                       String id,
                       String status,
                       String start,
                       String limit,
                       Callback<ObjectData> callback);
}
