/*
 * Drives the patient screens: it adds a patient, looks one up by phone, loads patient info,
 * updates disease and suffering text, and loads a Power for a doctor, sending each result to one
 * DataView<Object>. Each call gets its own anonymous callback. That callback passes the entity to
 * view.setData only when ResponseHandler.checkResponse accepts it, and sends a RetrofitError to
 * the presenter's handleError. Only loadPatientInfo and updateDisease show loading first. Several
 * entity types share one view, so the view tells them apart by type.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.PatientService;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;
import cn.fennoto.gancao.doctor.models.entity.Power;
import cn.fennoto.gancao.doctor.models.entity.UpdateDisease;
import cn.fennoto.gancao.doctor.models.impl.PatientApi;
import cn.fennoto.gancao.doctor.models.impl.UserContactServiceImpl;
import cn.fennoto.gancao.doctor.models.entity.UserContact;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PatientPresenter extends BasePresenter<Object> implements cn.fennoto.gancao.doctor.presenter.PatientPresenter {

    private PatientService patientModel;

    public PatientPresenter(DataView<Object> view) {
        super(view);
        patientModel = new PatientApi();
    }

    @Override
    public void addPatient(String userId, String docId, String name, String age, String sex, String phone) {
        // No loading indicator is shown for this request; a RetrofitError goes through handleError
        // from BasePresenter.
        patientModel.loadMyPatient(userId, docId, name, age, sex, phone, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleMyPatient((MyPatient) o, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleMyPatient(MyPatient myPatient, Response response) {
                if (ResponseHandler.checkResponse(myPatient, view))
                    view.setData(myPatient);
            }

        });
    }

    /**
     * Patient step of the oldest prescription flow, which knows only the phone. DoctorApi has no
     * call that adds a patient by phone alone (the patient travels with the prescription submit),
     * so this looks the phone up among the doctor's patients (/usercontact/doctor_getlist, first
     * 10) and hands the UserContact to the view.
     */
    @Override
    public void addPatient(String phone) {
        // A fresh UserContactServiceImpl is built on every call instead of going through
        // patientModel. The callback is typed, so there is no cast, and no loading indicator is
        // shown.
        new UserContactServiceImpl().fetchUserContact(phone, "10", "0", new Callback<UserContact>() {
            @Override
            public void success(UserContact userContact, Response response) {
                if (ResponseHandler.checkResponse(userContact, view))
                    view.setData(userContact);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void loadPatientInfo(String userId) {
        view.showLoading();
        // The raw callback casts the body to PatientInfo. An accepted result goes to the same
        // setData as every other entity from this presenter.
        patientModel.loadPatientInfo(userId, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handlePatientInfo((PatientInfo) o, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handlePatientInfo(PatientInfo patientInfo, Response response) {
                if (ResponseHandler.checkResponse(patientInfo, view))
                    view.setData(patientInfo);
            }
        });
    }

    @Override
    public void updateDisease(String userId, String disease, String suffering) {
        view.showLoading();
        // Sends userId together with the disease and suffering text. The raw callback casts the
        // reply to UpdateDisease before the check.
        patientModel.updateDisease(userId, disease, suffering, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleUpdateDisease((UpdateDisease) o, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleUpdateDisease(UpdateDisease updateDisease, Response response) {
                if (ResponseHandler.checkResponse(updateDisease, view))
                    view.setData(updateDisease);
            }
        });
    }

    @Override
    public void loadPower(String docId) {
        // Typed Callback<Power>, so no cast is needed. Like the add paths, no loading indicator is
        // shown here.
        patientModel.loadPower(docId, new Callback<Power>() {
            @Override
            public void success(Power power, Response response) {
                handlePower(power, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handlePower(Power power, Response response) {
                if (ResponseHandler.checkResponse(power, view))
                    view.setData(power);
            }

        });
    }
}
