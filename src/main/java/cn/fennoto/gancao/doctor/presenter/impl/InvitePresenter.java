/*
 * Loads the invitation index and the detail of one invitation. Each request uses its own Retrofit
 * callback, which sends accepted results to the view and failures to the inherited handleError.
 * Both methods show the loading indicator before the request.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.InviteService;
import cn.fennoto.gancao.doctor.models.entity.InviteDetail;
import cn.fennoto.gancao.doctor.models.entity.InviteIndex;
import cn.fennoto.gancao.doctor.models.impl.InviteApi;
import cn.fennoto.gancao.doctor.presenter.InviteContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InvitePresenter extends BasePresenter<Object> implements InviteContract {

    private InviteService model;

    public InvitePresenter(DataView<Object> view) {
        super(view);
        this.model = new InviteApi();
    }

    @Override
    public void loadInviteIndex() {
        view.showLoading();
        // The index request carries no token and no id.
        model.loadInviteIndex(new Callback<InviteIndex>() {
            @Override
            public void success(InviteIndex inviteIndex, Response response) {
                onInviteIndexLoaded(inviteIndex, response);
            }

            public void onInviteIndexLoaded(InviteIndex data, Response response) {
                if (ResponseHandler.checkResponse(data, view)) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadInviteDetail(String token, String invite_id) {
        view.showLoading();
        model.loadInviteDetail(token, invite_id, new Callback<InviteDetail>() {
            @Override
            public void success(InviteDetail inviteDetail, Response response) {
                onInviteDetailLoaded(inviteDetail, response);
            }

            public void onInviteDetailLoaded(InviteDetail data, Response response) {
                // A detail is shown when checkResponse accepts it, or else when its status is -1.
                // Because || short-circuits, getStatus is read only when checkResponse returns
                // false. For example, a body with status -1 that fails the check is still passed
                // to setData.
                if (ResponseHandler.checkResponse(data, view)||data.getStatus()==-1) {
                    view.setData(data);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
