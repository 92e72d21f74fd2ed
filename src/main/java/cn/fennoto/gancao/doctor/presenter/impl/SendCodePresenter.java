/*
 * Queries a status for a send-code string and forwards it to the view when checkResponse accepts
 * it. loadStatus passes this presenter as the callback, so the reply arrives at success. There it
 * is cast to Status and handled in handleStatus, which writes debug log lines before and after the
 * check.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import android.util.Log;

import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.StatusByIdServiceImpl;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.StatusCallback;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class SendCodePresenter extends BasePresenter implements StatusCallback{
    /**
     * Created as the object is built, before the constructor body runs.
     */
    StatusByIdServiceImpl repository = new StatusByIdServiceImpl();
    public SendCodePresenter(DataView view, String userId) {
        super(view);

    }



    @Override
    public void loadStatus(String sendcodeStr) {
        repository.fetchStatusQuery(sendcodeStr, this);
    }

    public void handleStatus(Status response, retrofit.client.Response response1) {
        // Logs a success line on every reply, including replies that checkResponse then rejects.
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
