/*
 * Full-screen advert popup that shows an image loaded from a URL passed in its arguments.
 * newInstance stores the URL and a click callback. onCreateDialog inflates the layout and loads
 * the picture with Glide, then wires the taps: the backdrop closes the popup, and the picture
 * reports the click before closing it. showSafely and showDialog guard against adding the fragment
 * twice, and dismiss notifies an optional listener.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.R;

import com.bumptech.glide.Glide;

/**
 * 广告弹窗
 */

public class AdvertisementDialog extends DialogFragment {

    public interface AdDismissListener {
        void onDismiss();
    }

    public interface AdClickListener {
        void onAdClick(View view);
    }

    private AdDismissListener dismissListener;

    public void setDismissListener(AdDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Held per instance, so each dialog keeps the callback given through its own newInstance or
     * setClickListener call.
     */
    private AdClickListener clickListener;

    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static AdvertisementDialog newInstance(String url) {
        // Creates the popup without a click callback.
        return newInstance(url, null);
    }

    public static AdvertisementDialog newInstance(String url, AdClickListener clickListener) {
        Bundle args = new Bundle();
        // Keeping the URL in the arguments lets it survive the fragment being recreated.
        args.putString(URL_KEY, url);
        AdvertisementDialog fragment = new AdvertisementDialog();
        fragment.setArguments(args);
        fragment.clickListener = clickListener;
        return fragment;
    }

    private static final String URL_KEY = "url";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen theme is in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_advertisement, null);
        contentView.findViewById(R.id.layRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView ivPic = contentView.findViewById(R.id.iv);
        // Relies on the arguments set by newInstance.
        String url = getArguments().getString(URL_KEY);
        Glide.with(getContext()).load(url).into(ivPic);
        // Checked once while building, so a listener set after the dialog exists has no effect on
        // the picture.
        if (clickListener != null) {
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, while the view is still attached.
                    clickListener.onAdClick(v);
                    dismiss();
                }
            });
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext(), getTheme())
                .setView(contentView)
                .create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the window to the screen width and clears the default frame background, so
        // only the layout shows.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void showSafely(FragmentManager manager) {
        // Flushes queued transactions first so isAdded is current and a second call cannot add
        // another copy under the same tag.
        manager.executePendingTransactions();
        if (!isAdded() && !isRemoving())
            show(manager, this.getClass().getSimpleName());
    }

    public void showDialog(FragmentManager manager, boolean showAllowingStateLoss) {
        if (showAllowingStateLoss) {
            String className = this.getClass().getSimpleName();
            FragmentTransaction ft = manager.beginTransaction();
            // Adds only when no fragment with the class-name tag exists; the commit runs either
            // way.
            if (manager.findFragmentByTag(className) == null)
                ft.add(this, className);
            ft.commitAllowingStateLoss();
        } else {
            showSafely(manager);
        }
    }

    @Override
    public void dismiss() {
        // The listener fires on every call, even when the dialog was not showing.
        if (isAdded() && getDialog() != null && getDialog().isShowing())
            super.dismiss();
        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss();
    }
}
