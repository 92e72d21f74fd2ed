/*
 * Declares five requests answered with Prescriptions, keyed by a did or by an entryId, and one
 * medicine check answered with HerbsAlert. Every reply is delivered to a retrofit.Callback.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;

import retrofit.Callback;

/**
 * Common prescriptions (/prescript/*) and the prescription check before preview (/acrecipel/preview).
 */
public interface PrescriptionModel {
    /**
     * Has the same parameters as fetchPrescriptions.
     */
    void loadPrescriptions(String did, Callback<Prescriptions> callback);

    void fetchPrescriptions(String did, Callback<Prescriptions> callback);

    /**
     * Filters by title and content for one did.
     */
    void queryPrescriptions(String did, String title, String content, Callback<Prescriptions> callback);

    void refreshPrescription(String entryId, Callback<Prescriptions> callback);

    /**
     * Takes the same title and content filters as queryPrescriptions, but is keyed by entryId
     * instead of did.
     */
    void queryPrescriptionsPage(String entryId, String title, String content, Callback<Prescriptions> callback);

    /**
     * Takes twenty positional strings and then the callback. Among this interface's methods, only
     * this one takes isDecoctionList, operation and auxiliaryNotify.
     */
    void searchMedicines(String phone, String uid, String content, String amount, String typeId,
                         String registrationFee, String isDecoctionList, String others,
                         String moneyDoctor, String pillType, String docAdvice, String storageId,
                         String operation, String dcid, String recipelInvestDays,
                         String auxiliaryNotify, String serviceFee, String pack, String usageMode,
                         String usageType, Callback<HerbsAlert> callback);
}
