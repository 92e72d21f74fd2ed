/*
 * Saves the dose count box's text to UserPrefs after each edit, so the stored value is always the
 * latest text in the box.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.text.Editable;
import android.text.TextWatcher;

import cn.fennoto.gancao.doctor.models.prefs.UserPrefs;

/**
 * Dose count box of OpenPrescriptionActivity: every edit is kept in UserPrefs.
 */
public class NumberTextWatcher implements TextWatcher {
    private final OpenPrescriptionActivity activity;

    public NumberTextWatcher(OpenPrescriptionActivity activity) {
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
        // The text is stored exactly as typed, with no number check, so clearing the box is stored
        // too.
        UserPrefs.setBoxCount(activity, s.toString());
    }
}
