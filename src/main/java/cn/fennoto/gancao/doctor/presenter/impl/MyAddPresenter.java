/*
 * Loads address data for a token, an invite status and an addressee id, with the presenter itself
 * as the callback. On success it hides the indicator, ignores a null body, sends a status of -99
 * to tokenError and sends any other status to setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.AddressService;
import cn.fennoto.gancao.doctor.models.entity.MyAdd;
import cn.fennoto.gancao.doctor.models.impl.MyAddApi;
import cn.fennoto.gancao.doctor.presenter.MyAddContract;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class MyAddPresenter extends BasePresenter implements MyAddContract {
    private AddressService addModel;

    public MyAddPresenter(DataView view) {
        super(view);
        addModel = new MyAddApi();
    }

    @Override
    public void loadMyAdd(String token, String invite_status, String addresseeId) {
        view.showLoading();
        addModel.loadMyAdd(token, invite_status, addresseeId, this);
    }

    public void onMyAddLoaded(MyAdd myAdd, Response response) {
        view.hideLoading();
        if (myAdd != null) {
            if (myAdd.getStatus() == -99) {
                view.tokenError(myAdd);
            } else {
                view.setData(myAdd);
            }
        }
    }

    @Override
    public void success(Object myAdd, Response response) {
        // The cast assumes that loadMyAdd is the only request answered through this presenter,
        // which holds in this class.
        this.onMyAddLoaded((MyAdd) myAdd, response);
    }

}
