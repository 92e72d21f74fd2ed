/*
 * Stores each certificate image's upload key and local uri in its own preferences file, separate
 * from the patient file. The class does not go through models.store.PatientStore; its private get
 * and put open the file directly. Every public accessor is a single get or put on one key
 * constant.
 */
package cn.fennoto.gancao.doctor.models.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * State of the doctor's certificate uploads (UploadInfoActivity2): each image's upload key ("0" = not uploaded) and local uri.
 * Every value is a String in the "doctor_upload" preferences file; a missing one reads as "".
 */
public class DoctorUploadPrefs {

    /**
     * Every accessor reads or writes this file, and no key here is shared with the patient file.
     */
    public static final String PREFS_NAME = "doctor_upload";

    /**
     * Keys come in groups per image: _KEY holds the upload key, _IMAGE is read by a getter, and
     * _LOCAL_URI is written by a setter.
     */
    public static final String AVATAR_KEY = "avatar_key";
    /**
     * The three BASE_INFO keys and every _IMAGE key are only read in this class.
     */
    public static final String BASE_INFO_FIRST = "base_info_first";
    public static final String BASE_INFO_SECOND = "base_info_second";
    public static final String BASE_INFO_THIRD = "base_info_third";
    public static final String GP_IMAGE = "gp_image";
    public static final String GP_KEY = "gp_key";
    public static final String ID_CARD_IMAGE = "id_card_image";
    /**
     * The id card has a key and an image entry but no _LOCAL_URI key.
     */
    public static final String ID_CARD_KEY = "id_card_key";
    public static final String YSZG1_IMAGE = "yszg1_image";
    public static final String YSZG1_KEY = "yszg1_key";
    public static final String YSZG2_IMAGE = "yszg2_image";
    public static final String YSZG2_KEY = "yszg2_key";
    public static final String ZCZS_IMAGE = "zczs_image";
    public static final String ZCZS_KEY = "zczs_key";
    public static final String ZYZC1_IMAGE = "zyzc1_image";
    public static final String ZYZC1_KEY = "zyzc1_key";
    public static final String ZYZC2_IMAGE = "zyzc2_image";
    public static final String ZYZC2_KEY = "zyzc2_key";
    /**
     * The _LOCAL_URI keys have setters only, so this class never reads them back.
     */
    public static final String GP_LOCAL_URI = "gp_local_uri";
    public static final String YSZG1_LOCAL_URI = "yszg1_local_uri";
    public static final String YSZG2_LOCAL_URI = "yszg2_local_uri";
    public static final String ZCZS_LOCAL_URI = "zczs_local_uri";
    public static final String ZYZC1_LOCAL_URI = "zyzc1_local_uri";
    public static final String ZYZC2_LOCAL_URI = "zyzc2_local_uri";

    /**
     * Fetches the file on every call with MODE_PRIVATE, so no handle is held between calls.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key never written returns "" rather than null.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk later without reporting
     * failure. A null value removes the key, so a later get returns "".
     */
    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Avatar key has a getter and a setter, unlike the _IMAGE entries.
     */
    public static String getAvatarKey(Context context) {
        return get(context, AVATAR_KEY);
    }

    public static String getBaseInfoFirst(Context context) {
        return get(context, BASE_INFO_FIRST);
    }

    public static String getBaseInfoSecond(Context context) {
        return get(context, BASE_INFO_SECOND);
    }

    public static String getBaseInfoThird(Context context) {
        return get(context, BASE_INFO_THIRD);
    }

    public static String getGpImage(Context context) {
        return get(context, GP_IMAGE);
    }

    public static String getGpKey(Context context) {
        return get(context, GP_KEY);
    }

    public static String getIdCardImage(Context context) {
        return get(context, ID_CARD_IMAGE);
    }

    /**
     * Returns "0" for an image not yet uploaded, as the class comment says, or "" if never set.
     */
    public static String getIdCardKey(Context context) {
        return get(context, ID_CARD_KEY);
    }

    public static String getYszg1Image(Context context) {
        return get(context, YSZG1_IMAGE);
    }

    public static String getYszg1Key(Context context) {
        return get(context, YSZG1_KEY);
    }

    public static String getYszg2Image(Context context) {
        return get(context, YSZG2_IMAGE);
    }

    public static String getYszg2Key(Context context) {
        return get(context, YSZG2_KEY);
    }

    public static String getZczsImage(Context context) {
        return get(context, ZCZS_IMAGE);
    }

    public static String getZczsKey(Context context) {
        return get(context, ZCZS_KEY);
    }

    public static String getZyzc1Image(Context context) {
        return get(context, ZYZC1_IMAGE);
    }

    public static String getZyzc1Key(Context context) {
        return get(context, ZYZC1_KEY);
    }

    public static String getZyzc2Image(Context context) {
        return get(context, ZYZC2_IMAGE);
    }

    public static String getZyzc2Key(Context context) {
        return get(context, ZYZC2_KEY);
    }

    /**
     * Each setter writes one key in its own apply(), so setting a key and its uri takes two
     * separate writes.
     */
    public static void setAvatarKey(Context context, String value) {
        put(context, AVATAR_KEY, value);
    }

    public static void setGpKey(Context context, String value) {
        put(context, GP_KEY, value);
    }

    /**
     * Keep each _KEY and its matching _LOCAL_URI updated together for the same image.
     */
    public static void setGpLocalUri(Context context, String value) {
        put(context, GP_LOCAL_URI, value);
    }

    public static void setIdCardKey(Context context, String value) {
        put(context, ID_CARD_KEY, value);
    }

    public static void setYszg1Key(Context context, String value) {
        put(context, YSZG1_KEY, value);
    }

    public static void setYszg1LocalUri(Context context, String value) {
        put(context, YSZG1_LOCAL_URI, value);
    }

    public static void setYszg2Key(Context context, String value) {
        put(context, YSZG2_KEY, value);
    }

    public static void setYszg2LocalUri(Context context, String value) {
        put(context, YSZG2_LOCAL_URI, value);
    }

    public static void setZczsKey(Context context, String value) {
        put(context, ZCZS_KEY, value);
    }

    public static void setZczsLocalUri(Context context, String value) {
        put(context, ZCZS_LOCAL_URI, value);
    }

    public static void setZyzc1Key(Context context, String value) {
        put(context, ZYZC1_KEY, value);
    }

    public static void setZyzc1LocalUri(Context context, String value) {
        put(context, ZYZC1_LOCAL_URI, value);
    }

    public static void setZyzc2Key(Context context, String value) {
        put(context, ZYZC2_KEY, value);
    }

    public static void setZyzc2LocalUri(Context context, String value) {
        put(context, ZYZC2_LOCAL_URI, value);
    }
}
