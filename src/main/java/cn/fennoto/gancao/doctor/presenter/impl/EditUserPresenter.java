/*
 * Sends a key, a user id and a code to an ApiClient built from a url the caller gives, then shows
 * the resulting EditUser. Loading is shown before the call. The anonymous callback forwards a body
 * that passes ResponseHandler.checkResponse to view.setData and passes failures to the inherited
 * handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.EditUserService;
import cn.fennoto.gancao.doctor.models.entity.EditUser;
import cn.fennoto.gancao.doctor.models.impl.ApiClient;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.TripleCallbackService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EditUserPresenter extends BasePresenter<EditUser> implements TripleCallbackService {

    private EditUserService model;

    public EditUserPresenter(DataView<EditUser> view, String url) {
        super(view);
        // The url given to the constructor goes straight to ApiClient, and this presenter keeps no
        // copy of it. To use a different url, build a new presenter.
        model = new ApiClient(url);
    }

    @Override
    public void updateEditUser(String key, String userId, String code) {
        view.showLoading();
        model.editUser(key, userId, code, new Callback<EditUser>() {
            @Override
            public void success(EditUser editUser, Response response) {
                handleEditUser(editUser, response);
            }

            public void handleEditUser(EditUser editUser, Response response) {
                if (ResponseHandler.checkResponse(editUser, view)) {
                    view.setData(editUser);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
