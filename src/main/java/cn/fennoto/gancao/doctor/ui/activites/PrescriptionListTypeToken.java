package cn.fennoto.gancao.doctor.ui.activites;

import java.util.List;

import cn.fennoto.gancao.doctor.models.entity.Prescription;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type of the herb draft that AddMedicineActivity restores from PrescriptionPreferences.
 */
public class PrescriptionListTypeToken extends TypeToken<List<Prescription>> {
    public PrescriptionListTypeToken(AddMedicineActivity activity) {
    }
}
