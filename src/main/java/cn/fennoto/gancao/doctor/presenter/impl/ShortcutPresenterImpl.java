/*
 * Loads a shortcut by id and posts shortcut statuses for one id or a pair of ids. The load uses
 * the presenter as callback and shows the Shortcut on the view. Each status post gets a fresh
 * callback from statusCallback, which reports an accepted Status to the listener given for that
 * post. Failures of both kinds go through the presenter's inherited failure.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ShortcutApi;
import cn.fennoto.gancao.doctor.models.entity.Shortcut;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.ShortcutServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.ShortcutPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShortcutPresenterImpl extends BasePresenter implements ShortcutPresenter {

    private ShortcutApi shortcutModel;

    public ShortcutPresenterImpl(DataView view) {
        super(view);
        shortcutModel = new ShortcutServiceImpl();
    }

    @Override
    public void loadShortcut(String id) {
        view.showLoading();
        shortcutModel.fetchShortcut(id, this);
    }

    @Override
    public void success(Object shortcut, Response response) {
        onShortcutReceived((Shortcut) shortcut, response);
    }

    public void onShortcutReceived(Shortcut shortcut, Response response) {
        // Loading is hidden before the check, so a rejected reply still clears the indicator.
        view.hideLoading();
        if (ResponseHandler.checkResponse(shortcut, view)) {
            view.setData(shortcut);
        }
    }

    /**
     * Receives a status accepted by checkResponse for one specific post.
     */
    public interface ShortcutListener {
        void onShortcutStatus(Status status);
    }

    /**
     * A callback for one status post, so overlapping posts each report to their own listener.
     */
    Callback<Status> statusCallback(final ShortcutListener listener) {
        // The listener is captured per callback, so nothing is stored on the presenter between
        // posts.
        return new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                handleStatus(status, response);
            }

            public void handleStatus(Status status, Response response) {
                // Only an accepted status reaches the listener; this method itself makes no
                // hideLoading call.
                if (ResponseHandler.checkResponse(status, view)) {
                    listener.onShortcutStatus(status);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Qualified with the outer class so the presenter's own failure handling runs
                // rather than a method of the anonymous callback.
                ShortcutPresenterImpl.this.failure(error);
            }
        };
    }

    @Override
    public void loadShortcutById(String id, ShortcutListener listener) {
        view.showLoading();
        // Single-id post; the reply goes to this call's listener.
        shortcutModel.postStatusAlt(id, statusCallback(listener));
    }

    @Override
    public void loadShortcutByPair(String id1, String id2, ShortcutListener listener) {
        view.showLoading();
        // Two-id post; the ids are passed in the order given.
        shortcutModel.postStatusById(id1, id2, statusCallback(listener));
    }

}
