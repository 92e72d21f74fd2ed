/*
 * Copies the dose-count field into PrescriptionPrefs on every edit, so the stored value follows
 * each keystroke; the two earlier TextWatcher hooks do nothing.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.text.Editable;
import android.text.TextWatcher;

import cn.fennoto.gancao.doctor.models.prefs.PrescriptionPrefs;

/**
 * Keeps the number of doses typed on DecoctMethodActivity in PrescriptionPrefs as it changes.
 */
public class NumberTextWatcher implements TextWatcher {
    private final DecoctMethodActivity activity;

    public NumberTextWatcher(DecoctMethodActivity activity) {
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
        // The raw text is stored as typed, including an empty string when the field is cleared;
        // nothing here parses it as a number.
        PrescriptionPrefs.setNumber(activity, s.toString());
    }
}
