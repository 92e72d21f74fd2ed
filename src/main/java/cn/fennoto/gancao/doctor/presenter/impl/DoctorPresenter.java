/*
 * Handles a doctor record, doctor info and status changes through one DoctorApi, returning results
 * in two ways. loadDoctor passes the presenter itself as callback, so a Doctor comes back through
 * success and reaches view.setData; updateDoctor does the same with its own anonymous callback.
 * loadDoctorInfo, changeStatus and changeStatusSimple instead store a caller's listener in a field
 * and route the reply through one of three shared callback fields, which call that listener. Every
 * request shows loading first, and each failure path ends in BasePresenter's failure.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.DoctorService;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.DoctorInfo;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.impl.DoctorApi;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorPresenter extends BasePresenter implements ListService {

    public interface DoctorInfoListener {
        void onDoctorInfo(DoctorInfo doctorInfo);
    }
    public interface StatusListener {
        void onStatus(Status status);
    }

    private DoctorService model;
    /**
     * Only one info listener is held. Each loadDoctorInfo call replaces it, so a reply to an
     * earlier pending call reaches whichever listener was set last.
     */
    private DoctorInfoListener infoListener;
    /**
     * Shared by changeStatus and changeStatusSimple, so whichever of them ran last decides which
     * listener the next status reply reaches.
     */
    private StatusListener statusListener;

    public DoctorPresenter(DataView view) {
        super(view);
        model = new DoctorApi();
    }

    @Override
    public void loadDoctor(String key) {
        view.showLoading();
        model.loadDoctorById(key, this);
    }

    @Override
    public void updateDoctor(String uerId, String key, String email, String qq, String nickname, String sex, String phone) {
        view.showLoading();
        // All seven values go to model.loadDoctor in the order received, so callers must keep that
        // order.
        model.loadDoctor(uerId, key, email, qq, nickname, sex, phone, new Callback<Doctor>() {
            @Override
            public void success(Doctor doctor, Response response) {
                handleDoctor(doctor, response);
            }

            public void handleDoctor(Doctor doctor, Response response) {
                if (ResponseHandler.checkResponse(doctor, view)) {
                    view.setData(doctor);
                }
            }

            // Update failures go to the shared error handling.
            @Override
            public void failure(RetrofitError error) {
                handleError2(error);
            }
        });
    }

    @Override
    public void loadDoctorInfo(String key, DoctorInfoListener listener) {
        view.showLoading();
        this.infoListener = listener;
        model.loadDoctorInfo(key, infoCallback);
    }

    @Override
    public void changeStatus(String key, String type, String id, StatusListener listener) {
        view.showLoading();
        this.statusListener = listener;
        model.updateDoctorStatus(key, type, id, statusCallback);
    }

    @Override
    public void changeStatusSimple(String key, String dockType, StatusListener listener) {
        view.showLoading();
        this.statusListener = listener;
        // Unlike changeStatus, this uses errorStatusCallback. A status that fails the check is
        // shown with showError and never reaches the listener.
        model.setDoctorStatus(key, dockType, errorStatusCallback);
    }

    public void handleDoctor(Doctor doctor, Response response) {
        if (ResponseHandler.checkResponse(doctor, view)) {
            view.setData(doctor);
        }
    }

    @Override
    public void success(Object obj, Response response) {
        // The cast holds because only loadDoctor passes this presenter as callback; updateDoctor
        // uses its own anonymous one.
        handleDoctor((Doctor) obj, response);
    }

    /**
     * checkResponse still runs before the listener is called, so whatever it does with the view
     * happens first. The listener then gets the status either way.
     */
    public Callback<Status> statusCallback = new Callback<Status>() {
        @Override
        public void success(Status status, Response response) {
            handleStatus(status, response);
        }

        public void handleStatus(Status status, Response response) {
            if (ResponseHandler.checkResponse(status, view)) {
                statusListener.onStatus(status);
            } else {
                // the listener also receives failed statuses
                statusListener.onStatus(status);
            }

        }

        @Override
        public void failure(RetrofitError error) {
            handleError2(error);
        }
    };

    public Callback<Status> errorStatusCallback = new Callback<Status>() {
        @Override
        public void success(Status status, Response response) {
            handleStatus(status, response);
        }

        public void handleStatus(Status status, Response response) {
            if (ResponseHandler.checkResponse(status, view)) {
                statusListener.onStatus(status);
            } else {
                view.showError(status.getMsg());
            }

        }

        @Override
        public void failure(RetrofitError error) {
            handleError2(error);
        }
    };

    public Callback<DoctorInfo> infoCallback = new Callback<DoctorInfo>() {
        @Override
        public void success(DoctorInfo doctorInfo, Response response) {
            handleDoctorInfo(doctorInfo, response);
        }

        // A DoctorInfo that fails the check never reaches infoListener, so the caller's listener
        // may not be called at all for that request.
        public void handleDoctorInfo(DoctorInfo doctorInfo, Response response) {
            if (ResponseHandler.checkResponse(doctorInfo, view)) {
                infoListener.onDoctorInfo(doctorInfo);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            handleError2(error);
        }
    };

    /**
     * Inside an anonymous Callback, an unqualified failure call resolves to the callback's own
     * failure method. This named wrapper is how those callbacks reach BasePresenter's failure
     * handling.
     */
    public void handleError2(RetrofitError error) {
        super.failure(error);
    }

}
