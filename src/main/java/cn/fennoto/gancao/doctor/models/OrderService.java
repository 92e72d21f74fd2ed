/*
 * Declares order calls that take a token or an id and deliver Acdirection, ChatEnd, OrderInfo,
 * OrderInfo2, Status or an untyped Object to a Retrofit Callback. Four calls share OrderInfo and
 * two share OrderInfo2, so the method chosen, not the result class, tells which data came back.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Acdirection;
import cn.fennoto.gancao.doctor.models.entity.ChatEnd;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo2;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public interface OrderService {
    void loadAcdirection(String token, String order_id,Callback<Acdirection> callback);
    /**
     * The result is typed as Object, so the receiver must inspect and cast it itself.
     */
    void loadObjectResult(String ao_id,Callback<Object> callback);
    void loadChatEnd(String ao_id,String token,Callback<ChatEnd>callback);

    /**
     * Keyed by status alone, while the other three OrderInfo loads take a token.
     */
    void loadOrderInfo(String status,Callback<OrderInfo>callback);

    void loadOrderDetail(String token,Callback<OrderInfo>callback);

    void loadOrderList(String token,Callback<OrderInfo>callback);

    void loadOrderRecord(String token,Callback<OrderInfo>callback);

    void loadOrderInfo2(String token,Callback<OrderInfo2>callback);
    void loadOrderInfo2List(String token,Callback<OrderInfo2>callback);
    void loadOrderStatus(String order_id,Callback<Status>callback);
}
