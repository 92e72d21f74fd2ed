/*
 * Declares payment calls: submitting an address with name, mobile and province, city and area ids,
 * and loading Distribution and PayInfo for an order_id.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Distribution;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.entity.PayInfo;

import retrofit.Callback;

public interface PayService {
    /**
     * address_id sits alongside the full set of address fields; all seven values are strings.
     */
    void loadPayAddress(String token, String address_id, String user_name, String user_mobile, String user_province_id,
                        String user_city_id, String user_area_id, Callback<PayAddress> callback);

    void loadDistribution(String token, String order_id, Callback<Distribution> callback);

    void loadPayInfo(String token, String order_id, Callback<PayInfo> callback);
}
