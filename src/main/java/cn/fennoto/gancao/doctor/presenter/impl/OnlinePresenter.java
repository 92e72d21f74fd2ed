/*
 * Reads and changes an online state for a key through OnlineApi, along two paths. loadOnline and
 * loadOfflineStatus pass the presenter itself as callback, so their replies are cast to Status in
 * success and reach view.setData after ResponseHandler.checkResponse. fetchOnline instead stores a
 * listener and routes an Online reply through the private callback field to that listener. Each
 * request shows loading first.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.OnlineService;
import cn.fennoto.gancao.doctor.models.entity.Online;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.OnlineApi;
import cn.fennoto.gancao.doctor.presenter.OptionService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlinePresenter extends BasePresenter implements OptionService {

    public interface OnlineListener {
        void onOnline(Online online);
    }

    /**
     * Replaced on each fetchOnline call, so a reply to an earlier pending call reaches the latest
     * listener.
     */
    private OnlineListener listener;
    private OnlineService model;

    public OnlinePresenter(DataView view) {
        super(view);
        model = new OnlineApi();
    }

    @Override
    public void loadOnline(String key) {
        view.showLoading();
        model.loadOnlineStatus(key, this);
    }

    @Override
    public void loadOfflineStatus(String key) {
        view.showLoading();
        model.updateOnlineStatus(key, this);
    }

    public void handleStatus(Status status, Response response) {
        if (ResponseHandler.checkResponse(status, view)) {
            view.setData(status);
        }
    }

    @Override
    public void fetchOnline(String key, OnlineListener listener) {
        this.listener = listener;
        view.showLoading();
        model.loadOnline(key, callback);
    }

    @Override
    public void success(Object obj, Response response) {
        // Both loadOnline and loadOfflineStatus hand this presenter to the model, so both replies
        // must be a Status for this cast to hold.
        handleStatus((Status) obj, response);
    }

    private Callback<Online> callback = new Callback<Online>() {
        @Override
        public void success(Online online, Response response) {
            handleOnline(online, response);
        }

        public void handleOnline(Online online, Response response) {
            if (ResponseHandler.checkResponse(online, view)) {
                listener.onOnline(online);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            handleError3(error);
        }
    };

    /**
     * Exists because an unqualified failure call inside the anonymous callback resolves to the
     * callback's own method. This wrapper reaches BasePresenter's failure instead.
     */
    public void handleError3(RetrofitError error) {
        super.failure(error);
    }
}
