// Stands in for PhotoPicker's PhotoPickerIntent (me.iwf.photopicker, not served by any registry):
// an Intent for PhotoPickerActivity; the chosen files come back in "SELECTED_PHOTOS".
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPicker.EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPicker.EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(PhotoPicker.EXTRA_SHOW_GIF, showGif);
    }
}
