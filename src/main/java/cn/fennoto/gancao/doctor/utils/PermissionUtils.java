/*
 * A request goes out through a fragment. The framework's result arrays are then passed to
 * handleRequestResult, which sorts them and calls the matching PermissionCallbacks. After a
 * denial, showSettingsDialog can offer the app's system settings page. hasPermissions checks the
 * current grants without asking the user.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, request (results come back through PermissionCallbacks) and the
 * dialog that sends the user to the app's settings after a refusal.
 */
public class PermissionUtils {
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    /**
     * Every listed permission must be granted. An empty list returns true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... perms) {
        fragment.requestPermissions(perms, requestCode);
    }

    public static void handleRequestResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result, as when the arrays differ in length, counts as
            // denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The calls come in this order: granted, then denied, then all-granted. For [CAMERA,
        // RECORD_AUDIO] with results [GRANTED, DENIED], the first two run with [CAMERA] and
        // [RECORD_AUDIO], and onPermissionsAllGranted does not run. An empty permissions array
        // calls nothing.
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
        if (denied.isEmpty() && !granted.isEmpty()) {
            callbacks.onPermissionsAllGranted();
        }
    }

    public static void showSettingsDialog(final Fragment fragment, String rationale, int positiveButton, int negativeButton,
                                          DialogInterface.OnClickListener negativeListener, List<String> perms) {
        final Context context = fragment.getContext();
        // Returns without a dialog when the fragment has no context, for example when it is not
        // attached.
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    // Opens the system details page of this app's own package, where the user can
                    // grant the permissions by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    fragment.startActivity(intent);
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
    }
}
