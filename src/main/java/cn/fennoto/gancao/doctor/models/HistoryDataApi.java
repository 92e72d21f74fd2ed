/*
 * Declares three history requests that take only strings and answer with TMHistoryData through a
 * callback rather than a return value. Because retrofit.Callback is imported by name, it shadows
 * the Callback interface declared in this package.
 */
package cn.fennoto.gancao.doctor.models;

import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;

import retrofit.Callback;

/**
 * Prescription orders: send a written prescription (/acrecipel/transfer), send a photo
 * prescription (/acrecipelpre/transfer) and delete a photo prescription (/acrecipelpre/vdelete).
 */
public interface HistoryDataApi {
    /**
     * Takes thirty-four positional text fields and then the callback. All arguments share one
     * type, so a swapped pair of arguments still compiles and is sent under the wrong names.
     */
    void fetchHistoryDataDetailed(String phone, String did, String content, String timeRe,
                                  String patientName, String patientAge, String patientGender,
                                  String photo, String describe, String result, String isDecoction,
                                  String amount, String docAdvice, String typeId, String pack,
                                  String registrationFee, String others, String moneyDoctor,
                                  String pillType, String origin, String takeDays, String storageId,
                                  String usageTime, String dcid, String recipelInvestDays,
                                  String usageMode, String usageBrief, String taboo, String usageType,
                                  String specification, String serviceFee, String uid,
                                  String notesDoctor, String forceCommit,
                                  Callback<TMHistoryData> callback);

    /**
     * Takes fourteen of the fields from fetchHistoryDataDetailed, but in its own order (typeId
     * first, phone eleventh), so callers must follow this signature and not the longer one.
     */
    void fetchHistoryDataByIds(String typeId, String photo, String registrationFee,
                               String moneyDoctor, String isDecoction, String patientAge,
                               String patientGender, String pillType, String docAdvice,
                               String patientName, String phone, String usageType,
                               String specification, String usageMode,
                               Callback<TMHistoryData> callback);

    /**
     * Takes only an entry id and an isDel flag, both as text.
     */
    void fetchHistoryData(String entryId, String isDel, Callback<TMHistoryData> callback);
}
