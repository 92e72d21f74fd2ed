/*
 * Logs in as soon as it is constructed, by passing the credentials to a UserPresenter2 that
 * reports back through this UserInfoView. In showUserInfo it sets the online status to "0" when
 * the user's data says so, saves the user with UserPrefs and then calls onLoginComplete.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.presenter.LoginContract2;
import cn.fennoto.gancao.doctor.presenter.impl.UserPresenter2;
import cn.fennoto.gancao.doctor.ui.view.UserInfoView;

public class LoginHelper implements UserInfoView {

    private LoginContract2 presenter;
    private Activity activity;
    private LoginCallback callback;
    private String username;
    private String password;

    public LoginHelper(Activity activity,String username,String password,LoginCallback callback) {
        this.password = password;
        this.username = username;
        this.activity = activity;
        this.callback = callback;
        presenter = new UserPresenter2(this);
        presenter.login(username, password);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Errors, token errors and update notices are ignored, so the callback never fires for a
     * failed login.
     */
    @Override
    public void showError(String text) {

    }

    @Override
    public void tokenError(Base base) {

    }

    @Override
    public void isUpdate(Base base) {

    }

    @Override
    public void showUserInfo(User user) {
        // Only the "0" case is written; for any other value App.setOnlineStatus is not called.
        if ("0".equals(user.getData().getIs_online())) {
            App.setOnlineStatus(activity, "0");
        }


        UserPrefs.saveUserInfo(activity, user);

        callback.onLoginComplete();
    }

    public interface LoginCallback {
        void onLoginComplete();
    }
}
