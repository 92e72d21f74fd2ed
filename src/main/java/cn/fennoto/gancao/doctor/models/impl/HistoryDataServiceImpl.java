/*
 * Forwards prescription submits and a photo-prescription entry update to the api object inherited
 * from BaseModel. Each argument is passed through unchanged, with no checks, conversion or
 * caching. A null argument therefore reaches api as null, and the TMHistoryData reply or failure
 * comes back only through the Retrofit callback.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.HistoryDataApi;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;

import retrofit.Callback;

public class HistoryDataServiceImpl extends BaseModel implements HistoryDataApi {
    /**
     * Sends the written-prescription transfer through api.transferRecipel with all 34 String
     * fields in declared order. Every parameter is a String, so a swapped pair still compiles;
     * keep both lists aligned when adding or removing a field.
     */
    @Override
    public void fetchHistoryDataDetailed(String phone, String did, String content, String timeRe,
                                         String patientName, String patientAge, String patientGender,
                                         String photo, String describe, String result, String isDecoction,
                                         String amount, String docAdvice, String typeId, String pack,
                                         String registrationFee, String others, String moneyDoctor,
                                         String pillType, String origin, String takeDays, String storageId,
                                         String usageTime, String dcid, String recipelInvestDays,
                                         String usageMode, String usageBrief, String taboo, String usageType,
                                         String specification, String serviceFee, String uid,
                                         String notesDoctor, String forceCommit,
                                         Callback<TMHistoryData> callback) {
        api.transferRecipel(phone, did, content, timeRe, patientName, patientAge, patientGender,
                photo, describe, result, isDecoction, amount, docAdvice, typeId, pack,
                registrationFee, others, moneyDoctor, pillType, origin, takeDays, storageId,
                usageTime, dcid, recipelInvestDays, usageMode, usageBrief, taboo, usageType,
                specification, serviceFee, uid, notesDoctor, forceCommit, callback);
    }

    /**
     * Submits a photo prescription through api.transferPrescriptionPhoto with its 14 String fields
     * in declared order. This is the same request PrescriptCommitModel.commitPhoto sends with most
     * fields null.
     */
    @Override
    public void fetchHistoryDataByIds(String typeId, String photo, String registrationFee,
                                      String moneyDoctor, String isDecoction, String patientAge,
                                      String patientGender, String pillType, String docAdvice,
                                      String patientName, String phone, String usageType,
                                      String specification, String usageMode,
                                      Callback<TMHistoryData> callback) {
        api.transferPrescriptionPhoto(typeId, photo, registrationFee, moneyDoctor, isDecoction,
                patientAge, patientGender, pillType, docAdvice, patientName, phone, usageType,
                specification, usageMode, callback);
    }

    /**
     * Passes entryId and isDel to api.deletePhotoRecipel and returns nothing itself; the outcome
     * arrives on callback.
     */
    @Override
    public void fetchHistoryData(String entryId, String isDel, Callback<TMHistoryData> callback) {
        api.deletePhotoRecipel(entryId, isDel, callback);
    }
}
