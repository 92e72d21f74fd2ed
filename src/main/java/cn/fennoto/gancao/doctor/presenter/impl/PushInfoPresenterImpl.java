/*
 * Loads push information for a URL and gives it to the view. Loading is shown before the request.
 * A reply reaches setData only when ResponseHandler.checkResponse accepts it, and transport
 * failures go to the inherited handleError. One anonymous callback per call carries the reply
 * back.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PushInfoApi;
import cn.fennoto.gancao.doctor.models.entity.PushInfo;
import cn.fennoto.gancao.doctor.models.impl.PushInfoServiceImpl;
import cn.fennoto.gancao.doctor.presenter.AdviceContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushInfoPresenterImpl extends BasePresenter<Object> implements AdviceContract {

    private PushInfoApi pushInfoModel;

    public PushInfoPresenterImpl(DataView<Object> view) {
        super(view);
        pushInfoModel = new PushInfoServiceImpl();
    }

    @Override
    public void loadPushInfo(String url) {
        view.showLoading();
        // Each call creates a new callback, so repeated loads each deliver their own reply to the
        // same view in arrival order.
        pushInfoModel.fetchPushInfo(url, new Callback<PushInfo>() {
            @Override
            public void success(PushInfo pushInfo, Response response) {
                handlePushInfo(pushInfo, response);
            }

            public void handlePushInfo(PushInfo pushInfo, Response response) {
                if (ResponseHandler.checkResponse(pushInfo, view)) {
                    view.setData(pushInfo);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
