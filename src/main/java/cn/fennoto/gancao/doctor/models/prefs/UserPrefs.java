/*
 * Keeps OpenPrescriptionActivity's form values and prices between visits, on the same patient file
 * as the other prefs classes. Its keys alias those classes' keys: a box count set here is the
 * "count" the preview shows. Writes from save or the decoction screen replace values this screen
 * stored.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import static cn.fennoto.gancao.doctor.models.store.PatientStore.get;
import static cn.fennoto.gancao.doctor.models.store.PatientStore.put;

/**
 * Values of the open-prescription screen (OpenPrescriptionActivity) kept between visits.
 * Every value is a String in the "patient_store" preferences file (models.store.PatientStore's); a missing one reads as "".
 */
public class UserPrefs {

    /**
     * "count", the value PrescriptionPreferences.getCount and PrescriptionPrefs.getNumber return.
     */
    public static final String BOX_COUNT = "count";
    /**
     * Stored under "dosage_form", not "package_method" as PrescriptionPrefs.BOX_TYPE is.
     */
    public static final String BOX_TYPE = "dosage_form";
    public static final String DAY_COUNT = "days";
    public static final String DECOCTION = "decoction";
    /**
     * Read here but not written by any class shown.
     */
    public static final String DOCTOR_ID = "doctor_id";
    /**
     * Written by PrescriptionPreferences.save from the record's patient id.
     */
    public static final String PATIENT_ID = "patient_id";
    /**
     * Same herb list as PrescriptionPreferences.PRESCRIPTION_JSON and TEMP_PRESCRIPTION.
     */
    public static final String PRESCRIPTION_JSON = "herbs_json";
    /**
     * The "daijian" flag PrescriptionPrefs.setRadioValue also writes.
     */
    public static final String RADIO_FLAG = "daijian";
    public static final String MONEY = "money";
    public static final String MONEY_DOCTOR = "consult_fee";
    public static final String MONEY_RECIPE = "recipe_fee";
    public static final String MONEY_TOTAL = "total_price";

    public static String getBoxCount(Context context) {
        return get(context, BOX_COUNT);
    }

    public static String getBoxType(Context context) {
        return get(context, BOX_TYPE);
    }

    public static String getDayCount(Context context) {
        return get(context, DAY_COUNT);
    }

    public static String getDecoction(Context context) {
        return get(context, DECOCTION);
    }

    public static String getDoctorId(Context context) {
        return get(context, DOCTOR_ID);
    }

    public static String getPatientId(Context context) {
        return get(context, PATIENT_ID);
    }

    public static String getPrescriptionJson(Context context) {
        return get(context, PRESCRIPTION_JSON);
    }

    public static String getRadioFlag(Context context) {
        return get(context, RADIO_FLAG);
    }

    public static void setBoxCount(Context context, String value) {
        put(context, BOX_COUNT, value);
    }

    public static void setBoxType(Context context, String value) {
        put(context, BOX_TYPE, value);
    }

    public static void setDayCount(Context context, String value) {
        put(context, DAY_COUNT, value);
    }

    public static void setDecoction(Context context, String value) {
        put(context, DECOCTION, value);
    }

    /**
     * Named for the key rather than the constant, and has the same effect as
     * PrescriptionPreferences.setTempPrescription.
     */
    public static void setHerbsJson(Context context, String value) {
        put(context, PRESCRIPTION_JSON, value);
    }

    public static void setRadioFlag(Context context, String value) {
        put(context, RADIO_FLAG, value);
    }

    /**
     * The four price setters share keys with PrescriptionPrefs; this class has no getters for
     * them.
     */
    public static void setMoney(Context context, String value) {
        put(context, MONEY, value);
    }

    public static void setMoneyDoctor(Context context, String value) {
        put(context, MONEY_DOCTOR, value);
    }

    public static void setMoneyRecipe(Context context, String value) {
        put(context, MONEY_RECIPE, value);
    }

    /**
     * "total_price", also written by PrescriptionPrefs.setMoneyTotal.
     */
    public static void setMoneyTotal(Context context, String value) {
        put(context, MONEY_TOTAL, value);
    }
}
