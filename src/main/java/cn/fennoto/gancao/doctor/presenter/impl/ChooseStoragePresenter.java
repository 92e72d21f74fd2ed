/*
 * Sends a name, id card number, mobile and password in one request. The ChooseStorage reply goes
 * to the view when checkResponse accepts it. Loading is shown before the request, and failures go
 * to the inherited handleError, which hides it. The request uses its own anonymous callback rather
 * than the presenter's inherited success and failure.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ChooseStorageApi;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.impl.StorageModel;
import cn.fennoto.gancao.doctor.presenter.RegisterCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * chooseStorage Presenter
 */
public class ChooseStoragePresenter extends BasePresenter<ChooseStorage> implements RegisterCallback {

    private ChooseStorageApi repository;

    public ChooseStoragePresenter(DataView<ChooseStorage> view) {
        super(view);
        repository = new StorageModel();
    }

    @Override
    public void chooseStorage(String name, String idcardnum, String mobile, String password) {
        view.showLoading();
        // A fresh callback is made for each call, so overlapping calls each deliver their own
        // reply.
        repository.fetchChooseStorage(name, idcardnum, mobile, password, new Callback<ChooseStorage>() {
            @Override
            public void success(ChooseStorage chooseStorage, Response response) {
                handleChooseStorage(chooseStorage, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleChooseStorage(ChooseStorage response, retrofit.client.Response response1) {
                // A reply that checkResponse rejects is not passed to the view.
                if (ResponseHandler.checkResponse(response, view)) {
                    view.setData(response);
                }
            }
        });
    }
}
