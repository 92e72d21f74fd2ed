/*
 * Loads speed data for a URL, a page and an age, using the presenter as callback. The reply goes
 * through onSpeedReceived, which hides loading and sends a -99 status to tokenError and anything
 * else to setData.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.SpeedApi;
import cn.fennoto.gancao.doctor.models.entity.Speed;
import cn.fennoto.gancao.doctor.models.impl.SpeedServiceImpl;
import cn.fennoto.gancao.doctor.presenter.SpeedPresenter2;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

public class SpeedPresenterImpl extends BasePresenter implements SpeedPresenter2 {

    private SpeedApi speedModel;

    public SpeedPresenterImpl(DataView view) {
        super(view);
        speedModel = new SpeedServiceImpl();
    }

    @Override
    public void loadSpeed(String url, String page, String age) {
        view.showLoading();
        speedModel.fetchSpeed(url, page, age, this);
    }

    @Override
    public void success(Object speed, Response response) {
        onSpeedReceived((Speed) speed, response);
    }

    public void onSpeedReceived(Speed speed, Response response) {
        // Hidden first, so a null reply still clears loading and then does nothing more.
        view.hideLoading();
        if (null != speed) {
            // Only -99 is singled out; other statuses reach setData without a ResponseHandler
            // check.
            if (-99 == speed.getStatus()) {
                view.tokenError(speed);
            } else {
                view.setData(speed);
            }
        }
    }

}
