/*
 * Shows a FloatView over other apps once the overlay permission is confirmed, and otherwise asks
 * the user for it. show checks the permission first. Below API 23 each detected ROM uses its own
 * helper; otherwise checkOverlayPermission calls Settings.canDrawOverlays by reflection, and Meizu
 * always uses its helper. Without permission, a confirm dialog leads either to the ROM helper's
 * applyPermission or to the system overlay settings screen. isWindowDismissed pairs
 * showFloatWindow with dismissFloatWindow, and clear removes the window and closes the dialog
 * before the shared instance is dropped.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.fennoto.gancao.doctor.rom.HuaweiPermissionHelper;
import cn.fennoto.gancao.doctor.rom.MeizuPermissionHelper;
import cn.fennoto.gancao.doctor.rom.MiuiPermissionHelper;
import cn.fennoto.gancao.doctor.rom.QikuPermissionHelper;
import cn.fennoto.gancao.doctor.rom.RomDetector;
import cn.fennoto.gancao.doctor.rom.RomFallbackPermissionHelper;
import cn.fennoto.gancao.doctor.ui.widgets.FloatView;

public class AppCacheManager {

    private static final String TAG = "FloatWindowManager";

    private static volatile AppCacheManager instance;

    /**
     * The permission dialog shown most recently; kept so that a new request can dismiss the old
     * one and clear can close it.
     */
    private Dialog mDialog;
    // true while the float view is not added to the window
    private boolean isWindowDismissed = true;
    /**
     * Fetched from the application context on the first showFloatWindow and reused after that,
     * including by dismissFloatWindow.
     */
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams xLayoutParams = null;
    private FloatView floatView = null;

    /**
     * Double-checked locking on the class object, with a volatile field, so concurrent first calls
     * create only one instance.
     */
    public static AppCacheManager getInstance() {
        if (instance == null) {
            synchronized (AppCacheManager.class) {
                if (instance == null) {
                    instance = new AppCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * When permission is missing this call displays nothing; the float view appears only on a
     * later show, after the user has granted the permission.
     */
    public void show(Context context) {
        if (checkPermission(context)) {
            showFloatWindow(context);
        } else {
            requestPermission(context);
        }
    }

    private boolean checkPermission(Context context) {
        //6.0 以下各 ROM 使用各自的悬浮窗权限检查
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //检测是否是小米
            if (RomDetector.isMiuiRom()) {
                return checkMiuiPermission(context);
            }
            //检测是否是魅族
            if (RomDetector.isMeizuRom()) {
                return checkMeizuPermission(context);
            }
            //检测是否是华为
            if (RomDetector.isHuaweiRom()) {
                return checkHuaweiPermission(context);
            }
            //检测是否是360
            if (RomDetector.isQikuRom()) {
                return checkQikuPermission(context);
            }
            if (RomDetector.isFallbackRom()) {
                return checkRomFallbackPermission(context);
            }
        }

        // Reached on API 23 and above, or below it when no ROM detector matched; in that second
        // case checkOverlayPermission returns true, so an unrecognised older ROM counts as
        // granted.
        return checkOverlayPermission(context);
    }

    /**
     * 华为权限检查
     */
    private boolean checkHuaweiPermission(Context context) {
        return HuaweiPermissionHelper.checkFloatWindowPermission(context);
    }

    /**
     * 小米权限检查
     */
    private boolean checkMiuiPermission(Context context) {
        return MiuiPermissionHelper.checkFloatWindowPermission(context);
    }

    /**
     * 魅族权限检查
     */
    private boolean checkMeizuPermission(Context context) {
        return MeizuPermissionHelper.checkFloatWindowPermission(context);
    }

    /**
     * 奇酷权限检查
     */
    private boolean checkQikuPermission(Context context) {
        return QikuPermissionHelper.checkFloatWindowPermission(context);
    }

    private boolean checkRomFallbackPermission(Context context) {
        return RomFallbackPermissionHelper.checkFloatWindowPermission(context);
    }

    /**
     * 检查 23 版本之后的权限
     */
    private boolean checkOverlayPermission(Context context) {
        //魅族使用自己的悬浮窗权限检查
        if (RomDetector.isMeizuRom()) {
            return checkMeizuPermission(context);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // Starts as true, so if the reflective lookup or call throws, the error is logged and
            // permission is reported as granted.
            Boolean result = true;
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            return result;
        }
    }

    /**
     * Below API 23 on a ROM that no detector matches, no dialog is shown and nothing is requested.
     */
    private void requestPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //检测是否是小米
            if (RomDetector.isMiuiRom()) {
                requestMiuiPermission(context);
                //检测是否是魅族
            } else if (RomDetector.isMeizuRom()) {
                requestMeizuPermission(context);
                //检测是否是华为
            } else if (RomDetector.isHuaweiRom()) {
                requestHuaweiPermission(context);
                //检测是否是360
            } else if (RomDetector.isQikuRom()) {
                requestQikuPermission(context);
            } else if (RomDetector.isFallbackRom()) {
                requestRomFallbackPermission(context);
            }
        } else {
            requestPermissionApi23(context);
        }
    }

    /**
     * 请求 360 权限
     */
    private void requestQikuPermission(final Context context) {
        // The ROM helper's applyPermission runs only after the positive button; the negative
        // button just logs. The other per-ROM request methods follow the same pattern.
        showDialog(context, new PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    QikuPermissionHelper.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:360, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * 请求 huawei 权限
     */
    private void requestHuaweiPermission(final Context context) {
        showDialog(context, new PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    HuaweiPermissionHelper.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * 请求魅族权限
     */
    private void requestMeizuPermission(final Context context) {
        showDialog(context, new PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    MeizuPermissionHelper.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * 请求小米权限
     */
    private void requestMiuiPermission(final Context context) {
        showDialog(context, new PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    MiuiPermissionHelper.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    private void requestRomFallbackPermission(final Context context) {
        showDialog(context, new PermissionCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    RomFallbackPermissionHelper.applyPermission(context);
                } else {
                    Log.e(TAG, "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * showDialog passes true from its positive button and false from its negative button.
     */
    private interface PermissionCallback {
        void onResult(boolean success);
    }

    /**
     * API 23以上获取权限的方法，用户同意后打开系统设置界面
     */
    private void requestPermissionApi23(final Context context) {
        //魅族使用自己的权限申请方式
        if (RomDetector.isMeizuRom()) {
            requestMeizuPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showDialog(context, new PermissionCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        try {
                            // Any failure here, such as the settings field lookup throwing, is
                            // logged and leaves the permission unrequested.
                            openOverlaySettings(context);
                        } catch (Exception e) {
                            Log.e(TAG, Log.getStackTraceString(e));
                        }
                    } else {
                        Log.d(TAG, "user manually refuse OVERLAY_PERMISSION");
                    }
                }
            });

        }
    }

    /**
     * 打开系统的悬浮窗权限设置界面
     */
    public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        Class clazz = Settings.class;
        // The action string is read by reflection; if the field is absent, NoSuchFieldException
        // propagates to the caller.
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        // NEW_TASK lets startActivity work when the context is not an Activity, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI points the settings screen at this app's own entry.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    private void showDialog(Context context, PermissionCallback callback) {
        showDialog(context, "您的手机没有授予悬浮窗权限，请开启后再试", callback);
    }

    private void showDialog(final Context context, String message, final PermissionCallback callback) {
        // Only one permission dialog is kept: an older one that is still showing is dismissed
        // before the new one replaces mDialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The dialog can be cancelled with back or an outside tap, and no cancel listener is set,
        // so cancelling that way calls the callback with neither true nor false.
        mDialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton("现在去开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onResult(true);
                                dialog.dismiss();
                            }
                        }
                ).setNegativeButton("暂不开启",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onResult(false);
                                dialog.dismiss();
                            }
                        }).create();
        mDialog.show();
    }

    private void showFloatWindow(final Context context) {
        // While the view is attached, a second show returns here, so WindowManager never receives
        // the same view twice.
        if (!isWindowDismissed) {
            Log.e(TAG, "view is already added here");
            return;
        }
        isWindowDismissed = false;
        if (windowManager == null) {
            // Taken from the application context and cached in the field, so later calls and
            // dismissFloatWindow use the same manager.
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        final int screenWidth = point.x;
        final int screenHeight = point.y;

        xLayoutParams = new WindowManager.LayoutParams();
        xLayoutParams.packageName = context.getPackageName();
        xLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        xLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_FOCUSABLE leaves key input and the keyboard with the window below, and
        // NOT_TOUCH_MODAL lets touches outside the float view reach other windows.
        xLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        // From API 26, apps can add overlay windows only as TYPE_APPLICATION_OVERLAY; older
        // versions use the system error type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            xLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            xLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        xLayoutParams.format = PixelFormat.RGBA_8888;
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner of the screen.
        xLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Example: a 1080x1920 screen at density 3 gives x = 1080 - 300 = 780 and y = 1920 - 513 =
        // 1407, which places the view near the bottom right.
        xLayoutParams.x = screenWidth - dpToPx(context, 100);
        xLayoutParams.y = screenHeight - dpToPx(context, 171);
        floatView = new FloatView(context);
        floatView.setParams(xLayoutParams);
        floatView.setIsShowing(true);
        windowManager.addView(floatView, xLayoutParams);
    }

    public void dismissFloatWindow() {
        // Guards against removing a view that was never added, which WindowManager rejects with an
        // exception.
        if (isWindowDismissed) {
            Log.e(TAG, "window can not be dismiss cause it has not been added");
            return;
        }
        isWindowDismissed = true;
        floatView.setIsShowing(false);
        if (windowManager != null && floatView != null) {
            // removeViewImmediate detaches the view synchronously, so it is gone before this
            // method returns.
            windowManager.removeViewImmediate(floatView);
        }
    }

    private int dpToPx(Context context, float n) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 171 dp at density 1.5 is
        // 256.5, plus 0.5 is 257.
        return (int) (n * density + 0.5f);
    }


    /**
     * Removes the float window if it is shown and drops the shared instance, so the next user
     * starts with a fresh one.
     */
    public void clear() {
        // The view must be removed through this instance, because a new instance starts with
        // isWindowDismissed true and could not remove it.
        if (!isWindowDismissed) {
            dismissFloatWindow();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        instance = null;
    }
}
