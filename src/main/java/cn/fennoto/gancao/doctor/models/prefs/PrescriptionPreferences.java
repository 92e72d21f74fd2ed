/*
 * Holds the prescription PreviewActivity shows, on the same patient file the other prefs classes
 * use. Most keys equal keys of PatientCache, local PatientStore, PrescriptionPrefs or UserPrefs. A
 * value set on one screen therefore shows up here, and save overwrites it for all of them. save
 * refills the preview from a past treatment record; the getters read single values back.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import static cn.fennoto.gancao.doctor.models.store.PatientStore.get;
import static cn.fennoto.gancao.doctor.models.store.PatientStore.put;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.store.PatientStore;

import com.google.gson.Gson;

/**
 * Prescription being previewed (PreviewActivity), filled by save() from a treatment record.
 * Every value is a String in the "patient_store" preferences file (models.store.PatientStore's); a missing one reads as "".
 */
public class PrescriptionPreferences {

    /**
     * Shared with PatientCache.AGE and PrescriptionPrefs.PATIENT_AGE.
     */
    public static final String AGE = "age";
    public static final String COUNT = "count";
    /**
     * Shared with PrescriptionPrefs.RADIO_VALUE and UserPrefs.RADIO_FLAG.
     */
    public static final String DAIJIAN = "daijian";
    public static final String DAYS = "days";
    /**
     * The value DecoctMethodActivity writes through PrescriptionPrefs.setInput.
     */
    public static final String DECOCT_METHOD = "decoction";
    public static final String DELIVERY_MONEY = "delivery_money";
    public static final String DESCRIBE = "describe";
    /**
     * Stored under "consult_fee", the key PatientCache, PrescriptionPrefs and UserPrefs also use.
     */
    public static final String DOCTOR_MONEY = "consult_fee";
    /**
     * save does not write this key, nor package method, decoct method, prescription fee or photo
     * paths. Those keep the previous prescription's values.
     */
    public static final String EXPRESS_FEE = "express_fee";
    public static final String MONEY = "money";
    public static final String OTHER = "other";
    public static final String PACKAGE_METHOD = "package_method";
    public static final String PATIENT_ID = "patient_id";
    public static final String PATIENT_NAME = "name";
    public static final String PHOTO_PATHS = "local_photo_paths";
    public static final String PHOTOS = "photos";
    public static final String PRESCRIPTION_FEE = "prescription_fee";
    /**
     * Same key as TEMP_PRESCRIPTION and UserPrefs.PRESCRIPTION_JSON, so the preview, the draft and
     * the open-prescription screen share one herb list.
     */
    public static final String PRESCRIPTION_JSON = "herbs_json";
    /**
     * Shares "dosage_form" with UserPrefs.BOX_TYPE.
     */
    public static final String PRESCRIPTION_TYPE = "dosage_form";
    public static final String RECIPE_MONEY = "recipe_fee";
    public static final String RESULT = "result";
    public static final String SEX = "sex";
    public static final String TEMP_PRESCRIPTION = "herbs_json"; // the herb draft of AddMedicineActivity is the list the preview shows
    /**
     * Shares "treatment_type" with PrescriptionPrefs.MODE.
     */
    public static final String TREATMENT_TYPE = "treatment_type";
    public static final String USER_ID = "user_id";

    public static String getAge(Context context) {
        return get(context, AGE);
    }

    public static String getCount(Context context) {
        return get(context, COUNT);
    }

    public static String getDaijian(Context context) {
        return get(context, DAIJIAN);
    }

    public static String getDays(Context context) {
        return get(context, DAYS);
    }

    public static String getDecoctMethod(Context context) {
        return get(context, DECOCT_METHOD);
    }

    public static String getDeliveryMoney(Context context) {
        return get(context, DELIVERY_MONEY);
    }

    public static String getDescribe(Context context) {
        return get(context, DESCRIBE);
    }

    public static String getDoctorMoney(Context context) {
        return get(context, DOCTOR_MONEY);
    }

    public static String getExpressFee(Context context) {
        return get(context, EXPRESS_FEE);
    }

    public static String getMoney(Context context) {
        return get(context, MONEY);
    }

    public static String getOther(Context context) {
        return get(context, OTHER);
    }

    public static String getPackageMethod(Context context) {
        return get(context, PACKAGE_METHOD);
    }

    public static String getPatientId(Context context) {
        return get(context, PATIENT_ID);
    }

    public static String getPatientName(Context context) {
        return get(context, PATIENT_NAME);
    }

    public static String getPhotoPaths(Context context) {
        return get(context, PHOTO_PATHS);
    }

    public static String getPhotos(Context context) {
        return get(context, PHOTOS);
    }

    public static String getPrescriptionFee(Context context) {
        return get(context, PRESCRIPTION_FEE);
    }

    /**
     * Returns the same value as getTempPrescription, because both read "herbs_json".
     */
    public static String getPrescriptionJson(Context context) {
        return get(context, PRESCRIPTION_JSON);
    }

    public static String getPrescriptionType(Context context) {
        return get(context, PRESCRIPTION_TYPE);
    }

    public static String getRecipeMoney(Context context) {
        return get(context, RECIPE_MONEY);
    }

    public static String getResult(Context context) {
        return get(context, RESULT);
    }

    public static String getSex(Context context) {
        return get(context, SEX);
    }

    public static String getTempPrescription(Context context) {
        return get(context, TEMP_PRESCRIPTION);
    }

    public static String getTreatmentType(Context context) {
        return get(context, TREATMENT_TYPE);
    }

    public static String getUserId(Context context) {
        return get(context, USER_ID);
    }

    /**
     * Copies a treatment record into the values the preview reads, so that it can be prescribed
     * again.
     */
    public static void save(Context context, TMHistory.Data data) {
        // One editor carries all 19 writes, so apply() makes them visible together. It writes the
        // file named by PatientStore.PREFS_NAME instead of calling put. A null getter result
        // removes that key. type_id fills both TREATMENT_TYPE and PRESCRIPTION_TYPE. Gson turns a
        // null content into the string "null", which is stored, not removed.
        context.getSharedPreferences(PatientStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(PATIENT_ID, data.getPatient_id())
                .putString(USER_ID, data.getUid())
                .putString(PATIENT_NAME, data.getPatient_name())
                .putString(AGE, data.getPatient_age())
                .putString(SEX, data.getPatient_gender())
                .putString(DESCRIBE, data.getDescribe())
                .putString(RESULT, data.getResult())
                .putString(PRESCRIPTION_JSON, new Gson().toJson(data.getContent()))
                .putString(COUNT, data.getAmount())
                .putString(DAYS, data.getTake_days())
                .putString(DAIJIAN, data.getIs_decoction())
                .putString(TREATMENT_TYPE, data.getType_id())
                .putString(PRESCRIPTION_TYPE, data.getType_id())
                .putString(OTHER, data.getOthers())
                .putString(PHOTOS, data.getPhoto_ids())
                .putString(MONEY, data.getMoney())
                .putString(DOCTOR_MONEY, data.getMoney_doctor())
                .putString(RECIPE_MONEY, data.getMoney_recipe())
                .putString(DELIVERY_MONEY, data.getMoney_delivery())
                .apply();
    }

    /**
     * Replaces the herb list that save or UserPrefs.setHerbsJson wrote last.
     */
    public static void setTempPrescription(Context context, String value) {
        put(context, TEMP_PRESCRIPTION, value);
    }
}
