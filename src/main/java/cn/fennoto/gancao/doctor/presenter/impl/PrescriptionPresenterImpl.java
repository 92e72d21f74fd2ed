/*
 * Drives the prescription screens: loading and paging prescription lists, checking herb lists,
 * pricing, submitting and adding prescriptions. The five list methods show loading and pass the
 * presenter itself as the retrofit callback, so their replies meet in success and
 * onPrescriptionsLoaded. Herb checks, submit and calculatePrice all call searchMedicines with the
 * shared alertCallback. That callback reports by status to the AlertListener stored by the most
 * recent call. addPrescription uses its own callback and reports through a model Callback instead
 * of a listener.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.PrescriptionModel;
import cn.fennoto.gancao.doctor.models.prefs.PrescriptionPreferences;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.impl.PrescriptionModelImpl;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrescriptionPresenterImpl extends BasePresenter implements PrescriptionPresenter {

    private PrescriptionModel prescriptionModel;

    public PrescriptionPresenterImpl(DataView view) {
        super(view);
        // The model is created per presenter; every request method below goes through it.
        prescriptionModel = new PrescriptionModelImpl();
    }

    /** The oldest prescription screen takes the replies through GenericView.showMessage. */
    public PrescriptionPresenterImpl(final GenericView<Prescriptions> view) {
        // Adapts a GenericView to the DataView that the rest of the class uses, so every setData
        // the presenter makes becomes a showMessage on the old screen.
        this(new ForwardingView<Prescriptions>(view) {
            @Override
            public void setData(Prescriptions data) {
                view.showMessage(data);
            }
        });
    }

    @Override
    public void loadPrescriptions(String url) {
        // Each list method shows loading first and passes this presenter as the callback, so its
        // reply arrives in success below.
        view.showLoading();
        prescriptionModel.loadPrescriptions(url, this);
    }

    @Override
    public void fetchPrescriptions(String token) {
        view.showLoading();
        prescriptionModel.fetchPrescriptions(token, this);
    }

    @Override
    public void queryPrescriptions(String token, String baseId, String id) {
        view.showLoading();
        prescriptionModel.queryPrescriptions(token, baseId, id, this);
    }

    @Override
    public void refreshPrescription(String clinicId) {
        view.showLoading();
        prescriptionModel.refreshPrescription(clinicId, this);
    }

    @Override
    public void queryPrescriptionsPage(String token, String before, String baseId) {
        view.showLoading();
        prescriptionModel.queryPrescriptionsPage(token, before, baseId, this);
    }

    /**
     * Shared by the five list requests; the reply is cast to Prescriptions, so a model that
     * delivered another type would fail here with a ClassCastException.
     */
    @Override
    public void success(Object prescriptions, Response response) {
        onPrescriptionsLoaded((Prescriptions) prescriptions, response);
    }

    /**
     * Set by searchMedicines, submit and calculatePrice just before their request; with only one
     * field, overlapping requests all report to whichever listener was stored last.
     */
    private AlertListener listener;

    /**
     * Shared by the three listener-based requests; it reads the listener field at reply time, not
     * at request time.
     */
    Callback<HerbsAlert> alertCallback = new Callback<HerbsAlert>() {
        @Override
        public void success(HerbsAlert herbsAlert, Response response) {
            handleAlert(herbsAlert, response);
        }

        public void handleAlert(HerbsAlert herbsAlert, Response response) {
            // Loading is hidden whatever the status, even when searchMedicines did not show it; a
            // null reply only hides loading.
            view.hideLoading();
            if (null != herbsAlert) {
                // Status 1 goes to onAlertSuccess, -1 to onAlertWarning with the message, -99 to
                // view.tokenError, and anything else, for example 0, to onAlertFailure with the
                // message.
                if (1 == herbsAlert.getStatus()) {
                    listener.onAlertSuccess(herbsAlert);
                } else if (-1 == herbsAlert.getStatus()) {
                    listener.onAlertWarning(herbsAlert, herbsAlert.getMsg());
                } else if (-99 == herbsAlert.getStatus()) {
                    view.tokenError(herbsAlert);
                } else {
                    listener.onAlertFailure(herbsAlert, herbsAlert.getMsg());
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {
            view.hideLoading();
            // Uses ResponseHandler's error handling with the view rather than the inherited
            // handleError.
            ResponseHandler.handleError(error, view);
        }
    };

    @Override
    public void searchMedicines(String token, String q, String from, String id, String zhuyu, String zhuzhi, String put, String use, String from2, String pstationId, String shIds,
                                String backdraft, String showType, String methodry, String methodCures, String method, String exceptional,
                                String contraindications, String methodFundamentalTreatment, String tag, AlertListener listener) {
        // Loading is shown only when from2 is exactly "medicine_select"; the constant-first equals
        // also makes a null from2 mean no loading.
        if ("medicine_select".equals(from2)) {
            view.showLoading();
        }
        this.listener = listener;
        // All twenty strings go through by position, and replies come back through alertCallback
        // to the listener stored on the line above.
        prescriptionModel.searchMedicines(token, q, from, id, zhuyu, zhuzhi, put, use, from2, pstationId, shIds ,
                backdraft, showType, methodry, methodCures, method, exceptional,
                contraindications, methodFundamentalTreatment, tag, alertCallback);
    }

    @Override
    public void submit(String patientName, String patientAge, String amount, String typeId, String diagnosis,
                       String isDecoctionList, String docAdvice, String others, AlertListener listener) {
        view.showLoading();
        // The listener must be stored before the request so that alertCallback can find it when
        // the reply arrives.
        this.listener = listener;
        // the herbs and the patient are those AddMedicineActivity kept for the preview
        prescriptionModel.searchMedicines(null, PrescriptionPreferences.getUserId(App.context),
                PrescriptionPreferences.getPrescriptionJson(App.context), amount, typeId, null, isDecoctionList, others,
                null, null, docAdvice, null, null, null, null, null, null, null, null, null, alertCallback);
    }

    @Override
    public void calculatePrice(String uid, String content, String amount, String typeId, String diagnosis,
                               String isDecoctionList, String docAdvice, String others, AlertListener listener) {
        view.showLoading();
        this.listener = listener;
        // Same slot layout as submit: the uid fills the second slot, the content the third and the
        // amount the fourth, but here uid and content come from the caller instead of preferences.
        prescriptionModel.searchMedicines(null, uid, content, amount, typeId, null, isDecoctionList, others,
                null, null, docAdvice, null, null, null, null, null, null, null, null, null, alertCallback);
    }

    @Override
    public void addPrescription(String uid, String content, String amount, String typeId, String registrationFee,
                                String isDecoctionList, String others, String phone,
                                final cn.fennoto.gancao.doctor.models.Callback<Prescriptions> callback) {
        // No listener is stored here; this request reports only through the callback argument.
        view.showLoading();
        // The phone goes in the first slot and registrationFee in the sixth, the slots that submit
        // and calculatePrice leave null.
        prescriptionModel.searchMedicines(phone, uid, content, amount, typeId, registrationFee, isDecoctionList, others,
                null, null, null, null, null, null, null, null, null, null, null, null, new Callback<HerbsAlert>() {
                    @Override
                    public void success(HerbsAlert alert, Response response) {
                        view.hideLoading();
                        if (alert == null) {
                            // A null reply returns without calling the callback, so the caller
                            // hears nothing back.
                            return;
                        }
                        if (alert.getStatus() == -99) {
                            // A token error is shown on the view, and the caller's callback is not
                            // called.
                            view.tokenError(alert);
                        } else if (alert.getStatus() == 1 || alert.getStatus() == -1) {
                            // 1: the list passes (3); -1: a warning the doctor confirms (4).
                            Prescriptions result = new Prescriptions();
                            result.setStatus(alert.getStatus());
                            result.setMsg(alert.getMsg());
                            // Status 1 maps to add_status 3 and -1 to 4, so a -1 reply still
                            // counts as a success for the caller.
                            result.setAdd_status(alert.getStatus() == 1 ? 3 : 4);
                            // The message is copied into the alert's herb field before the alert
                            // is attached to the result.
                            alert.setHerb(alert.getMsg());
                            result.setAlert(alert);
                            callback.onSuccess(result);
                        } else {
                            // Any other status, for example 0, becomes an Exception whose message
                            // is the server message.
                            callback.onError(new Exception(alert.getMsg()));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        view.hideLoading();
                        // The RetrofitError itself is passed on, so the caller can inspect the
                        // transport failure.
                        callback.onError(error);
                    }
                });
    }

    /**
     * Implemented by callers of searchMedicines, submit and calculatePrice; warning and failure
     * receive the server message next to the alert.
     */
    public interface AlertListener {
        void onAlertSuccess(HerbsAlert herbsAlert);
        void onAlertWarning(HerbsAlert herbsAlert, String statusMessage);
        void onAlertFailure(HerbsAlert herbsAlert, String statusMessage);
    }

    public void onPrescriptionsLoaded(Prescriptions prescriptions, Response response) {
        // A null reply returns here without hiding loading.
        if (null == prescriptions) {
            return;
        }
        // checkResponse runs first, so its handling happens for every reply; a -1 reply that it
        // rejects still reaches setData.
        if (ResponseHandler.checkResponse(prescriptions, view) || prescriptions.getStatus() == -1) {
            view.setData(prescriptions);
        }
    }

}
