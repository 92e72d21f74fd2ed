/*
 * Reads and writes the patient entered on AddPatientActivity as String values, through the static
 * get and put of models.store.PatientStore. Several keys equal keys of other classes on the same
 * file, so those classes see writes made here and can overwrite them.
 */
package cn.fennoto.gancao.doctor.models.local;

import android.content.Context;

import static cn.fennoto.gancao.doctor.models.store.PatientStore.get;
import static cn.fennoto.gancao.doctor.models.store.PatientStore.put;

/**
 * Patient entered on AddPatientActivity.
 * Every value is a String in the "patient_store" preferences file (models.store.PatientStore's); a missing one reads as "".
 */
public class PatientCache {

    /**
     * Same key as PrescriptionPreferences.AGE and PrescriptionPrefs.PATIENT_AGE.
     */
    public static final String AGE = "age";
    /**
     * Only a getter uses this key here.
     */
    public static final String DOC_AMOUNT = "doc_amount";
    /**
     * Stored under "sex", the key PrescriptionPreferences.SEX reads.
     */
    public static final String GENDER = "sex";
    /**
     * Shared with local PatientStore.PATIENT_NAME and both prescription prefs classes.
     * PrescriptionPreferences.save overwrites it.
     */
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String CHARGE_TYPE = "charge_type";
    /**
     * Same key as DOCTOR_MONEY and MONEY_DOCTOR in the prescription prefs classes.
     */
    public static final String CONSULT_FEE = "consult_fee";
    public static final String ORDER_TYPE = "order_type";

    public static String getAge(Context context) {
        return get(context, AGE);
    }

    public static String getDocAmount(Context context) {
        return get(context, DOC_AMOUNT);
    }

    public static String getGender(Context context) {
        return get(context, GENDER);
    }

    public static String getName(Context context) {
        return get(context, NAME);
    }

    public static String getPhone(Context context) {
        return get(context, PHONE);
    }

    public static void setAge(Context context, String value) {
        put(context, AGE, value);
    }

    /**
     * Charge type, consult fee and order type are written here but have no getter in this class.
     */
    public static void setChargeType(Context context, String value) {
        put(context, CHARGE_TYPE, value);
    }

    public static void setConsultFee(Context context, String value) {
        put(context, CONSULT_FEE, value);
    }

    public static void setGender(Context context, String value) {
        put(context, GENDER, value);
    }

    public static void setName(Context context, String value) {
        put(context, NAME, value);
    }

    public static void setOrderType(Context context, String value) {
        put(context, ORDER_TYPE, value);
    }

    public static void setPhone(Context context, String value) {
        put(context, PHONE, value);
    }
}
