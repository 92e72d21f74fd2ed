package cn.fennoto.gancao.doctor.ui.communityservice;

import cn.fennoto.gancao.doctor.models.entity.Prescription;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of the herb list kept as JSON in CommunityPrefs.
 */
public class PrescriptionListToken extends TypeToken<ArrayList<Prescription>> {
    public PrescriptionListToken(CommunityPreviewActivity activity) {
    }
}
