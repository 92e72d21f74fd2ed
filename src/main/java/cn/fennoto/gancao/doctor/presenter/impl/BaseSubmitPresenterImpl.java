/*
 * Posts a URL and a disease string to the base service and gives the reply to the attached view.
 * An anonymous retrofit callback passes a successful Base to the view only when
 * ResponseHandler.checkResponse accepts it. Transport failures go to the inherited handleError. No
 * loading indicator is shown before the request starts, so the view stays idle until a reply
 * arrives.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BaseApi;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.impl.BaseServiceImpl;
import cn.fennoto.gancao.doctor.presenter.BaseSubmitPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaseSubmitPresenterImpl extends BasePresenter<Object> implements BaseSubmitPresenter {

    /**
     * Created in the constructor, so each presenter instance has its own service object from the
     * start.
     */
    private BaseApi baseModel;

    public BaseSubmitPresenterImpl(DataView<Object> view) {
        super(view);
        baseModel = new BaseServiceImpl();
    }

    @Override
    public void submitBase(String url, String disease) {
        baseModel.postBase(url, disease, new Callback<Base>() {
            @Override
            public void success(Base base, Response response) {
                handleBase(base, response);
            }

            public void handleBase(Base base, Response response) {
                if (ResponseHandler.checkResponse(base, view)) {
                    view.setData(base);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

}
