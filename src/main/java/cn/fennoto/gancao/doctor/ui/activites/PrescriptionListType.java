package cn.fennoto.gancao.doctor.ui.activites;

import java.util.ArrayList;

import cn.fennoto.gancao.doctor.models.entity.Prescription;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type of the herb list that PreviewActivity reads back from PrescriptionPreferences.
 */
public class PrescriptionListType extends TypeToken<ArrayList<Prescription>> {
    public PrescriptionListType(PreviewActivity activity) {
    }
}
