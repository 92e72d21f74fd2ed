/*
 * Loads Msg data either by a pattern or by a token, and shows accepted results through a view
 * typed to Msg. Each load builds its own anonymous Retrofit callback, so the two requests hold no
 * shared state in this presenter apart from the model and the view. Because the view is a
 * DataView<Msg>, both requests deliver the same type to setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.MsgService2;
import cn.fennoto.gancao.doctor.models.entity.Msg;
import cn.fennoto.gancao.doctor.models.impl.MsgApi;
import cn.fennoto.gancao.doctor.presenter.MsgContract;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Both loads share the same success handling, and both pass a failed request to handleError.
 */
public class MsgPresenter extends BasePresenter<Msg> implements MsgContract {

    private MsgService2 msgModel;

    public MsgPresenter(DataView<Msg> view) {
        super(view);
        msgModel = new MsgApi();
    }

    @Override
    public void loadMsg(String pattern) {
        view.showLoading();
        // The indicator is shown before the request. This class does not hide it on success, so
        // that is left to the view or to checkResponse.
        msgModel.loadMsg(pattern, new Callback<Msg>() {
            @Override
            public void success(Msg msg, Response response) {
                onMsgLoaded(msg, response);
            }

            public void onMsgLoaded(Msg msg, Response response) {
                if (ResponseHandler.checkResponse(msg, view)) {
                    view.setData(msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // handleError is inherited, not defined in this class.
                handleError(error);
            }
        });
    }

    @Override
    public void loadMsgDetail(String token) {
        view.showLoading();
        // loadMsgDetail sends the token to loadMsgStatus. The reply has the same Msg type as the
        // one from loadMsg, so the view cannot tell the two replies apart by their class.
        msgModel.loadMsgStatus(token, new Callback<Msg>() {
            @Override
            public void success(Msg msg, Response response) {
                onMsgLoaded(msg, response);
            }

            public void onMsgLoaded(Msg msg, Response response) {
                if (ResponseHandler.checkResponse(msg, view)) {
                    view.setData(msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
