/*
 * Submits a form of a URL, a disease and a third string through the base record service, with the
 * presenter as callback. No loading is shown first. Each reply goes through the inherited success
 * before it is screened by ResponseHandler.checkResponse and passed to setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BaseRecordApi;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.impl.BaseQueryServiceImpl;
import cn.fennoto.gancao.doctor.presenter.BillPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class SubmitPresenterImpl extends BasePresenter implements BillPresenter {

    private BaseRecordApi submitModel;

    public SubmitPresenterImpl(DataView view) {
        super(view);
        submitModel = new BaseQueryServiceImpl();
    }

    @Override
    public void submitForm(String url, String disease, String headach) {
        // No showLoading here, unlike most presenters in this package.
        submitModel.postBaseRecord(url, disease, headach, this);
    }

    @Override
    public void success(Object base, Response response) {
        onSubmitReceived((Base) base, response);
    }

    public void onSubmitReceived(Base base, Response response) {
        // The inherited success runs first, so its handling happens for every reply, accepted or
        // not.
        super.success(base, response);
        if (ResponseHandler.checkResponse(base, view)) {
            view.setData(base);
        }
    }

}
