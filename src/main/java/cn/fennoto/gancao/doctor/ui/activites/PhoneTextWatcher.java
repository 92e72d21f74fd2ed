package cn.fennoto.gancao.doctor.ui.activites;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Phone box of AddPatientActivity: once 11 digits are typed, the doctor's patients under that
 * number are loaded (they arrive in bindContacts).
 */
public class PhoneTextWatcher implements TextWatcher {
    private final AddPatientActivity activity;

    public PhoneTextWatcher(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = s.toString().trim();
        if (phone.length() == 11) {
            activity.patientPresenter.loadContacts(phone);
        }
    }
}
