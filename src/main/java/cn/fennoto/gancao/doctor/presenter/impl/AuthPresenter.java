/*
 * Drives three network calls for a doctor's account. login and requestCode report an Auth through
 * this presenter's success into handleAuth. register reports a Status through a separate
 * statusCallback that forwards the outcome to a listener. Each call shows loading first, and each
 * success handler hides it. register stores its listener in a field before posting, so the status
 * callback reads whichever listener the latest register call set.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.AuthApi;
import cn.fennoto.gancao.doctor.models.entity.Auth;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.AuthServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ChatCallback;
import cn.fennoto.gancao.doctor.presenter.AuthCodePresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Auth Presenter
 */
public class AuthPresenter extends BasePresenter implements ChatCallback, AuthCodePresenter {

    /**
     * Created in the constructor; every request goes through it.
     */
    private AuthApi repository;

    /**
     * Set by register and read only when a status reply arrives; null until register has been
     * called.
     */
    private AuthListener authCallback;

    private Callback<Status> statusCallback = new Callback<Status>() {
        @Override
        public void success(Status status, Response response) {
            handleStatus(status, response);
        }

        // A failure hides loading and shows the error. The listener is not called, since its
        // onFailure tells the user that the code is wrong.
        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }

        // Status 1 means success, and -99 goes to the view's token handler. Any other value counts
        // as a rejected code, e.g. status 0 calls onFailure.
        public void handleStatus(Status status, Response response) {
            view.hideLoading();
            if (status.getStatus() == 1) {
                authCallback.onSuccess();
            } else if (status.getStatus() == -99) {
                view.tokenError(status);
            } else {
                authCallback.onFailure();
            }
        }
    };

    public AuthPresenter(DataView view) {
        super(view);
        this.repository = new AuthServiceImpl();
    }

    @Override
    public void success(Object o, Response response) {
        handleAuth((Auth) o, response);
    }

    @Override
    public void login(String mobile, String password, String xiri_pkid, String token) {
        view.showLoading();
        repository.fetchAuth(mobile, password, xiri_pkid, token, this);
    }

    @Override
    public void requestCode(String drcdnt_name, String drcdnt_id_card) {
        view.showLoading();
        repository.fetchAuthBrief(drcdnt_name, drcdnt_id_card, this);
    }

    @Override
    public void register(String doctor_id, String token, AuthListener authListener) {
        view.showLoading();
        this.authCallback = authListener;
        repository.postAuthStatus(doctor_id, token, statusCallback);
    }

    /**
     * A null reply only hides loading. Status -99 is a token problem, 1 delivers the data, and any
     * other status shows the server's message.
     */
    public void handleAuth(Auth response, retrofit.client.Response response1) {
        view.hideLoading();
        if (response != null) {
            if (response.getStatus() == -99) {
                view.tokenError(response);
            } else if (response.getStatus() == 1) {
                view.setData(response);
            } else {
                view.showError(response.getMsg());
            }
        }
    }

    /**
     * Told the result of register: onSuccess for status 1, onFailure for every other status except
     * -99.
     */
    public interface AuthListener {
        void onSuccess();

        void onFailure();
    }
}
