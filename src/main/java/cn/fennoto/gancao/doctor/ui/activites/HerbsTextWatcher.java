package cn.fennoto.gancao.doctor.ui.activites;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Herb box of AddMedicineActivity: every edit searches the trimmed text; the suggestions come
 * back through showSearchResults. A blank box sends nothing.
 */
public class HerbsTextWatcher implements TextWatcher {
    private final AddMedicineActivity activity;

    public HerbsTextWatcher(AddMedicineActivity activity) {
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
        activity.prescriptionPresenter.searchHerbs(herbName);
    }
}
