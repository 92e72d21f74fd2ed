/*
 * Fetches five kinds of schedule data through ScheduleApi: DoctorPlus, ScheduleDetail by two ids,
 * ScheduleDetail by three ids, a Status and ScheduleOne. Each result goes to a single DataView of
 * Object, so the view has to tell results apart by type. The two ScheduleDetail requests cannot be
 * told apart that way. Each success handler guards setData with ResponseHandler.checkResponse,
 * except the three-id lookup, which also lets a status of -1 through.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.DoctorScheduleService;
import cn.fennoto.gancao.doctor.models.entity.DoctorPlus;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.models.entity.ScheduleOne;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.ScheduleApi;
import cn.fennoto.gancao.doctor.presenter.MixedService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Schedule presenter that does not extend BasePresenter; every request shows loading, and every
 * failure handler hides it and reports the error through ResponseHandler.
 */
public class ScheduleListPresenter implements MixedService {

    /**
     * Typed to Object because five different result types are set on it.
     */
    private DataView<Object> view;
    private DoctorScheduleService model;

    public ScheduleListPresenter(DataView<Object> view) {
        this.view = view;
        model = new ScheduleApi();
    }

    @Override
    public void loadDoctorPlus(String id1, String id2) {
        view.showLoading();
        // id1 and id2 reach the model's loadDoctorPlus in the same order they arrive.
        model.loadDoctorPlus(id1, id2, new Callback<DoctorPlus>() {
            @Override
            public void success(DoctorPlus doctorPlus, Response response) {
                handleDoctorPlus(doctorPlus, response);
            }

            public void handleDoctorPlus(DoctorPlus doctorPlus, Response response) {
                if (ResponseHandler.checkResponse(doctorPlus, view)) {
                    view.setData(doctorPlus);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ResponseHandler.handleError(error, view);
            }
        });
    }

    @Override
    public void loadScheduleDetail(String id1, String id2) {
        view.showLoading();
        // This presenter's loadScheduleDetail calls the model's loadScheduleDetailByDate, and
        // loadScheduleDetailById below calls loadDoctorSchedule. Presenter and model method names
        // do not match one to one.
        model.loadScheduleDetailByDate(id1, id2, new Callback<ScheduleDetail>() {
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
                ResponseHandler.handleError(error, view);
            }
        });
    }

    @Override
    public void loadScheduleDetailById(String id1, String id2, String id3) {
        view.showLoading();
        model.loadDoctorSchedule(id1, id2, id3, new Callback<ScheduleDetail>() {
            @Override
            public void success(ScheduleDetail scheduleDetail, Response response) {
                handleScheduleDetail(scheduleDetail, response);
            }

            // For a reply with status -1, checkResponse still runs first, so whatever it does with
            // the view happens before setData runs anyway. A reply that passes the check is set
            // only once, because the or-condition stops at the first true part.
            public void handleScheduleDetail(ScheduleDetail scheduleDetail, Response response) {
                // a status of -1 is passed on to the view as well
                if (ResponseHandler.checkResponse(scheduleDetail, view) || scheduleDetail.getStatus() == -1) {
                    view.setData(scheduleDetail);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ResponseHandler.handleError(error, view);
            }
        });
    }

    @Override
    public void loadStatus(String id) {
        view.showLoading();
        // The id goes to the model's updateScheduleStatus, and the returned Status reaches the
        // same view as the schedule data, so the view must check for a Status by type.
        model.updateScheduleStatus(id, new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                handleStatus(status, response);
            }

            public void handleStatus(Status status, Response response) {
                if (ResponseHandler.checkResponse(status, view)) {
                    view.setData(status);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ResponseHandler.handleError(error, view);
            }
        });
    }

    @Override
    public void loadScheduleOne(String id) {
        view.showLoading();
        // Follows the same steps as the other four requests; a ScheduleOne that fails
        // checkResponse never reaches setData.
        model.loadScheduleOne(id, new Callback<ScheduleOne>() {
            @Override
            public void success(ScheduleOne scheduleOne, Response response) {
                handleScheduleOne(scheduleOne, response);
            }

            public void handleScheduleOne(ScheduleOne scheduleOne, Response response) {
                if (ResponseHandler.checkResponse(scheduleOne, view)) {
                    view.setData(scheduleOne);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ResponseHandler.handleError(error, view);
            }
        });
    }
}
