/*
 * Looks up a Base record by order number and reports it to an EntityView. The class is both the
 * presenter and its own Retrofit callback. submit shows loading and hands this presenter to the
 * service. success and failure each hide loading before showing either the entity or an error
 * message.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.BaseQueryApi;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.impl.BaseByIdServiceImpl;
import cn.fennoto.gancao.doctor.presenter.BasePresenter;
import cn.fennoto.gancao.doctor.ui.view.EntityView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaseResultPresenter implements BasePresenter,Callback {
    private BaseQueryApi service;
    private EntityView view;

    public BaseResultPresenter(EntityView view) {
        this.view = view;
        service=new BaseByIdServiceImpl();
    }

    @Override
    public void submit(String orderNo) {
        view.showLoading();
        service.fetchBaseQuery(orderNo,this);
    }

    @Override
    public void success(Object object, Response response) {
        Base base=(Base)object;
        handleBase(base,response);
    }
    public void handleBase(Base base, Response response) {
        // Hidden before the status check, so the indicator clears on both outcomes.
        view.hideLoading();
        // Status 10004 is the only status treated as an error. A reply with status 10004 shows its
        // msg text, while any other status, including 0 or negative values, goes to showEntity.
        if(base.getStatus()==10004){
            view.showError(base.getMsg());
        }else{
            view.showEntity(base);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        view.hideLoading();
        // Picks a message by RetrofitError kind: NETWORK shows a fixed timeout text, HTTP prefixes
        // the error message with a fixed label, and CONVERSION or UNEXPECTED show the raw message.
        switch (error.getKind()) {
            case NETWORK:
                view.showError("服务器超时");
                break;
            case CONVERSION:
                view.showError(error.getMessage());
                break;
            case HTTP:
                view.showError("服务器异常:" + error.getMessage());
                break;
            case UNEXPECTED:
                view.showError(error.getMessage());
                break;
        }
    }

}
