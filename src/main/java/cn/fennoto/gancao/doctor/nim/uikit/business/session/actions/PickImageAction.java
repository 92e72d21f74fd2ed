/*
 * Gets one image from the camera or the album as a file in the activity's cache directory.
 * onClick() starts the system picker with a request code from makeRequestCode(), and
 * onActivityResult() copies the result into a new file and passes it to onPicked().
 */
package cn.fennoto.gancao.doctor.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the album or takes one with the camera, then hands the file to onPicked.
 */
public abstract class PickImageAction extends BaseAction {

    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;

    private final boolean fromAlbum;
    private final boolean fromCamera;

    protected PickImageAction(int iconResId, int titleId, boolean fromAlbum, boolean fromCamera) {
        super(iconResId, titleId);
        this.fromAlbum = fromAlbum;
        this.fromCamera = fromCamera;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        Activity activity = getActivity();
        // The camera wins when both sources are enabled; with neither, a click does nothing.
        if (fromCamera) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), makeRequestCode(TAKE_PHOTO));
        } else if (fromAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, makeRequestCode(PICK_IMAGE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns without calling onPicked.
        if (resultCode != Activity.RESULT_OK) return;
        // requestCode is compared with the plain codes 1 and 2, so it must arrive already reduced
        // to the low byte of the makeRequestCode() value.
        if (requestCode == TAKE_PHOTO && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
            // Without an output uri the camera returns the photo as a bitmap extra.
            Bitmap bitmap = data.getParcelableExtra("data");
            // The timestamp in the name gives each photo its own file, so an earlier photo is not
            // overwritten.
            File file = new File(getActivity().getCacheDir(), "nim_photo_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                // If the write fails, onPicked is not called.
                return;
            }
            onPicked(file);
        } else if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
            File file = new File(getActivity().getCacheDir(), "nim_pick_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read() returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                // Removes the partial copy so no half-written file stays in the cache, then tells
                // the user that the image could not be read.
                file.delete();
                Toast.makeText(getActivity(), "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            onPicked(file);
        }
    }
}
