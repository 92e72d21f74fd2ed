/*
 * Adds a shared loading dialog, a version check, a permission request flow and an edge-swipe back
 * gesture to AppCompatActivity. isUpdate builds a VersionPresenter whose view passes the fetched
 * Version to inVersion, which compares it with the installed versionCode and may offer a
 * DownloadDialogFragment. checkPermission stores its listener and text in fields that
 * onRequestPermissionsResult reads later, so a second call before the answer replaces them.
 * dispatchTouchEvent keeps the down position in fields between events to judge the swipe on
 * release.
 */
package cn.fennoto.gancao.doctor.ui.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Version;
import cn.fennoto.gancao.doctor.presenter.impl.VersionPresenter;
import cn.fennoto.gancao.doctor.ui.fragments.DownloadDialogFragment;
import cn.fennoto.gancao.doctor.ui.view.VersionView;
import cn.fennoto.gancao.doctor.ui.widgets.LoadingDialog;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Base of the app's screens. A swipe to the right that starts at the left edge closes the screen.
 * It is the default BaseView of its screens (loading dialog, error toast, expired token, forced
 * update) and asks for runtime permissions (checkPermission). The init hooks (initViews,
 * initData, initEvent, initListeners, ...) are empty: each screen overrides and calls from
 * onCreate those it uses.
 */
public class SwipeBackActivity extends AppCompatActivity implements BaseView {

    /**
     * Request code matched in onRequestPermissionsResult; answers to other codes are ignored
     * there.
     */
    private static final int REQUEST_PERMISSIONS = 0x501;

    /** Loading dialog shown by showLoading(). */
    protected LoadingDialog mDialog;
    /**
     * Set to the same LoadingDialog as mDialog in onCreate, which compiles only because
     * LoadingDialog is a ProgressDialog.
     */
    protected ProgressDialog loadingDialog;
    protected ProgressDialog progressDialog;

    /**
     * Only the latest checkPermission call's listener and text are kept for the answer.
     */
    private GrantListener grantListener;
    private int askAgainRes;

    /**
     * Kept between touch events so ACTION_UP can measure the swipe; edgeSwipe is true only when
     * the touch began within 20dp of the left edge.
     */
    private float downX, downY;
    private boolean edgeSwipe;

    /** Called once every permission asked for by checkPermission is granted. */
    public interface GrantListener {
        void onGranted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until onCreate runs, mDialog is null and showLoading and hideLoading do nothing;
        // afterwards all three fields share this one dialog.
        mDialog = new LoadingDialog(this);
        loadingDialog = mDialog;
        progressDialog = mDialog;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the window goes keeps it from leaking
        // that window.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        super.onDestroy();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    protected void initResId() {
    }

    protected void initView() {
    }

    protected void init() {
    }

    protected void initEvents() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void initPresenters() {
    }

    protected void loadData() {
    }

    // ---- BaseView ----

    @Override
    public void showLoading() {
        if (mDialog != null) mDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        if (msg != null) ToastUtils.showShort(this, msg);
    }

    @Override
    public void tokenError(Base base) {
        BaseActivity.handleTokenError(this, base);
    }

    /** The server says this version is too old: fetch the current version and offer it. */
    @Override
    public void isUpdate(Base base) {
        // This view ignores loading, so no dialog shows during the check, and forwards errors and
        // expired tokens to this screen.
        new VersionPresenter(new VersionView() {
            @Override
            public void setData(Version version) {
                inVersion(version);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg) {
                SwipeBackActivity.this.showError(msg);
            }

            @Override
            public void tokenError(Base base) {
                SwipeBackActivity.this.tokenError(base);
            }

            // A nested update signal is ignored, so a version check never starts another check.
            @Override
            public void isUpdate(Base base) {
            }
        }).checkVersion();
    }

    /** Shows the update dialog for a newer version; its positive button downloads the apk. */
    protected void inVersion(final Version version) {
        // Nothing is shown without data or once the screen is closing.
        if (version == null || version.getData() == null || isFinishing()) return;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The server version is read as an integer: installed versionCode 42 with "43" goes on
            // to the dialog, while "42" or "41" returns.
            if (info.versionCode >= Integer.parseInt(version.getData().getVersion())) return;
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            // When the lookup or the parse fails the comparison is skipped and the dialog still
            // opens; "1.2.0" throws NumberFormatException and so shows it.
            e.printStackTrace();
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("版本有更新");
        String description = version.getData().getDescription();
        // Each '#' becomes a line break, so "a#b" shows two lines; a null description gives an
        // empty message.
        dialog.setMessage(description == null ? "" : description.replaceAll("#", "\n"));
        // Neither back nor a touch outside closes it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                DownloadDialogFragment fragment = new DownloadDialogFragment();
                Bundle b = new Bundle();
                // The download dialog gets the apk url under "url" and cannot be cancelled by the
                // user.
                b.putString("url", version.getData().getUrl());
                fragment.setArguments(b);
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "progress");
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    // ---- permissions ----

    /**
     * Calls listener.onGranted() at once when every permission is held, else asks for the missing
     * ones; askAgainRes is the text shown when some are refused.
     */
    public void checkPermission(GrantListener listener, int askAgainRes, String... permissions) {
        // Stored before anything else so the later answer can reach them.
        this.grantListener = listener;
        this.askAgainRes = askAgainRes;
        List<String> missing = new ArrayList<>();
        // An empty permission list counts as all held and calls onGranted at once.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) listener.onGranted();
        } else {
            // Only the missing permissions are asked for; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was interrupted; neither the listener nor
        // the denial dialog runs.
        if (requestCode != REQUEST_PERMISSIONS || permissions.length == 0) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result entry counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Asking for camera and storage, with camera granted and storage refused:
        // onPermissionsGranted gets [camera], the denial dialog opens and grantListener is not
        // called.
        if (!granted.isEmpty()) onPermissionsGranted(requestCode, granted);
        if (denied.isEmpty()) {
            if (grantListener != null) grantListener.onGranted();
        } else {
            onPermissionsDenied(requestCode, denied);
        }
    }

    /** Called with the permissions the user just granted. */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /** Some were refused: explain why they are needed and offer the app's settings page. */
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // An askAgainRes of 0 falls back to R.string.ask_again.
        new AlertDialog.Builder(this)
                .setMessage(askAgainRes != 0 ? getString(askAgainRes) : getString(R.string.ask_again))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system detail page; nothing waits for the return, so
                        // grantListener is not called when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // ---- swipe back ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // At density 3 a down below x = 60 px counts as an edge touch.
                edgeSwipe = downX < 20 * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                if (edgeSwipe) {
                    // Cleared on every release so the next gesture is judged afresh.
                    edgeSwipe = false;
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    int width = getWindow().getDecorView().getWidth();
                    // With a 1080 px wide window dx must pass 360 px and be more than twice the
                    // vertical drift: dx 400 with dy 150 closes, dy 250 does not.
                    if (dx > width / 3f && dx > 2 * dy) {
                        onBackPressed();
                        // Returning without calling super keeps the release from the child views,
                        // so nothing underneath reacts to it.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture cannot trigger the swipe on a later release.
                edgeSwipe = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
