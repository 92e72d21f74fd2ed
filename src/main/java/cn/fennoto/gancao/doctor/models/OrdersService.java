/*
 * Loads Orders for a token and id through a Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Orders;

import retrofit.Callback;

public interface OrdersService {
    void loadOrders(String token, String id, Callback<Orders> callback);
}
