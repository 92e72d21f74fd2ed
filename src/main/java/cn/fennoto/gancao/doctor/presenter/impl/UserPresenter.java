/*
 * Loads a User with no arguments through UserApi and gives it to a DataView of User. Unlike most
 * presenters here, the success path has no ResponseHandler.checkResponse step, so every User body
 * goes straight to view.setData. Failures go to the inherited handleError, and no loading is
 * shown.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.UserService;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.models.impl.UserApi;
import cn.fennoto.gancao.doctor.presenter.NoArgService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserPresenter extends BasePresenter<User> implements NoArgService {

    private UserService model;

    public UserPresenter(DataView<User> view) {
        super(view);
        model = new UserApi();
    }

    @Override
    public void loadUser() {
        model.loadUser(new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                handleUser(user, response);
            }

            public void handleUser(User user, Response response) {
                // The body goes to setData exactly as received, including any status or message it
                // carries.
                view.setData(user);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
