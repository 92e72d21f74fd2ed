/*
 * Loads one page of creams for a CreamListView from a CreamApi model. The state, doctor, page,
 * counsel, job-number and name arguments are passed through unchanged. A response accepted by
 * ResponseHandler.checkResponse is shown through view.showCreamList, and a Retrofit failure goes
 * to this class's own handleError. The class does not extend BasePresenter, so the view reference
 * and the error mapping live here.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.CreamService;
import cn.fennoto.gancao.doctor.models.entity.CreamList;
import cn.fennoto.gancao.doctor.models.impl.CreamApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.SixParamService;
import cn.fennoto.gancao.doctor.ui.view.CreamListView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreamListPresenter implements SixParamService {

    private CreamListView view;

    private CreamService model;

    public CreamListPresenter(CreamListView view) {
        this.view = view;
        this.model = new CreamApi();
    }

    @Override
    public void loadCreams(String state, String doctor_id, String page, String counsel_id, String job_number, String cream_name) {
        model.loadCreamList(state, doctor_id, page, counsel_id, job_number, cream_name, new Callback<CreamList>() {
            @Override
            public void success(CreamList creamList, Response response) {
                handleCreamList(creamList, response);
            }

            private void handleCreamList(CreamList creamList, Response response) {
                if (ResponseHandler.checkResponse(creamList, view)) {
                    view.showCreamList(creamList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Loading is hidden before any message is shown, so the indicator clears even for kinds that
     * fall to the default branch and show nothing. The method is public, so other callers can
     * reuse this mapping.
     */
    public void handleError(RetrofitError error) {
        view.hideLoading();
        switch (error.getKind()) {
            case CONVERSION:
                view.showError(error.getMessage());
                break;

            case HTTP:
                view.showError("服务器异常:" + error.getMessage());
                break;

            case NETWORK:
                view.showError("服务器超时");
                break;

            case UNEXPECTED:
                view.showError(error.getMessage());
                break;

            default:
                break;
        }
    }
}
