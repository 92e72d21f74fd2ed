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

/**
 * Presenter for shortcuts. Loaded shortcuts reach the view, while status posts go to a per-call
 * ShortcutListener.
 */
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
        // Loading is hidden before the check, so it is cleared even when the response is rejected.
        view.hideLoading();
        if (ResponseHandler.checkResponse(shortcut, view)) {
            view.setData(shortcut);
        }
    }

    public interface ShortcutListener {
        void onShortcutStatus(Status status);
    }

    /**
     * Only one listener is held. Overlapping status posts all report to the most recently passed
     * listener.
     */
    private ShortcutListener listener;

    Callback<Status> statusCallback = new Callback<Status>() {
        @Override
        public void success(Status status, Response response) {
            handleStatus(status, response);
        }

        public void handleStatus(Status status, Response response) {
            // The listener must already be set, since it is called without a null check.
            if (ResponseHandler.checkResponse(status, view)) {
                listener.onShortcutStatus(status);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Failures are passed to this presenter's own failure method, not to handleError.
            ShortcutPresenterImpl.this.failure(error);
        }
    };

    @Override
    public void loadShortcutById(String id, ShortcutListener listener) {
        view.showLoading();
        // The listener is assigned before the request so the callback can find it.
        this.listener = listener;
        shortcutModel.postStatusAlt(id, statusCallback);
    }

    @Override
    public void loadShortcutByPair(String id1, String id2, ShortcutListener listener) {
        view.showLoading();
        this.listener = listener;
        // This is the same flow as loadShortcutById, but it posts two ids.
        shortcutModel.postStatusById(id1, id2, statusCallback);
    }

}
