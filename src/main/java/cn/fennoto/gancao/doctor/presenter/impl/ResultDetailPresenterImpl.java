/*
 * Requests an audit result detail by id and shows it on the view. The presenter itself is the
 * retrofit callback, so the reply arrives in success and then goes through onResultDetailReceived.
 * Failures take the inherited failure handling.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ResultDetailApi;
import cn.fennoto.gancao.doctor.models.entity.ResultDetail;
import cn.fennoto.gancao.doctor.models.impl.ResultDetailServiceImpl;
import cn.fennoto.gancao.doctor.presenter.CaseDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class ResultDetailPresenterImpl extends BasePresenter implements CaseDetailPresenter {

    private ResultDetailApi resultDetailModel;

    public ResultDetailPresenterImpl(DataView view) {
        super(view);
        resultDetailModel = new ResultDetailServiceImpl();
    }

    @Override
    public void loadResultDetail(String auditId) {
        // Loading is shown before the request starts.
        view.showLoading();
        resultDetailModel.fetchResultDetail(auditId, this);
    }

    @Override
    public void success(Object resultDetail, Response response) {
        // The untyped reply is cast to ResultDetail; a reply of another type would throw
        // ClassCastException here.
        onResultDetailReceived((ResultDetail) resultDetail, response);
    }

    public void onResultDetailReceived(ResultDetail resultDetail, Response response) {
        // The view gets the detail only when ResponseHandler.checkResponse accepts it.
        if (ResponseHandler.checkResponse(resultDetail, view)) {
            view.setData(resultDetail);
        }
    }

}
