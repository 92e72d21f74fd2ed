/*
 * Loads a user's bill list and the detail of one bill, and shows a loading indicator while each
 * request runs. The list request uses the presenter itself as its callback, so its result arrives
 * in success and goes to the view. The detail request uses the separate detailCallback and hands
 * its result to a listener supplied by the caller instead of to the view. Both paths hide the
 * indicator, drop a null body and send a status of -99 to tokenError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BillService;
import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.models.entity.MyBillDetail;
import cn.fennoto.gancao.doctor.models.impl.BillApi;
import cn.fennoto.gancao.doctor.presenter.BillContract;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BillPresenter extends BasePresenter implements BillContract {

    private BillService billModel;

    public BillPresenter(DataView view) {
        super(view);
        billModel = new BillApi();
    }

    @Override
    public void loadBill(String user_token, String offset, String counr) {
        view.showLoading();
        // Passing this means the reply reaches success below, or the inherited failure.
        billModel.loadMyBill(user_token, offset, counr, this);
    }

    @Override
    public void loadBillDetail(String user_token, String type, String offset, String count, String bill_id, BillDetailCallback listener) {
        view.showLoading();
        // Stored before the request because detailCallback reads it when the reply arrives. A
        // second call made before the first reply replaces it, so both replies then reach the
        // newer listener.
        this.listener = listener;
        billModel.loadMyBillDetail(user_token, type, offset, count, bill_id, detailCallback);
    }

    private BillDetailCallback listener;

    public void onBillLoaded(MyBill myBill, Response response) {
        view.hideLoading();
        if (myBill != null) {
            if (myBill.getStatus() == -99) {
                view.tokenError(myBill);
            } else {
                view.setData(myBill);
            }
        }
    }

    public interface BillDetailCallback {
        public void onBillDetailReceived(MyBillDetail billDetail);
    }

    @Override
    public void success(Object message, Response response) {
        // The cast assumes that loadMyBill is the only request answered through this presenter,
        // which holds in this class.
        this.onBillLoaded((MyBill) message, response);
    }

    Callback<MyBillDetail> detailCallback = new Callback<MyBillDetail>() {
        @Override
        public void success(MyBillDetail myBillDetail, Response response) {
            onBillDetailLoaded(myBillDetail, response);
        }

        public void onBillDetailLoaded(MyBillDetail billDetail, Response response) {
            view.hideLoading();
            if (billDetail != null) {
                if (billDetail.getStatus() == -99) {
                    view.tokenError(billDetail);
                } else {
                    listener.onBillDetailReceived(billDetail);
                }
            }
        }

        // A failure hides the loading indicator and is handled like other failed requests of this
        // presenter. The listener is not called.
        @Override
        public void failure(RetrofitError error) {
            view.hideLoading();
            BillPresenter.this.failure(error);
        }
    };
}
