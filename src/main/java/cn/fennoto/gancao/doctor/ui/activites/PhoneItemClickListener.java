package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.AdapterView;

/**
 * A phone picked from the history dropdown of AddPatientActivity: the cursor goes to its end and
 * the patients under it are loaded.
 */
public class PhoneItemClickListener implements AdapterView.OnItemClickListener {
    private final AddPatientActivity activity;

    public PhoneItemClickListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String phone = activity.mPhone.getText().toString().trim();
        activity.mPhone.setSelection(activity.mPhone.getText().length());
        activity.patientPresenter.loadContacts(phone);
    }
}
