/*
 * Loads HelperHistory data for a DataView through HelperHistoryApi. loadHelperHistory calls the
 * model's loadHelperHistory with page, and loadHelperHistoryNext calls loadHelperHistoryPage with
 * params. Both show loading first and wrap the reply in an anonymous Callback. Its handleResult
 * sets the HelperHistory on the view only when ResponseHandler.checkResponse accepts it, while
 * failures go to the presenter's handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.HelperHistoryService;
import cn.fennoto.gancao.doctor.models.entity.HelperHistory;
import cn.fennoto.gancao.doctor.models.impl.HelperHistoryApi;
import cn.fennoto.gancao.doctor.presenter.DetailPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HelperHistoryPresenter extends BasePresenter<Object> implements DetailPresenter {

    private HelperHistoryService model;

    public HelperHistoryPresenter(DataView<Object> view) {
        super(view);
        model = new HelperHistoryApi();
    }

    @Override
    public void loadHelperHistory(String page) {
        view.showLoading();
        model.loadHelperHistory(page, new Callback<HelperHistory>() {

            public void handleResult(HelperHistory helperHistory, Response response) {
                if (ResponseHandler.checkResponse(helperHistory, view)) {
                    view.setData(helperHistory);
                }
            }

            @Override
            public void success(HelperHistory helperHistory, Response response) {
                handleResult(helperHistory, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The callback declares no handleError, so this reaches the presenter's method.
                handleError(retrofitError);
            }
        });
    }

    @Override
    public void loadHelperHistoryNext(String params) {
        view.showLoading();
        model.loadHelperHistoryPage(params, new Callback<HelperHistory>() {

            public void handleResult(HelperHistory helperHistory, Response response) {
                if (ResponseHandler.checkResponse(helperHistory, view)) {
                    view.setData(helperHistory);
                }
            }

            @Override
            public void success(HelperHistory helperHistory, Response response) {
                // this.handleResult here and the unqualified call in loadHelperHistory both
                // resolve to the anonymous class's own method, because Java name lookup finds the
                // innermost declaring class first.
                this.handleResult(helperHistory, response);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleError(retrofitError);
            }
        });
    }
}
