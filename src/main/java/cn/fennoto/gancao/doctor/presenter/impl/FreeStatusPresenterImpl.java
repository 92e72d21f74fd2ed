/*
 * Sends a free-status setting to the free status service and reports the outcome to a view typed
 * to FreeStatus. The setting is made of a status, a pay type, a pay way, a pay value, a visit
 * value, a visit date and a time string. A reply reaches view.setData only after
 * ResponseHandler.checkResponse passes it, and failures go to the inherited handleError. Unlike
 * most presenters in this package, no loading indicator is shown before the request.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.FreeStatusApi;
import cn.fennoto.gancao.doctor.models.entity.FreeStatus;
import cn.fennoto.gancao.doctor.models.impl.FreeStatusServiceImpl;
import cn.fennoto.gancao.doctor.presenter.FreeSettingPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FreeStatusPresenterImpl extends BasePresenter<FreeStatus> implements FreeSettingPresenter {

    private FreeStatusApi freeStatusModel;

    public FreeStatusPresenterImpl(DataView<FreeStatus> view) {
        super(view);
        freeStatusModel = new FreeStatusServiceImpl();
    }

    @Override
    public void submitFreeStatus(String url, String status, String pay_type, String pay_way, String pay_value, String visit_value, String visit_date, String time_human) {
        // The eight strings are forwarded in the order they arrive, so callers must keep the
        // interface's argument order; a swapped pair would be sent under the wrong field.
        freeStatusModel.fetchFreeStatus(url, status, pay_type, pay_way, pay_value, visit_value, visit_date, time_human, new Callback<FreeStatus>() {
            @Override
            public void success(FreeStatus freeStatus, Response response) {
                handleFreeStatus(freeStatus, response);
            }

            public void handleFreeStatus(FreeStatus freeStatus, Response response) {
                if (ResponseHandler.checkResponse(freeStatus, view)) {
                    view.setData(freeStatus);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
