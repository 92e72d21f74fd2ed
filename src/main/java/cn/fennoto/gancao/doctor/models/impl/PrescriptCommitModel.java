package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;

import retrofit.Callback;

/**
 * Prescription submits of the older flows: /acrecipelpre/transfer for a photo prescription and
 * /acrecipel/transfer for a written one; fields those flows do not collect are sent empty (null).
 * The written flow's delivery fee has no field there (the server works it out), so it is not sent;
 * a patient is named by phone or by uid.
 */
public class PrescriptCommitModel extends BaseModel {

    public void commitPhoto(String photos, String registrationFee, String moneyDoctor,
                            Callback<TMHistoryData> callback) {
        api.transferPrescriptionPhoto(null, photos, registrationFee, moneyDoctor, null, null, null,
                null, null, null, null, null, null, null, callback);
    }

    public void commitPrescription(String phone, String did, String uid, String content, String timeRe,
                                   String patientName, String patientAge, String patientGender,
                                   String photo, String describe, String result,
                                   String isDecoction, String amount, String docAdvice,
                                   String typeId, String pack, String registrationFee,
                                   String others, String expressFee,
                                   Callback<TMHistoryData> callback) {
        api.transferRecipel(phone, did, content, timeRe, patientName, patientAge, patientGender,
                photo, describe, result, isDecoction, amount, docAdvice, typeId, pack,
                registrationFee, others, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, uid, null, null, callback);
    }
}
