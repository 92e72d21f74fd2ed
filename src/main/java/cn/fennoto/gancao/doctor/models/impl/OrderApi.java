/*
 * Order and consult actions, each forwarded one-to-one to the inherited api object. Many names
 * differ from the endpoint they reach: loadChatEnd calls extendChat, loadOrderList calls
 * closeConsultApply, loadOrderRecord calls closeApply, and loadOrderStatus calls
 * startInquiryCommunity. Read the target method before relying on a name.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.OrderService;
import cn.fennoto.gancao.doctor.models.entity.Acdirection;
import cn.fennoto.gancao.doctor.models.entity.ChatEnd;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo2;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class OrderApi extends BaseModel implements OrderService {
    @Override
    public void loadAcdirection(String token, String consultId, Callback<Acdirection> callback) {
        api.startConsult(token,consultId,callback);
    }

    @Override
    public void loadObjectResult(String token, Callback<Object> result) {
        // The result is typed only as Object, so callers must inspect or cast it themselves.
        api.startFollowUp(token,result);
    }

    @Override
    public void loadChatEnd(String token, String consultId, Callback<ChatEnd> callback) {
        api.extendChat(token,consultId,callback);
    }

    @Override
    public void loadOrderInfo(String consultId, Callback<OrderInfo> callback) {
        api.getRandomOrderInfo(consultId,callback);
    }

    @Override
    public void loadOrderDetail(String consultId, Callback<OrderInfo> callback) {
        api.getConsultOrderInfo(consultId,callback);
    }

    @Override
    public void loadOrderList(String consultId, Callback<OrderInfo> callback) {
        // Despite its name, this calls closeConsultApply with the consult id, and the reply is
        // read as an OrderInfo.
        api.closeConsultApply(consultId,callback);
    }

    @Override
    public void loadOrderRecord(String orderId, Callback<OrderInfo> callback) {
        // Takes an order id rather than a consult id, and calls closeApply.
        api.closeApply(orderId,callback);
    }

    @Override
    public void loadOrderInfo2(String entryId, Callback<OrderInfo2> callback) {
        // loadOrderInfo2 takes an entry id and calls getRandomOne, while loadOrderInfo2List takes
        // an order id and calls getConsultOne. Both return a single OrderInfo2.
        api.getRandomOne(entryId,callback);
    }

    @Override
    public void loadOrderInfo2List(String orderId, Callback<OrderInfo2> callback) {
        api.getConsultOne(orderId,callback);
    }

    @Override
    public void loadOrderStatus(String token, Callback<Status> callback) {
        api.startInquiryCommunity(token,callback);
    }
}
