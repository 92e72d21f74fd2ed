// Stands in for PhotoPicker's PhotoPreview (me.iwf.photopicker, not served by any registry): a
// builder that opens PhotoPagerActivity on a list of photos.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_SHOW_DELETE = "show_delete";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Bundle options = new Bundle();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photoPaths) {
            options.putStringArrayList(EXTRA_PHOTOS, photoPaths);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            options.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            options.putBoolean(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPagerActivity.class);
            intent.putExtras(options);
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }

        public void start(Context context, Fragment fragment) {
            start(context, fragment, REQUEST_CODE);
        }
    }
}
