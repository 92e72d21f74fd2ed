/*
 * Loads a DoctorInquiryFeeEntity for an action id and passes it to the view. loadInquiryFee sends
 * the request through an InquiryFeeApi-backed service. The anonymous callback routes success to
 * view.setData and failure to the handleError inherited from BasePresenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.DoctorInquiryFeeEntity;

import cn.fennoto.gancao.doctor.models.DoctorInquiryFeeService;
import cn.fennoto.gancao.doctor.models.impl.InquiryFeeApi;
import cn.fennoto.gancao.doctor.presenter.StringActionService;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InquiryFeePresenter extends BasePresenter<DoctorInquiryFeeEntity> implements StringActionService {

    private DoctorInquiryFeeService service;

    public InquiryFeePresenter(DataView<DoctorInquiryFeeEntity> view) {
        super(view);
        this.service = new InquiryFeeApi();
    }

    @Override
    public void loadInquiryFee(String actionId) {
        // The action id is forwarded unchanged; each call starts a separate request and shows no
        // loading state.
        service.loadDoctorInquiryFee(actionId, new Callback<DoctorInquiryFeeEntity>() {
            @Override
            public void success(DoctorInquiryFeeEntity doctorInquiryFeeEntity, Response response) {
                onInquiryFeeLoaded(doctorInquiryFeeEntity, response);
            }

            // The entity is shown exactly as received, with no ResponseHandler check or status
            // test, so whatever the service returns reaches setData.
            public void onInquiryFeeLoaded(DoctorInquiryFeeEntity doctorInquiryFeeEntity, Response response) {
                view.setData(doctorInquiryFeeEntity);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
