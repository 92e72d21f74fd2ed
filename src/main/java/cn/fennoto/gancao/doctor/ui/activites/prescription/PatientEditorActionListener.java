/*
 * Lets the phone box of the patient step close the soft keyboard when the keyboard's Done action
 * is pressed.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * "Done" on the phone box of the patient step hides the keyboard.
 */
public class PatientEditorActionListener implements TextView.OnEditorActionListener {
    private final AddPatientActivity activity;

    public PatientEditorActionListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The edited view's window token tells the input method which window's keyboard to
            // hide.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning true consumes Done; any other action returns false and gets the default
            // handling.
            return true;
        }
        return false;
    }
}
