package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.UserContact;
import cn.fennoto.gancao.doctor.models.impl.UserContactServiceImpl;
import cn.fennoto.gancao.doctor.presenter.AddPatientPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.BaseView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Looks a phone number up among the doctor's patients (/usercontact/doctor_getlist, first 10).
 * DoctorApi has no call that adds a patient on its own: name, age and gender travel with the
 * prescription submit, so addPatient only refreshes the patients known under the phone.
 */
public class AddPatientPresenterImpl implements AddPatientPresenter, Callback<UserContact> {

    private final BaseView<Object> view;
    private final UserContactServiceImpl service = new UserContactServiceImpl();

    public AddPatientPresenterImpl(BaseView<Object> view) {
        this.view = view;
    }

    @Override
    public void loadContacts(String phone) {
        service.fetchUserContact(phone, "10", "0", this);
    }

    @Override
    public void addPatient(String phone, String name, String age, String gender) {
        loadContacts(phone);
    }

    @Override
    public void success(UserContact userContact, Response response) {
        if (ResponseHandler.checkResponse(userContact, view)) {
            view.setData(userContact);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ResponseHandler.handleError(error, view);
    }
}
