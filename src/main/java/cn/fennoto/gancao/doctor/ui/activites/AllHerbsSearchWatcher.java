package cn.fennoto.gancao.doctor.ui.activites;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the search box filters the prescription list by the typed text.
 */
public class AllHerbsSearchWatcher implements TextWatcher {
    private final AllHerbsActivity activity;

    public AllHerbsSearchWatcher(AllHerbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterHerbs(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
