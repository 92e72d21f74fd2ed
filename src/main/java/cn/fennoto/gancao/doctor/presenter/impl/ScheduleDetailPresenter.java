/*
 * Loads a ScheduleDetail either by one id or by two ids through DoctorScheduleApi and sets it on
 * the view when ResponseHandler.checkResponse passes. Neither request calls showLoading. The two
 * success handlers are separate copies, so a change to one does not reach the other.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ScheduleService;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.models.impl.DoctorScheduleApi;
import cn.fennoto.gancao.doctor.presenter.PairCallbackService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ScheduleDetailPresenter extends BasePresenter<ScheduleDetail> implements PairCallbackService {

    private ScheduleService model;

    /**
     * The view is typed to ScheduleDetail, so both callbacks can pass their body straight to
     * setData.
     */
    public ScheduleDetailPresenter(DataView<ScheduleDetail> view) {
        super(view);
        model = new DoctorScheduleApi();
    }

    @Override
    public void loadScheduleDetail(String id) {
        // Calls the model's loadScheduleDetailById here, while loadScheduleDetailByDate below
        // calls the model's two-argument loadScheduleDetail. Presenter and model names do not line
        // up.
        model.loadScheduleDetailById(id, new Callback<ScheduleDetail>() {
            @Override
            public void success(ScheduleDetail scheduleDetail, Response response) {
                handleScheduleDetail(scheduleDetail, response);
            }

            public void handleScheduleDetail(ScheduleDetail scheduleDetail, Response response) {
                if (ResponseHandler.checkResponse(scheduleDetail, view)) {
                    view.setData(scheduleDetail);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void loadScheduleDetailByDate(String id1, String id2) {
        model.loadScheduleDetail(id1, id2, new Callback<ScheduleDetail>() {
            @Override
            public void success(ScheduleDetail scheduleDetail, Response response) {
                handleScheduleDetail(scheduleDetail, response);
            }

            public void handleScheduleDetail(ScheduleDetail scheduleDetail, Response response) {
                if (ResponseHandler.checkResponse(scheduleDetail, view)) {
                    view.setData(scheduleDetail);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
