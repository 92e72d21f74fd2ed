package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageCaptureUtil {

    public static final int PERMISSION_REQUEST_CODE = 2;

    public static final int REQUEST_IMAGE_CAPTURE = 11;

    /**
     * Shared and overwritten by each startCamera call, so only the most recent target file is
     * kept.
     */
    public static File photoFile;

    public static void startCamera(Activity activity) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            // The name has one-second resolution, so two captures in the same second share a file
            // name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String timeStamp = dateFormat.format(new Date());
            photoFile = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
            if (currentapiVersion < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = activity.getApplication().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so read-only storage returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
