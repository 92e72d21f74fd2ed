/*
 * Writes the dose-count field into CommunityPrefs after every edit, so the stored value follows
 * each keystroke.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the number of doses typed on CommunityDecoctMethodActivity in CommunityPrefs as it
 * changes.
 */
public class NumberTextWatcher implements TextWatcher {
    private final CommunityDecoctMethodActivity activity;

    public NumberTextWatcher(CommunityDecoctMethodActivity activity) {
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
        // The raw text is stored unparsed, so an empty box or partial input is saved exactly as
        // typed.
        CommunityPrefs.setDoseCount(activity, s.toString());
    }
}
