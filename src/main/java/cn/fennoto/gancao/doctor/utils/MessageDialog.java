/*
 * Wraps an AlertDialog around the inflated dialog_app layout and fills its icon, title, message
 * and two text buttons through setters. The views are looked up once in the constructor and kept
 * in fields, so the setters work before or after show().
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

public class MessageDialog {

    private View dialogView;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private AlertDialog dialog;

    public MessageDialog(Context context) {
        // The view is inflated without a parent because the AlertDialog becomes its container
        // through setView.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_app, null, false);
        iconView = (ImageView) dialogView.findViewById(R.id.icon);
        titleView = (TextView) dialogView.findViewById(R.id.title);
        messageView = (TextView) dialogView.findViewById(R.id.message);
        negativeButton = (TextView) dialogView.findViewById(R.id.negativeButton);
        positiveButton = (TextView) dialogView.findViewById(R.id.positiveButton);

        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setIconResource(int resId) {
        // Each setter forces its view to VISIBLE, so a part only needs a setter call to appear;
        // nothing in this class hides it again.
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resId);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(iconDrawable);
    }

    public void setTitle(CharSequence title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setMessage(CharSequence msg) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(msg);
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        // The listener replaces any earlier one and does not dismiss the dialog, so the caller
        // must call dismiss() when needed.
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

}
