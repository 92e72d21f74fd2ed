/*
 * Declares a prescription submission answered with Status and a price lookup answered with Price.
 * Both replies go to retrofit.Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;
import retrofit.Callback;

/**
 * Contract of {@link cn.fennoto.gancao.doctor.models.impl.PrescriptionApi}.
 */
public interface PrescriptionContract {
    /**
     * Takes twelve positional strings after the token, so the argument order must match exactly.
     */
    void submitPrescription(String token, String consultId, String diseaseDiagnosis, String isOpenInsure, String factor, String freq, String route, String spec, String cons, String doctorsTxt, String revaluation, String feedbackMsg, String recipeName, Callback<Status> callback);

    /**
     * Unlike submitPrescription, this method takes no token, only the consult id.
     */
    void fetchPrice(String consultId, Callback<Price> callback);
}
