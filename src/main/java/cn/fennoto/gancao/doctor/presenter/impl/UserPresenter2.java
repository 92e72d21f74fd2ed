/*
 * Handles registration, password login, auth-code login and profile updates for a UserInfoView,
 * acting as the Retrofit callback for all four. Each request shows loading first. success casts
 * the reply to User and then shows either the user info or the reply's message. failure hides
 * loading and shows one of two fixed texts.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import android.util.Log;

import cn.fennoto.gancao.doctor.models.UserApi;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.models.impl.UserServiceImpl;
import cn.fennoto.gancao.doctor.presenter.LoginContract2;
import cn.fennoto.gancao.doctor.presenter.LoginPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.UserInfoView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * description: 登录、注册等用户业务操作
 */

public class UserPresenter2 implements LoginContract2, LoginPresenter, Callback {
    private UserApi service;
    private UserInfoView view;

    public UserPresenter2(UserInfoView view) {
        this.view = view;
        service = new UserServiceImpl();
    }

    /**
     * @param prodId         产品id
     * @param pageProd       页面标识码
     * @param phone          手机号
     * @param nickname       昵称
     * @param city           城市
     * @param province       省份
     * @param channelName    渠道名称
     * @param channelShortId 渠道id
     */
    @Override
    public void register(String prodId, String pageProd, String phone, String nickname, String city, String province, String channelName, String channelShortId) {
        view.showLoading();
        service.updateUserFull(prodId, pageProd, phone, nickname, city, province, channelName, channelShortId, this);
    }

    @Override
    public void login(String phone, String pwd) {
        view.showLoading();
        service.loginUser(phone, pwd, this);
    }

    @Override
    public void loginByAuthCode(String pagePord, String phone) {
        view.showLoading();
        // Auth-code login goes through service.registerUser with the page code and phone.
        service.registerUser(pagePord, phone, this);
    }

    @Override
    public void changePassword(String token, String phone, String nickName, String city, String province) {
        view.showLoading();
        // Forwards the token, phone, nickName, city and province to updateUserPartial.
        service.updateUserPartial(token, phone, nickName, city, province, this);
    }

    @Override
    public void success(Object object, Response response) {
        // Every request here must reply with a User, or the cast throws ClassCastException.
        User user = (User) object;
        handleUser(user, response);
    }

    public void handleUser(User user, Response response) {
        if (!ResponseHandler.checkResponse(user, view)) {
            // On rejection the reply's msg is shown in addition to whatever checkResponse did with
            // the view.
            view.showError(user.getMsg());
            return;
        } else {
            // Debug log written on each accepted reply before the view is updated.
            Log.d("suc", "sss");
            view.showUserInfo(user);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Loading is cleared before either message is chosen.
        view.hideLoading();
        // NETWORK errors show a timeout message; all other kinds show a server error message.
        switch (error.getKind()) {
            case NETWORK:
                view.showError("服务器超时");
                break;
            case HTTP:
            default:
                view.showError("服务器异常");
                break;
        }
    }

}
