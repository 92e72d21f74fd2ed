/*
 * Looks up an HXUser by action id, passing the presenter itself as the callback. The result
 * arrives in success, is cast to HXUser, and is shown only if ResponseHandler.checkResponse
 * accepts it.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.HXUser;

import cn.fennoto.gancao.doctor.models.HXUserService;
import cn.fennoto.gancao.doctor.models.impl.HXUserApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.StringQueryService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class HXUserPresenter extends BasePresenter implements StringQueryService {
    private HXUserService service;

    @Override
    public void success(Object o, Response response) {
        onHXUserLoaded((HXUser) o, response);
    }

    public HXUserPresenter(DataView view) {
        super(view);
        service = new HXUserApi();
    }


    @Override
    public void query(String actionId) {
        // No loading state is shown before this request is sent, and the response comes back
        // through success above.
        service.loadHXUser(actionId, this);
    }

    public void onHXUserLoaded(HXUser hxUser, Response response){
        if (ResponseHandler.checkResponse(hxUser, view)) {
            view.setData(hxUser);
        }
    }
}
