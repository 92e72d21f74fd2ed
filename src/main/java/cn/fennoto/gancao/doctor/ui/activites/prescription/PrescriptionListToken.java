package cn.fennoto.gancao.doctor.ui.activites.prescription;

import java.util.List;

import cn.fennoto.gancao.doctor.models.entity.Prescription;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type of the herb list that OpenPrescriptionActivity restores from UserPrefs.
 */
public class PrescriptionListToken extends TypeToken<List<Prescription>> {
    public PrescriptionListToken(OpenPrescriptionActivity activity) {
    }
}
