/*
 * Registers a user account by sending the phone number, auth code, both password entries, real
 * name and hospital id through UserApi2, with the presenter itself as the callback. An accepted
 * User goes to setData. Otherwise the User's msg is shown as an error.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.UserRegisterService;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.models.impl.UserApi2;
import cn.fennoto.gancao.doctor.presenter.LoginContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginPresenter extends BasePresenter implements LoginContract {

    private UserRegisterService userModel;

    public LoginPresenter(DataView view) {
        super(view);
        userModel = new UserApi2();
    }

    @Override
    public void login(String phone, String authCode, String pwd, String pwdRepeat, String realName, String hospitalId) {
        view.showLoading();
        // No local check compares pwd with pwdRepeat. Both are sent as given.
        userModel.registerUser(phone, authCode, pwd, pwdRepeat, realName, hospitalId,  this);
    }

    @Override
    public void success(Object user, Response response) {
        onUserResponse((User) user, response);
    }

    public void onUserResponse(User user, Response response) {
        if (ResponseHandler.checkResponse(user, view)) {
            view.setData(user);
        } else {
            // Reads msg from the rejected User, so the error text comes from the response body.
            view.showError(user.getMsg());
        }
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }
}
