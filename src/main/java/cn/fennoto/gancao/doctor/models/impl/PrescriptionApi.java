/*
 * Submits a prescription and fetches its price through the inherited api object.
 * submitPrescription reaches setPrice, and fetchPrice reaches getPrice with only a consult id.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PrescriptionContract;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;

import retrofit.Callback;

public class PrescriptionApi extends BaseModel implements PrescriptionContract {
    @Override
    public void submitPrescription(String token, String consultId, String diseaseDiagnosis, String isOpenInsure, String factor, String freq, String route, String spec, String cons, String doctorsTxt, String revaluation, String feedbackMsg, String recipeName, Callback<Status> callback) {
        // The thirteen strings pass by position. They all share one type, so any reordering of
        // either signature would silently swap fields.
        api.setPrice(token, consultId, diseaseDiagnosis, isOpenInsure, factor, freq, route, spec, cons, doctorsTxt, revaluation, feedbackMsg, recipeName, callback);
    }

    @Override
    public void fetchPrice(String consultId, Callback<Price> callback) {
        api.getPrice(consultId, callback);
    }
}
