/*
 * Keeps TreatmentActivity's diagnosis text and image lists. The static get and put imported here
 * belong to models.store.PatientStore, not to this class of the same simple name. Writing a fully
 * qualified PatientStore reference inside this file is needed to reach that other class's members.
 */
package cn.fennoto.gancao.doctor.models.local;

import android.content.Context;

import static cn.fennoto.gancao.doctor.models.store.PatientStore.get;
import static cn.fennoto.gancao.doctor.models.store.PatientStore.put;

/**
 * Diagnosis text and image lists of TreatmentActivity.
 * Every value is a String in the "patient_store" preferences file (models.store.PatientStore's); a missing one reads as "".
 */
public class PatientStore {

    public static final String DESCRIBE = "describe";
    /**
     * Same key as PrescriptionPreferences.PHOTO_PATHS.
     */
    public static final String LOCAL_IMAGES = "local_photo_paths";
    /**
     * Same key as PatientCache.NAME, so the patient name is one shared value.
     */
    public static final String PATIENT_NAME = "name";
    public static final String RESULT = "result";
    /**
     * Only this class uses this key, and only to read it.
     */
    public static final String SERVER_IMAGES = "picture_names";
    /**
     * Same key as PrescriptionPreferences.PHOTOS, which save fills from a record's photo ids.
     */
    public static final String UPLOADED_IMAGES = "photos";

    public static String getDescribe(Context context) {
        return get(context, DESCRIBE);
    }

    public static String getLocalImages(Context context) {
        return get(context, LOCAL_IMAGES);
    }

    public static String getPatientName(Context context) {
        return get(context, PATIENT_NAME);
    }

    public static String getResult(Context context) {
        return get(context, RESULT);
    }

    public static String getServerImages(Context context) {
        return get(context, SERVER_IMAGES);
    }

    public static String getUploadedImages(Context context) {
        return get(context, UPLOADED_IMAGES);
    }

    public static void saveDescribe(Context context, String value) {
        put(context, DESCRIBE, value);
    }

    public static void saveLocalImages(Context context, String value) {
        put(context, LOCAL_IMAGES, value);
    }

    public static void saveResult(Context context, String value) {
        put(context, RESULT, value);
    }

    /**
     * Also changes what PrescriptionPreferences.getPhotos returns.
     */
    public static void saveUploadedImages(Context context, String value) {
        put(context, UPLOADED_IMAGES, value);
    }
}
