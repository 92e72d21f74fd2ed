/*
 * Loads a doctor's service type, service forms and service times through ServiceApi and routes
 * each reply. The service-type reply comes back through this presenter's own success method and
 * goes to the view's setData. Form and time replies come through the two inner callbacks, which
 * hide loading and then switch on the status: -99 goes to the view's tokenError, 1 goes to the
 * listener's onSuccess, and anything else goes to onError. The listener for a reply is whatever
 * the most recent load call stored in the matching field.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.ServiceFormService;
import cn.fennoto.gancao.doctor.models.entity.ServiceForm;
import cn.fennoto.gancao.doctor.models.entity.ServiceTime;
import cn.fennoto.gancao.doctor.models.entity.ServiceType;
import cn.fennoto.gancao.doctor.models.impl.ServiceApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServicePresenterImpl extends BasePresenter implements cn.fennoto.gancao.doctor.presenter.ServicePresenter {


    private ServiceFormService serviceModel;
    /**
     * Each form load overwrites this field, so if two form loads overlap, both replies reach the
     * later listener.
     */
    private ServiceFormCallback formListener;
    private ServiceTimeCallback timeListener;

    public ServicePresenterImpl(DataView view) {
        super(view);
        serviceModel = new ServiceApi();
    }

    public interface ServiceFormCallback {
        void onSuccess(ServiceForm serviceForm);

        void onError(ServiceForm serviceForm);
    }

    public interface ServiceTimeCallback {
        void onSuccess(ServiceTime serviceTime);

        void onError(ServiceTime serviceTime);
    }

    @Override
    public void loadServiceType(String docId) {
        // This presenter is passed as the callback, so the type reply arrives in success below.
        serviceModel.loadServiceType(docId, this);
    }

    @Override
    public void loadServiceForm(String docId, String formId, ServiceFormCallback listener) {
        this.formListener = listener;
        // Only the single-form load shows loading, but both callbacks hide it on every non-failure
        // reply.
        view.showLoading();
        serviceModel.loadServiceForm(docId, formId, formCallback);
    }

    @Override
    public void loadServiceForms(String docId, ServiceFormCallback listener) {
        this.formListener = listener;
        serviceModel.loadServiceFormList(docId, formCallback);
    }

    @Override
    public void loadServiceTimes(String docId, ServiceTimeCallback listener) {
        this.timeListener = listener;
        serviceModel.loadServiceTime(docId, timeCallback);
    }

    @Override
    public void success(Object data, Response response) {
        // Only the service-type load passes this presenter as its callback, so the body is cast to
        // ServiceType.
        onTypeResult((ServiceType) data, response);
    }

    public void onTypeResult(ServiceType serviceType, Response response) {
        view.hideLoading();
        // setData runs only when checkResponse returns true.
        if (ResponseHandler.checkResponse(serviceType, view)) {
            view.setData(serviceType);
        }
    }

    Callback<ServiceForm> formCallback = new Callback<ServiceForm>() {
        @Override
        public void success(ServiceForm serviceForm, Response response) {
            handleForm(serviceForm, response);
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }

        public void handleForm(ServiceForm serviceForm, Response response) {
            view.hideLoading();
            // With a null body, loading is hidden but no listener or view callback runs, so the
            // caller hears nothing.
            if (serviceForm == null) return;
            // -99 signals a token error
            if (serviceForm.getStatus() == -99) {
                view.tokenError(serviceForm);
            } else if (serviceForm.getStatus() == 1) {
                formListener.onSuccess(serviceForm);
            } else {
                formListener.onError(serviceForm);
            }
        }
    };

    Callback<ServiceTime> timeCallback = new Callback<ServiceTime>() {
        @Override
        public void success(ServiceTime serviceTime, Response response) {
            handleTime(serviceTime, response);
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }

        // Like handleForm, a null body is ignored after hiding loading.
        public void handleTime(ServiceTime serviceTime, Response response) {
            view.hideLoading();
            if (serviceTime == null) return;
            if (serviceTime.getStatus() == -99){
                view.tokenError(serviceTime);
            }else if (serviceTime.getStatus() == 1) {
                // timeListener is set by loadServiceTimes, which must be called before this reply
                // arrives.
                timeListener.onSuccess(serviceTime);
            } else {
                timeListener.onError(serviceTime);
            }
        }
    };

}
