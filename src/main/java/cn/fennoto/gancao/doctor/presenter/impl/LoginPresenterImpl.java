/*
 * Each of the three requests shows the loading indicator and gets a fresh UserCallback, whose
 * passwordChange flag picks the success notice. A password change leads to onPasswordChanged, and
 * either login leads to onLoginSuccess. Both logins pass false, so the view cannot tell a password
 * login from an authcode login by the reply.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.UserApi;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.models.impl.UserServiceImpl;
import cn.fennoto.gancao.doctor.presenter.LoginPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.LoginView;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Log-in (/doctor/login, /doctor/login_authcode) and password change (/doctor/passwd) for
 * LoginActivity2 and AlterPwdActivity2, answered through LoginView.
 */
public class LoginPresenterImpl implements LoginPresenter {
    private final LoginView view;
    private final UserApi service = new UserServiceImpl();

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    @Override
    public void login(String phone, String pwd) {
        view.showLoading();
        service.loginUser(phone, pwd, new UserCallback(false));
    }

    @Override
    public void loginByAuthCode(String phone, String authcode) {
        view.showLoading();
        // The authcode login goes through UserApi.registerUser, but its reply is handled as a
        // login.
        service.registerUser(phone, authcode, new UserCallback(false));
    }

    @Override
    public void changePassword(String did, String phone, String pwdo, String pwd, String pwdre) {
        view.showLoading();
        service.updateUserPartial(did, phone, pwdo, pwd, pwdre, new UserCallback(true));
    }

    private class UserCallback implements Callback<User> {
        /**
         * Fixed when the callback is built, which happens once per request.
         */
        private final boolean passwordChange;

        UserCallback(boolean passwordChange) {
            this.passwordChange = passwordChange;
        }

        @Override
        public void success(User user, Response response) {
            // Hidden before any branch, so the indicator clears on every reply.
            view.hideLoading();
            if (!ResponseHandler.checkResponse(user, view)) {
                view.showError(user.getMsg());
            } else if (passwordChange) {
                view.onPasswordChanged(user);
            } else {
                view.onLoginSuccess(user);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            view.hideLoading();
            // The RetrofitError's message is shown as is, without going through ResponseHandler.
            view.showError(error.getMessage());
        }
    }
}
