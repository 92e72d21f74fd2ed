/*
 * Fetches a DoctorFreeEntity and hands it to the view. load() starts the request on a
 * DoctorFreeApi-backed service. The anonymous Retrofit callback forwards a successful result to
 * view.setData and a failed one to the handleError inherited from BasePresenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;

import cn.fennoto.gancao.doctor.models.DoctorFreeService;
import cn.fennoto.gancao.doctor.models.impl.DoctorFreeApi;
import cn.fennoto.gancao.doctor.presenter.VoidActionService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorFreePresenter extends BasePresenter<DoctorFreeEntity> implements VoidActionService {

    private DoctorFreeService service;

    public DoctorFreePresenter(DataView<DoctorFreeEntity> view) {
        super(view);
        this.service = new DoctorFreeApi();
    }

    @Override
    public void load() {
        // Each call issues a fresh request, and no loading state is shown before it is sent.
        service.loadDoctorFree(new Callback<DoctorFreeEntity>() {
            @Override
            public void success(DoctorFreeEntity doctorFreeEntity, Response response) {
                onDoctorFreeLoaded(doctorFreeEntity, response);
            }

            // The entity goes to the view as received, without a ResponseHandler check or a status
            // test.
            public void onDoctorFreeLoaded(DoctorFreeEntity doctorFreeEntity, Response response) {
                view.setData(doctorFreeEntity);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
