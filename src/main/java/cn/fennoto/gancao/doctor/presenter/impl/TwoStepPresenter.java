/*
 * Submits four values for a user id and forwards the Status reply to the view when checkResponse
 * accepts it. The user id given to the constructor goes into StatusApiImpl, and submit also takes
 * a userid argument of its own. The reply comes back through success as a Status, and failures go
 * to the inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import android.util.Log;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.StatusApiImpl;
import cn.fennoto.gancao.doctor.presenter.ConsultSaveCallback;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class TwoStepPresenter extends BasePresenter implements ConsultSaveCallback {

    StatusApiImpl repository;

    public TwoStepPresenter(DataView view,String userId) {
        super(view);
        // Each presenter builds its own data source with the constructor's userId.
        this.repository = new StatusApiImpl(userId);
    }

    @Override
    public void submit(String userid,String drcleft,String drcright,String askleft,String askright) {
        // No loading indicator is shown for this request.
        repository.postStatus(userid,drcleft,drcright,askleft,askright, this);
    }
    public void handleStatus(Status response, Response response1) {
        // Logs a success line on every reply, before checkResponse decides.
        Log.d("success","成功了！！！");
        if (ResponseHandler.checkResponse(response, view)) {
            Log.d("success", "成功了2");
            view.setData(response);
        }
    }
    @Override
    public void success(Object o, Response response) {
        handleStatus((Status) o,response);
    }
}
