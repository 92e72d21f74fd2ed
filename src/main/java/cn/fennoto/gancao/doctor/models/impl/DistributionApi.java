/*
 * Payment and delivery calls for a consult, forwarded to the inherited api object.
 * loadDistribution reaches getExpressInfo, loadPayAddress reaches editRecipelAddress, and
 * loadPayInfo reaches getPayInfo.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PayService;
import cn.fennoto.gancao.doctor.models.entity.Distribution;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.entity.PayInfo;

import retrofit.Callback;

public class DistributionApi extends BaseModel implements PayService {
    @Override
    public void loadDistribution(String token, String consultId, Callback<Distribution> callback) {
        api.getExpressInfo(token, consultId, callback);
    }

    @Override
    public void loadPayAddress(String id, String userName, String tel, String province, String city, String area, String address, Callback<PayAddress> callback) {
        // Despite the load prefix, this sends an address edit. The seven fields go by position in
        // the order id, name, phone, province, city, area, address.
        api.editRecipelAddress(id, userName, tel, province, city, area, address, callback);
    }

    @Override
    public void loadPayInfo(String token, String consultId, Callback<PayInfo> callback) {
        api.getPayInfo(token, consultId, callback);
    }
}
