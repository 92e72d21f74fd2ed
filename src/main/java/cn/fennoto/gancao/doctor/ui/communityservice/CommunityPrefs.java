package cn.fennoto.gancao.doctor.ui.communityservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;

import com.google.gson.Gson;

/**
 * The draft of a community prescription (建议方), written screen by screen (treatment, herbs,
 * decoction, prices) and read back by the preview. Every value is a String in the
 * "community_prefs" preferences file; a missing one reads as "". Some values are read under a
 * second name by a later screen (the preview's getSex is the treatment screen's setPatientSex);
 * both names use the same key.
 */
public class CommunityPrefs {

    public static final String PREFS_NAME = "community_prefs";

    private static final String PATIENT_NAME = "patient_name";
    private static final String PATIENT_AGE = "patient_age";
    private static final String PATIENT_SEX = "patient_sex";
    private static final String USER_ID = "user_id";
    private static final String DRAFT_SAVED = "draft_saved";
    private static final String NEW_TREATMENT = "new_treatment";
    private static final String DESCRIBE = "describe";
    private static final String RESULT = "result";
    private static final String UPLOADED_IDS = "uploaded_ids";
    private static final String PHOTO_PATHS = "photo_paths";
    private static final String HERBS = "herbs";
    private static final String TYPE = "type";
    private static final String DAYS = "days";
    private static final String DOSE_COUNT = "dose_count";
    private static final String DECOCT_OPTION = "decoct_option";
    private static final String BOX_TYPE = "box_type";
    private static final String DOSAGE = "dosage";
    private static final String DIAGNOSIS = "describe"; // the treatment screen's description, as PrescriptionPrefs keeps it
    private static final String OTHERS = "others";
    private static final String MONEY_TOTAL = "money_total";
    private static final String MONEY = "money";
    private static final String MONEY_DOCTOR = "money_doctor";
    private static final String MONEY_RECIPE = "money_recipe";
    private static final String MONEY_DEDUCTION = "money_deduction";
    private static final String NOTES_DEDUCTION = "notes_deduction";
    private static final String MONEY_DELIVERY = "money_delivery";
    private static final String RECENT_RECIPE = "recent_recipe";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Starts a new prescription for the patient of the chat (转诊/开建议方): the previous draft is
     * dropped, the patient's chat id is kept, and the treatment screen opens with the patient's
     * name, age and sex and the consultation id, as the chat received them.
     */
    public static void startTransfer(Activity chatActivity) {
        Intent chat = chatActivity.getIntent();
        prefs(chatActivity).edit().clear().putString(USER_ID, extra(chat, "userId")).apply();
        Intent intent = new Intent(chatActivity, CommunityTreatmentActivity.class);
        intent.putExtra(CommunityTreatmentActivity.EXTRA_NICK, extra(chat, "title"));
        intent.putExtra(CommunityTreatmentActivity.EXTRA_AGE, extra(chat, "age"));
        intent.putExtra(CommunityTreatmentActivity.EXTRA_SEX, extra(chat, "sex"));
        intent.putExtra(IntentKeys.ID, extra(chat, "orderId"));
        chatActivity.startActivity(intent);
    }

    private static String extra(Intent intent, String key) {
        CharSequence value = intent.getCharSequenceExtra(key);
        return value == null ? "" : value.toString();
    }

    /** Keeps the recipe the chat loaded last (JSON). */
    public static void saveRecipe(Context context, RecipebbsList.Data.List2 recipe) {
        put(context, RECENT_RECIPE, new Gson().toJson(recipe));
    }

    public static String getPatientName(Context context) {
        return get(context, PATIENT_NAME);
    }

    public static void setPatientName(Context context, String value) {
        put(context, PATIENT_NAME, value);
    }

    public static String getAge(Context context) {
        return get(context, PATIENT_AGE);
    }

    public static void setPatientAge(Context context, String value) {
        put(context, PATIENT_AGE, value);
    }

    /** "1" male, "0" female. */
    public static String getSex(Context context) {
        return get(context, PATIENT_SEX);
    }

    public static void setPatientSex(Context context, String value) {
        put(context, PATIENT_SEX, value);
    }

    /** The patient's chat id, set by startTransfer. */
    public static String getUserId(Context context) {
        return get(context, USER_ID);
    }

    public static String getPatientId(Context context) {
        return get(context, USER_ID);
    }

    public static void setDraftSaved(Context context, String value) {
        put(context, DRAFT_SAVED, value);
    }

    public static void setNewTreatment(Context context, String value) {
        put(context, NEW_TREATMENT, value);
    }

    public static String getDescribe(Context context) {
        return get(context, DESCRIBE);
    }

    public static void setDescribe(Context context, String value) {
        put(context, DESCRIBE, value);
    }

    public static String getResult(Context context) {
        return get(context, RESULT);
    }

    public static void setResult(Context context, String value) {
        put(context, RESULT, value);
    }

    /** Ids of the uploaded photos, each followed by a comma. */
    public static String getUploadedIds(Context context) {
        return get(context, UPLOADED_IDS);
    }

    public static String getPhotos(Context context) {
        return get(context, UPLOADED_IDS);
    }

    public static void setUploadedIds(Context context, String value) {
        put(context, UPLOADED_IDS, value);
    }

    /** Local paths of the photos, each followed by a comma. */
    public static String getPhotoPaths(Context context) {
        return get(context, PHOTO_PATHS);
    }

    public static void setPhotoPaths(Context context, String value) {
        put(context, PHOTO_PATHS, value);
    }

    /** The herb rows as a JSON array of Prescription. */
    public static void saveHerbs(Context context, String json) {
        put(context, HERBS, json);
    }

    public static String getSavedHerbs(Context context) {
        return get(context, HERBS);
    }

    public static String getHerbs(Context context) {
        return get(context, HERBS);
    }

    public static String getPrescriptionJson(Context context) {
        return get(context, HERBS);
    }

    /** Kind of prescription; "3" is a cream formula (膏方). */
    public static String getPrescriptionType(Context context) {
        return get(context, TYPE);
    }

    public static String getMedicineType(Context context) {
        return get(context, TYPE);
    }

    public static String getTreatmentType(Context context) {
        return get(context, TYPE);
    }

    public static String getDays(Context context) {
        return get(context, DAYS);
    }

    public static void setDays(Context context, String value) {
        put(context, DAYS, value);
    }

    /** Number of doses (贴数). */
    public static String getDoseCount(Context context) {
        return get(context, DOSE_COUNT);
    }

    public static String getCount(Context context) {
        return get(context, DOSE_COUNT);
    }

    public static void setDoseCount(Context context, String value) {
        put(context, DOSE_COUNT, value);
    }

    /** "1" when the pharmacy decocts (代煎), else "0". */
    public static String getDecoctOption(Context context) {
        return get(context, DECOCT_OPTION);
    }

    public static String getDaijian(Context context) {
        return get(context, DECOCT_OPTION);
    }

    public static void setDecoctOption(Context context, String value) {
        put(context, DECOCT_OPTION, value);
    }

    /** Packaging of a cream formula. */
    public static String getBoxType(Context context) {
        return get(context, BOX_TYPE);
    }

    public static String getPackaging(Context context) {
        return get(context, BOX_TYPE);
    }

    public static void setBoxType(Context context, String value) {
        put(context, BOX_TYPE, value);
    }

    /** How to decoct and take it (煎服方式). */
    public static String getDosage(Context context) {
        return get(context, DOSAGE);
    }

    public static String getDecoctMethod(Context context) {
        return get(context, DOSAGE);
    }

    public static void setDosage(Context context, String value) {
        put(context, DOSAGE, value);
    }

    public static String getDiagnosis(Context context) {
        return get(context, DIAGNOSIS);
    }

    public static String getRemark(Context context) {
        return get(context, OTHERS);
    }

    public static String getOtherInfo(Context context) {
        return get(context, OTHERS);
    }

    public static void setMoneyTotal(Context context, String value) {
        put(context, MONEY_TOTAL, value);
    }

    /** Price of the herbs (药费). */
    public static String getMyPrice(Context context) {
        return get(context, MONEY);
    }

    public static void setMoney(Context context, String value) {
        put(context, MONEY, value);
    }

    /** Consultation fee (咨询费). */
    public static String getSeePrice(Context context) {
        return get(context, MONEY_DOCTOR);
    }

    public static void setMoneyDoctor(Context context, String value) {
        put(context, MONEY_DOCTOR, value);
    }

    public static String getTranscriptionPrice(Context context) {
        return get(context, MONEY_RECIPE);
    }

    public static void setMoneyRecipe(Context context, String value) {
        put(context, MONEY_RECIPE, value);
    }

    public static void setMoneyDeduction(Context context, String value) {
        put(context, MONEY_DEDUCTION, value);
    }

    public static void setNotesDeduction(Context context, String value) {
        put(context, NOTES_DEDUCTION, value);
    }

    public static String getDeliveryPrice(Context context) {
        return get(context, MONEY_DELIVERY);
    }

    public static void setMoneyDelivery(Context context, String value) {
        put(context, MONEY_DELIVERY, value);
    }
}
