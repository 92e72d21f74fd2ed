/*
 * Keeps the decoction-method screen's choices and the prices the server returned. Every key
 * aliases a key another class reads: the day count lands under "days", the same value
 * PrescriptionPreferences.getDays and UserPrefs.getDayCount return. Only the two deduction keys
 * are unique to this class. Getters cover the form values and setters cover the form values plus
 * prices.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;

import static cn.fennoto.gancao.doctor.models.store.PatientStore.get;
import static cn.fennoto.gancao.doctor.models.store.PatientStore.put;

/**
 * Values of the decoction-method screen (DecoctMethodActivity) and the prices the server returned for them.
 * Every value is a String in the "patient_store" preferences file, under the keys PrescriptionPreferences
 * (the preview) reads; a missing one reads as "".
 */
public class PrescriptionPrefs {

    /**
     * "package_method" is the key PrescriptionPreferences.PACKAGE_METHOD reads. UserPrefs.BOX_TYPE
     * with the same name uses "dosage_form" instead.
     */
    public static final String BOX_TYPE = "package_method";
    public static final String DAY = "days";
    /**
     * Diagnosis is the "describe" value TreatmentActivity's class saves and save fills.
     */
    public static final String DIAGNOSIS = "describe";
    /**
     * The decoction value shown in the preview and in UserPrefs.getDecoction.
     */
    public static final String INPUT = "decoction";
    /**
     * Reads the type_id that PrescriptionPreferences.save copies into "treatment_type".
     */
    public static final String MODE = "treatment_type";
    /**
     * Same "count" as PrescriptionPreferences.COUNT and UserPrefs.BOX_COUNT.
     */
    public static final String NUMBER = "count";
    public static final String PATIENT_AGE = "age";
    public static final String PATIENT_NAME = "name";
    /**
     * Same "daijian" flag as UserPrefs.RADIO_FLAG, so either screen's choice overrides the
     * other's.
     */
    public static final String RADIO_VALUE = "daijian";
    public static final String REMARKS = "other";
    public static final String RESULT = "result";
    public static final String MONEY = "money";
    /**
     * The two deduction keys appear in no other prefs class.
     */
    public static final String MONEY_DEDUCTION = "money_deduction";
    /**
     * Written here; the preview reads it as DELIVERY_MONEY.
     */
    public static final String MONEY_DELIVERY = "delivery_money";
    public static final String MONEY_DOCTOR = "consult_fee";
    public static final String MONEY_RECIPE = "recipe_fee";
    public static final String MONEY_TOTAL = "total_price"; // the total price PatientStore.getTotalPrice reads, as UserPrefs keeps it
    public static final String NOTES_DEDUCTION = "notes_deduction";

    public static String getBoxType(Context context) {
        return get(context, BOX_TYPE);
    }

    public static String getDay(Context context) {
        return get(context, DAY);
    }

    public static String getDiagnosis(Context context) {
        return get(context, DIAGNOSIS);
    }

    public static String getInput(Context context) {
        return get(context, INPUT);
    }

    public static String getMode(Context context) {
        return get(context, MODE);
    }

    public static String getNumber(Context context) {
        return get(context, NUMBER);
    }

    public static String getPatientAge(Context context) {
        return get(context, PATIENT_AGE);
    }

    public static String getPatientName(Context context) {
        return get(context, PATIENT_NAME);
    }

    public static String getRadioValue(Context context) {
        return get(context, RADIO_VALUE);
    }

    public static String getRemarks(Context context) {
        return get(context, REMARKS);
    }

    public static String getResult(Context context) {
        return get(context, RESULT);
    }

    /**
     * Each setter is a separate put, so a reader between two calls can see a mix of old and new
     * values.
     */
    public static void setBoxType(Context context, String value) {
        put(context, BOX_TYPE, value);
    }

    public static void setDay(Context context, String value) {
        put(context, DAY, value);
    }

    public static void setInput(Context context, String value) {
        put(context, INPUT, value);
    }

    public static void setNumber(Context context, String value) {
        put(context, NUMBER, value);
    }

    public static void setRadioValue(Context context, String value) {
        put(context, RADIO_VALUE, value);
    }

    /**
     * Overwrites the same "result" that local PatientStore.saveResult writes.
     */
    public static void setResult(Context context, String value) {
        put(context, RESULT, value);
    }

    /**
     * MONEY, MONEY_DOCTOR and MONEY_RECIPE are also written by UserPrefs and by save, so the last
     * writer wins.
     */
    public static void setMoney(Context context, String value) {
        put(context, MONEY, value);
    }

    public static void setMoneyDeduction(Context context, String value) {
        put(context, MONEY_DEDUCTION, value);
    }

    public static void setMoneyDelivery(Context context, String value) {
        put(context, MONEY_DELIVERY, value);
    }

    public static void setMoneyDoctor(Context context, String value) {
        put(context, MONEY_DOCTOR, value);
    }

    public static void setMoneyRecipe(Context context, String value) {
        put(context, MONEY_RECIPE, value);
    }

    /**
     * Writes the same "total_price" as UserPrefs.setMoneyTotal.
     */
    public static void setMoneyTotal(Context context, String value) {
        put(context, MONEY_TOTAL, value);
    }

    public static void setNotesDeduction(Context context, String value) {
        put(context, NOTES_DEDUCTION, value);
    }
}
