/*
 * Implements OrdersService by passing auth and id_msg with the callback to putRandom on the
 * inherited api object.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.OrdersService;
import cn.fennoto.gancao.doctor.models.entity.Orders;

import retrofit.Callback;

public class OrdersApi extends BaseModel implements OrdersService {

    @Override
    public void loadOrders(String auth, String id_msg, Callback<Orders> callback) {
        api.putRandom(auth, id_msg, callback);
    }
}
