/*
 * Loads and submits a doctor's bank details without the shared base class, so it keeps its own
 * view and its own copy of the error mapping. loadBank returns a Bank through bankCallback.
 * submitBank and submitBankDetail both post through statusCallback and differ only in whether a
 * password is sent. Each request shows loading, but the success handlers here never call
 * hideLoading themselves.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BankApi;
import cn.fennoto.gancao.doctor.models.entity.Bank;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.AccountModel;
import cn.fennoto.gancao.doctor.presenter.OrderCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Bank Presenter
 */
public class BankPresenter implements OrderCallback {

    private BankApi repository;

    private DataView<Object> view;

    /**
     * Bank replies go to the view when checkResponse accepts them and also when the status is -1,
     * so the view receives both cases and must tell them apart by status.
     */
    private Callback<Bank> bankCallback = new Callback<Bank>() {
        @Override
        public void success(Bank bank, Response response) {
            handleBank(bank, response);
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }

        public void handleBank(Bank response, Response response1) {
            if (ResponseHandler.checkResponse(response, view)) {
                view.setData(response);
            }else if (response.getStatus() == -1) {
                view.setData(response);
            }
        }
    };

    /**
     * Shared by both submit methods, so the view cannot tell from the callback which submit
     * produced a given Status.
     */
    private Callback<Status> statusCallback = new Callback<Status>() {
        @Override
        public void success(Status status, Response response) {
            handleStatus(status, response);
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }

        public void handleStatus(Status response, Response response1) {
            if (ResponseHandler.checkResponse(response, view)) {
                view.setData(response);
            }
        }
    };

    public BankPresenter(DataView<Object> view) {
        this.view = view;
        this.repository = new AccountModel();
    }

    @Override
    public void submitBank(String auth, String doctor_id, String area, String code, String bank, String bank_account) {
        view.showLoading();
        // Uses submitBankBrief, the variant without a password.
        repository.submitBankBrief(auth, doctor_id, area, code, bank, bank_account, statusCallback);
    }

    @Override
    public void loadBank(String doctor_id) {
        view.showLoading();
        repository.fetchBank(doctor_id, bankCallback);
    }

    @Override
    public void submitBankDetail(String auth, String doctor_id, String area, String code, String bank, String bank_account, String password) {
        view.showLoading();
        repository.submitBank(auth, doctor_id, area, code, bank, bank_account, password, statusCallback);
    }

    /**
     * Loading is hidden first, then a message is chosen by the Retrofit error kind. NETWORK shows
     * a fixed server-timeout text, and HTTP prefixes a server-error label to the error message.
     * CONVERSION and UNEXPECTED show the raw message.
     */
    private void handleError(RetrofitError e) {
        view.hideLoading();
        switch (e.getKind()) {
            case NETWORK:
                view.showError("服务器超时");
                break;
            case CONVERSION:
                view.showError(e.getMessage());
                break;
            case HTTP:
                view.showError("服务器异常:" + e.getMessage());
                break;
            case UNEXPECTED:
                view.showError(e.getMessage());
                break;
        }
    }
}
