/*
 * Order presenter over an OrderApi model. It loads acdirection data, orders, order info, order
 * details and order status for a DataView, and it runs chat-end and order actions whose results go
 * to caller-supplied listeners. Plain loads show loading and call view.setData once
 * ResponseHandler.checkResponse accepts the result. Listener-based calls store the listener in a
 * field and reuse one shared callback per kind, so a response goes to whichever listener was
 * stored last. Those shared callbacks treat status -99 as a token error, 1 as success and anything
 * else as failure.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.OrderService;
import cn.fennoto.gancao.doctor.models.entity.Acdirection;
import cn.fennoto.gancao.doctor.models.entity.ChatEnd;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo2;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.OrderApi;
import cn.fennoto.gancao.doctor.presenter.RequestService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderPresenter extends BasePresenter<Object>  implements RequestService {

    private OrderService model;

    public OrderPresenter(DataView<Object> view) {
        super(view);
        model = new OrderApi();
    }

    @Override
    public void loadAcdirection(String doctor_id, String showName) {
        view.showLoading();
        model.loadAcdirection(doctor_id, showName, new Callback<Acdirection>() {
            @Override
            public void success(Acdirection acdirection, Response response) {
                handleAcdirection(acdirection, response);
            }

            private void handleAcdirection(Acdirection acdirection, Response response) {
                if (ResponseHandler.checkResponse(acdirection, view)) {
                    view.setData(acdirection);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadOrder(String doctor_id) {
        view.showLoading();
        // The presenter itself is the callback here; its success method at the end of the class
        // hides loading and sets the raw result without checkResponse.
        model.loadObjectResult(doctor_id,this);
    }

    @Override
    public void loadChatEnd(String doctor_id, String showName, ChatEndListener listener) {
        view.showLoading();
        // Stored before the request, so chatEndCallback can read it when the response arrives; a
        // second call made before the first response replaces it.
        this.chatEndListener = listener;
        model.loadChatEnd(doctor_id, showName, chatEndCallback);
    }

    @Override
    public void acceptOrder(String orderNo, OrderListener listener) {
        // Accept, reject, cancel and finish all share orderCallback and this single listener
        // field, and none of them shows loading first.
        this.orderListener = listener;
        model.loadOrderInfo(orderNo, orderCallback);
    }

    @Override
    public void rejectOrder(String orderNo, OrderListener listener) {
        this.orderListener = listener;
        model.loadOrderDetail(orderNo, orderCallback);
    }

    @Override
    public void cancelOrder(String doctor_id, OrderListener listener) {
        this.orderListener = listener;
        // Unlike the other three actions, this one passes a doctor id, to model.loadOrderList.
        model.loadOrderList(doctor_id, orderCallback);
    }

    @Override
    public void finishOrder(String orderNo, OrderListener listener) {
        this.orderListener = listener;
        model.loadOrderRecord(orderNo, orderCallback);
    }

    Callback<OrderInfo> orderCallback = new Callback<OrderInfo>() {
        @Override
        public void success(OrderInfo orderInfo, Response response) {
            handleOrder(orderInfo, response);
        }

        private void handleOrder(OrderInfo orderInfo, Response response) {
            // A null body is dropped without hiding loading or calling the listener.
            if (orderInfo != null) {
                // -99 marks an invalid token, 1 a successful request
                if (orderInfo.getStatus() == -99) {
                    view.tokenError(orderInfo);
                } else if (orderInfo.getStatus() == 1) {
                    // For example, status 1 goes to orderListener.success, while status 0 or 2
                    // goes to orderListener.failure.
                    orderListener.success(orderInfo);
                } else {
                    orderListener.failure(orderInfo);
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // A failure hides loading and defers to ResponseHandler.handleError; the listener is
            // not told.
            view.hideLoading();
            ResponseHandler.handleError(error, view);
        }
    };

    Callback<ChatEnd> chatEndCallback = new Callback<ChatEnd>() {
        @Override
        public void success(ChatEnd chatEnd, Response response) {
            handleChatEnd(chatEnd, response);
        }

        private void handleChatEnd(ChatEnd chatEnd, Response response) {
            // Loading is hidden before any branch runs, even when the body is null.
            view.hideLoading();
            if (chatEnd != null) {
                if (chatEnd.getStatus() == -99) {
                    view.tokenError(chatEnd);
                } else if (chatEnd.getStatus() == 1) {
                    chatEndListener.success(chatEnd);
                } else {
                    chatEndListener.failure(chatEnd);
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            view.hideLoading();
            ResponseHandler.handleError(error, view);
        }
    };

    /**
     * Declared below the callbacks that use it, which is fine because it is only read when a
     * response arrives.
     */
    private ChatEndListener chatEndListener;

    /**
     * Receives the ChatEnd body: success for status 1, and failure for any status other than 1 and
     * -99.
     */
    public interface ChatEndListener {
        void success(ChatEnd chatEnd);

        void failure(ChatEnd chatEnd);
    }

    private OrderListener orderListener;

    /**
     * The same split as ChatEndListener, applied to the OrderInfo results of the four order
     * actions.
     */
    public interface OrderListener {
        void success(OrderInfo orderInfo);

        void failure(OrderInfo orderInfo);
    }

    @Override
    public void loadOrderInfo(String order_no) {
        view.showLoading();
        // A failure here uses the inherited handleError, whereas loadOrderDetail and
        // loadOrderStatus hide loading and call ResponseHandler.handleError.
        model.loadOrderInfo2(order_no, new Callback<OrderInfo2>() {
            @Override
            public void success(OrderInfo2 orderInfo2, Response response) {
                handleOrderInfo2(orderInfo2, response);
            }

            private void handleOrderInfo2(OrderInfo2 orderInfo2, Response response) {
                if (ResponseHandler.checkResponse(orderInfo2, view)) {
                    view.setData(orderInfo2);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadOrderDetail(String order_no) {
        view.showLoading();
        model.loadOrderInfo2List(order_no, new Callback<OrderInfo2>() {
            @Override
            public void success(OrderInfo2 orderInfo2, Response response) {
                handleOrderInfo2(orderInfo2, response);
            }

            private void handleOrderInfo2(OrderInfo2 orderInfo2, Response response) {
                if (ResponseHandler.checkResponse(orderInfo2, view)) {
                    view.setData(orderInfo2);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                ResponseHandler.handleError(error, view);
            }
        });
    }

    @Override
    public void loadOrderStatus(String order_no) {
        view.showLoading();
        model.loadOrderStatus(order_no, new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                handleStatus(status, response);
            }

            private void handleStatus(Status status, Response response) {
                // Status -1 shows the server message directly and skips checkResponse, so setData
                // never sees it; for example, -1 calls showError(msg), while 1 goes through
                // checkResponse and then setData.
                if (status.getStatus() == -1) {
                    view.showError(status.getMsg());
                } else if (ResponseHandler.checkResponse(status, view)) {
                    view.setData(status);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                ResponseHandler.handleError(error, view);
            }
        });
    }

    @Override
    public void success(Object o, Response response) {
        view.hideLoading();
        view.setData(o);
    }
}
