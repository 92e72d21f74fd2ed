package cn.fennoto.gancao.doctor.ui.activites;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Keyboard action on the phone box of AddPatientActivity: loads the patients under the typed
 * number; the keyboard then handles the action as usual.
 */
public class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    private final AddPatientActivity activity;

    public PhoneEditorActionListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.patientPresenter.loadContacts(v.getText().toString().trim());
        return false;
    }
}
