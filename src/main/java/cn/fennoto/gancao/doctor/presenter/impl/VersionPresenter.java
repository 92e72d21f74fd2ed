/*
 * Checks for an app update by requesting version data, with this presenter as the callback.
 * Accepted replies go to VersionView.setData, and failures are handed to
 * ResponseHandler.handleError together with the view. No loading indicator is shown.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.VersionApi;
import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.models.impl.VersionServiceImpl;
import cn.fennoto.gancao.doctor.presenter.RedPackPresenter2;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.VersionView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VersionPresenter implements RedPackPresenter2,Callback {
    private VersionApi service;
    private VersionView view;

    public VersionPresenter(VersionView view) {
        this.view = view;
        service=new VersionServiceImpl();
    }

    @Override
    public void checkVersion() {
        // Sends the fixed argument "1" on every check; callers cannot change it.
        service.fetchVersion("1",this);
    }

    @Override
    public void success(Object object, Response response) {
        // The cast requires fetchVersion to reply with a Version object.
        Version version=(Version)object;
        handleVersion(version,response);
    }

    public void handleVersion(Version version, Response response) {
        if(!ResponseHandler.checkResponse(version,view)){
            return;
        }
        view.setData(version);
    }

    @Override
    public void failure(RetrofitError error) {
        // Unlike most presenters here, error messages come from the shared ResponseHandler rather
        // than a local switch.
        ResponseHandler.handleError(error,view);
    }

}
