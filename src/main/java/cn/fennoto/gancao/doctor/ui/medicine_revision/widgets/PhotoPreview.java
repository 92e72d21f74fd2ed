/*
 * Builds the Intent that opens PhotoPagerActivity with the photo list, starting index and delete
 * flag stored as extras under the EXTRA_ keys. Each setter writes into one Bundle; createIntent
 * copies that Bundle into the single Intent the builder holds, and the start methods launch it for
 * a result, using REQUEST_CODE when no code is given.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;

import java.util.ArrayList;

public class PhotoPreview {

    public static final String EXTRA_PHOTOS = "photos";//当前页照片URIs
    public static final String EXTRA_CURRENT_ITEM = "current_item";//当前页下标
    public static final String EXTRA_SHOW_DELETE = "show_delete";
    public static final int REQUEST_CODE = 666;//requestCode

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }


    public static class PhotoPreviewBuilder {
        private Bundle mPreviewOptionsBundle;
        /**
         * One Intent per builder: each createIntent call copies the Bundle into this same object,
         * so values set between calls appear on the next one.
         */
        private Intent mPreviewIntent;


        public void startForResult(@NonNull Activity activity, int requestCode) {
            activity.startActivityForResult(createIntent(activity), requestCode);
        }

        public void startForResult(@NonNull Context context, @NonNull Fragment fragment, int requestCode) {
            fragment.startActivityForResult(createIntent(context), requestCode);
        }

        public void startForResult(@NonNull Context context, @NonNull Fragment fragment) {
            fragment.startActivityForResult(createIntent(context), REQUEST_CODE);
        }

        /**
         * Same as startForResult with REQUEST_CODE, so the activity's onActivityResult receives
         * the result under that code.
         */
        public void start(@NonNull Activity activity) {
            startForResult(activity, REQUEST_CODE);
        }


        public PhotoPreviewBuilder() {
            mPreviewOptionsBundle = new Bundle();
            mPreviewIntent = new Intent();
        }

        public Intent createIntent(@NonNull Context context) {
            // The class is set on every call, so the target is PhotoPagerActivity whichever start
            // method is used.
            mPreviewIntent.setClass(context, PhotoPagerActivity.class);
            mPreviewIntent.putExtras(mPreviewOptionsBundle);
            return mPreviewIntent;
        }


        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            mPreviewOptionsBundle.putStringArrayList(EXTRA_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mPreviewOptionsBundle.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public PhotoPreviewBuilder setShowDelete(boolean showDelete) {
            mPreviewOptionsBundle.putBoolean(EXTRA_SHOW_DELETE, showDelete);
            return this;
        }
    }

}
