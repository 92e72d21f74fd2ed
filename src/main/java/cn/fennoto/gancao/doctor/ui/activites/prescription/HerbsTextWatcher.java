package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.text.Editable;
import android.text.TextWatcher;

import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;

/**
 * Herb box of OpenPrescriptionActivity: every edit searches the trimmed text; the suggestions
 * come back through showHerbsSearch. A blank box sends nothing.
 */
public class HerbsTextWatcher implements TextWatcher {
    private final OpenPrescriptionActivity activity;

    public HerbsTextWatcher(OpenPrescriptionActivity activity) {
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
        String herbName = s.toString().trim();
        if ("".equals(herbName)) {
            return;
        }
        activity.herbsPresenter.searchHerbs(DoctorPrefs.getDid(activity), herbName, null, null, null);
    }
}
