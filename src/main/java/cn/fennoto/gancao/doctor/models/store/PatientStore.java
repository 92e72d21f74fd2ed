/*
 * Keeps the patient and prescription values of the treatment screens as strings in the private
 * "patient_store" preferences file, so any screen with a Context can read or write them without
 * passing them along. Every getter and setter goes through get() and put(), which share one file
 * through prefs(). save() instead writes a whole treatment record in one editor batch. Nothing
 * here clears the file, so keys that save() does not touch keep whatever an earlier screen put
 * there.
 */
package cn.fennoto.gancao.doctor.models.store;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;

import com.google.gson.Gson;

/**
 * Patient and prescription values of the treatment screens (ui.activites.prescription), filled by save() from a treatment record.
 * Every value is a String in the "patient_store" preferences file; a missing one reads as "".
 */
public class PatientStore {

    /**
     * Name of the preferences file; any code opening this name with getSharedPreferences sees the
     * same values.
     */
    public static final String PREFS_NAME = "patient_store";

    /**
     * Key names inside the file. Only some have typed accessors here; the rest are read or written
     * through get() and put() with the constant.
     */
    public static final String AGE = "age";
    public static final String CONSULT_FEE = "consult_fee";
    public static final String COUNT = "count";
    public static final String DAIJIAN = "daijian";
    public static final String DAYS = "days";
    public static final String DECOCTION = "decoction";
    public static final String DESCRIBE = "describe";
    public static final String DOSAGE_FORM = "dosage_form";
    public static final String HERBS_JSON = "herbs_json";
    public static final String LOCAL_PHOTO_PATHS = "local_photo_paths";
    public static final String NAME = "name";
    public static final String ORDER_EXTRA = "order_extra";
    public static final String PACKAGING = "packaging";
    public static final String PATIENT_ID = "patient_id";
    public static final String PHOTOS = "photos";
    public static final String PICTURE_NAMES = "picture_names";
    public static final String RECIPE_FEE = "recipe_fee";
    public static final String RESULT = "result";
    public static final String SEARCH_KEYWORD = "search_keyword";
    public static final String SEX = "sex";
    public static final String TOTAL_PRICE = "total_price";
    public static final String ORDER_SOURCE = "order_source";
    public static final String ORDER_STATE = "order_state";
    public static final String PAY_FLAG = "pay_flag";
    public static final String PHONE = "phone";
    public static final String TYPE = "type";

    /**
     * Opened on each call rather than cached; Android returns the same instance for the same name
     * within the process, so a write from one call is seen by the next.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The value of a key of the "patient_store" file, which the other screens' stores share. */
    public static String get(Context context, String key) {
        // A key never written, or removed by writing null, reads as "", so callers test for
        // emptiness rather than null.
        return prefs(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get() right after already sees the new value. Passing null removes the key.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getAge(Context context) {
        return get(context, AGE);
    }

    public static String getConsultFee(Context context) {
        return get(context, CONSULT_FEE);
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

    public static String getDecoction(Context context) {
        return get(context, DECOCTION);
    }

    public static String getDescribe(Context context) {
        return get(context, DESCRIBE);
    }

    public static String getDosageForm(Context context) {
        return get(context, DOSAGE_FORM);
    }

    public static String getHerbsJson(Context context) {
        return get(context, HERBS_JSON);
    }

    public static String getLocalPhotoPaths(Context context) {
        return get(context, LOCAL_PHOTO_PATHS);
    }

    public static String getName(Context context) {
        return get(context, NAME);
    }

    public static String getOrderExtra(Context context) {
        return get(context, ORDER_EXTRA);
    }

    public static String getPackaging(Context context) {
        return get(context, PACKAGING);
    }

    public static String getPatientId(Context context) {
        return get(context, PATIENT_ID);
    }

    public static String getPhotos(Context context) {
        return get(context, PHOTOS);
    }

    public static String getPhone(Context context) {
        return get(context, PHONE);
    }

    public static String getPictureNames(Context context) {
        return get(context, PICTURE_NAMES);
    }

    public static String getRecipeFee(Context context) {
        return get(context, RECIPE_FEE);
    }

    public static String getResult(Context context) {
        return get(context, RESULT);
    }

    public static String getSearchKeyword(Context context) {
        return get(context, SEARCH_KEYWORD);
    }

    public static String getSex(Context context) {
        return get(context, SEX);
    }

    public static String getTotalPrice(Context context) {
        return get(context, TOTAL_PRICE);
    }

    /**
     * Copies a treatment record into the values the preview reads, so that it can be prescribed
     * again.
     */
    public static void save(Context context, TMHistory.Data treatment) {
        // All values go into one editor and one apply(), so readers never see half a record. A
        // null getter result removes that key, because putString with null acts as remove, and it
        // later reads as "". The herb list is turned into JSON with Gson, and a null content
        // becomes the text "null". Keys outside this list, such as DECOCTION or SEARCH_KEYWORD,
        // keep their earlier values. TYPE is always set to "2".
        prefs(context).edit()
                .putString(PATIENT_ID, treatment.getPatient_id())
                .putString(NAME, treatment.getPatient_name())
                .putString(AGE, treatment.getPatient_age())
                .putString(SEX, treatment.getPatient_gender())
                .putString(PHONE, treatment.getPhone())
                .putString(DESCRIBE, treatment.getDescribe())
                .putString(RESULT, treatment.getResult())
                .putString(HERBS_JSON, new Gson().toJson(treatment.getContent()))
                .putString(COUNT, treatment.getAmount())
                .putString(DAYS, treatment.getTake_days())
                .putString(DAIJIAN, treatment.getIs_decoction())
                .putString(DOSAGE_FORM, treatment.getType_id())
                .putString(PHOTOS, treatment.getPhoto_ids())
                .putString(TOTAL_PRICE, treatment.getMoney_total())
                .putString(RECIPE_FEE, treatment.getMoney_recipe())
                .putString(CONSULT_FEE, treatment.getMoney_doctor())
                .putString(TYPE, "2")
                .apply();
    }

    /**
     * Each setter writes one key through put(); ORDER_SOURCE, ORDER_STATE, PAY_FLAG and TYPE have
     * no getter here and are read back with get().
     */
    public static void setName(Context context, String value) {
        put(context, NAME, value);
    }

    public static void setOrderSource(Context context, String value) {
        put(context, ORDER_SOURCE, value);
    }

    public static void setOrderState(Context context, String value) {
        put(context, ORDER_STATE, value);
    }

    public static void setPayFlag(Context context, String value) {
        put(context, PAY_FLAG, value);
    }

    public static void setPhone(Context context, String value) {
        put(context, PHONE, value);
    }

    public static void setType(Context context, String value) {
        put(context, TYPE, value);
    }
}
