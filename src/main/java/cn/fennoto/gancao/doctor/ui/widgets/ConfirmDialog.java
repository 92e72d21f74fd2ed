/*
 * Dialog fragment for a message with a positive button and an optional negative button, built
 * through the static create and newInstance factories. Every overload fills in empty strings, null
 * listeners, icon 0 and hideNegative false for what it omits, and passes on until it reaches the
 * eight-argument newInstance. That method stores the texts and flags in the arguments Bundle and
 * the two listeners in fields. onCreateDialog reads the Bundle back, shows the title and message
 * only when they are non-empty, always shows the positive button, and shows the negative button
 * unless hideNegative is set.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

/**
 * 描述: app里的自定义弹窗
 */
public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Held per instance and set by newInstance. They are not in the arguments Bundle, so a dialog
     * recreated by the system has no listeners.
     */
    private ConfirmListener positiveListener;
    private ConfirmListener negativeListener;

    /**
     * Button callback, called after the dialog has been dismissed.
     */
    public interface ConfirmListener {
        void click();
    }

    /** The positive button of a dialog made by create. */
    public interface Positive {
        void onClick();
    }

    /** The other (negative) button of a dialog made by create. */
    public interface Different {
        void onClick();
    }

    /**
     * Positive-only variant with default texts. A non-null Positive is turned into a
     * ConfirmListener through a method reference, and a null stays null.
     */
    public static ConfirmDialog create(CharSequence message, Positive positive, boolean hideNegative) {
        return newInstance(message, "", positive == null ? null : positive::onClick, "", null, "", 0, hideNegative);
    }

    /**
     * Wraps both button interfaces the same way, and leaves the title empty with the negative
     * button shown.
     */
    public static ConfirmDialog create(CharSequence message, CharSequence positiveButtonTitle, Positive positive,
                                       CharSequence negativeButtonTitle, Different different) {
        return newInstance(message, positiveButtonTitle, positive == null ? null : positive::onClick,
                negativeButtonTitle, different == null ? null : different::onClick);
    }

    // 省略标题和图标
    public static ConfirmDialog newInstance(CharSequence message, ConfirmListener listener, boolean hideNegative) {
        return newInstance(message, "", listener, "", null, "", 0, hideNegative);
    }

    // 省略标题和图标
    public static ConfirmDialog newInstance(CharSequence message,
                                            CharSequence positiveButtonTitle, ConfirmListener listener, boolean hideNegative) {
        return newInstance(message, positiveButtonTitle, listener, "", null, "", 0, hideNegative);
    }

    // 省略标题，否定按钮和图标
    public static ConfirmDialog newInstance(CharSequence message, ConfirmListener listener) {
        // Example chain: (message, listener) goes to (message, "", listener), then adds an empty
        // negative title, then a null negative listener, then an empty title, and ends with icon 0
        // and hideNegative false. The result shows both buttons with their layout texts, and only
        // the positive one has a callback.
        return newInstance(message, "", listener);
    }

    // 省略标题，图标，否定按钮
    public static ConfirmDialog newInstance(CharSequence message,
                                            CharSequence positiveButtonTitle, ConfirmListener listener) {
        return newInstance(message, positiveButtonTitle, listener, "");
    }

    // 省略标题，正面按钮和图标
    public static ConfirmDialog newInstance(CharSequence message,
                                            ConfirmListener listener, CharSequence negativeButtonTitle) {

        return newInstance(message, "", listener, negativeButtonTitle);
    }

    // 省略标题和图标
    public static ConfirmDialog newInstance(CharSequence message,
                                            ConfirmListener listener, ConfirmListener listener2) {
        // The second listener is the negative button's callback. Both button titles stay at their
        // layout defaults.
        return newInstance(message, "", listener, "", listener2);
    }

    // 省略标题和图标
    public static ConfirmDialog newInstance(CharSequence message,
                                            CharSequence positiveButtonTitle, ConfirmListener listener,
                                            CharSequence negativeButtonTitle) {
        return newInstance(message, positiveButtonTitle, listener,
            negativeButtonTitle, null);
    }

    // 省略标题和图标
    public static ConfirmDialog newInstance(CharSequence message,
                                            CharSequence positiveButtonTitle, ConfirmListener listener,
                                            ConfirmListener listener2) {
        return newInstance(message, positiveButtonTitle, listener, "",
            listener2);
    }

    /**
     * Here the title comes last, after both listeners, while the other overloads put the button
     * titles first.
     */
    public static ConfirmDialog newInstance(CharSequence message,
                                            ConfirmListener listener, ConfirmListener listener2, CharSequence title) {
        return newInstance(message, "", listener, "", listener2, title);
    }

    // 省略标题和图标
    public static ConfirmDialog newInstance(CharSequence message,
                                            CharSequence positiveButtonTitle, ConfirmListener listener,
                                            CharSequence negativeButtonTitle, ConfirmListener listener2) {
        return newInstance(message, positiveButtonTitle, listener,
            negativeButtonTitle, listener2, "");
    }

    // 省略图标
    public static ConfirmDialog newInstance(CharSequence message,
                                            CharSequence positiveButtonTitle, ConfirmListener listener,
                                            CharSequence negativeButtonTitle, ConfirmListener listener2,
                                            CharSequence title) {
        return newInstance(message, positiveButtonTitle, listener,
                negativeButtonTitle, listener2, title, 0, false);
    }

    /**
     * Same as the six-argument version with a title, but takes an icon resource instead and leaves
     * the title empty.
     */
    public static ConfirmDialog newInstance(CharSequence message,
                                            CharSequence positiveButtonTitle, ConfirmListener listener,
                                            CharSequence negativeButtonTitle, ConfirmListener listener2,
                                            @DrawableRes int icon) {
        return newInstance(message, positiveButtonTitle, listener,
                negativeButtonTitle, listener2, "", icon, false);
    }

    // 隐藏否定按钮
    public static ConfirmDialog newInstance(CharSequence message, CharSequence positiveButtonTitle,
                                            ConfirmListener listener, CharSequence negativeButtonTitle,
                                            ConfirmListener listener2, CharSequence title,
                                            @DrawableRes int icon, boolean hideNegative) {

        // Every factory ends here. Texts and flags go into the Bundle and the listeners go into
        // fields, so only the Bundle values are kept when the fragment is recreated.
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putCharSequence("msg", message);
        args.putCharSequence("ptxt", positiveButtonTitle);
        args.putCharSequence("ntxt", negativeButtonTitle);
        args.putCharSequence("title", title);
        args.putInt("icon", icon);
        // The key "one" holds hideNegative, and onCreateDialog reads it back under the same key.
        args.putBoolean("one", hideNegative);
        dialog.setArguments(args);
        dialog.positiveListener = listener;
        dialog.negativeListener = listener2;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are present when the dialog came from one of the factories, since each of
        // them calls setArguments.
        CharSequence message = getArguments().getCharSequence("msg");
        CharSequence positiveButtonTitle = getArguments().getCharSequence("ptxt");
        CharSequence negativeButtonTitle = getArguments().getCharSequence("ntxt");
        CharSequence title = getArguments().getCharSequence("title");
        @DrawableRes int icon = getArguments().getInt("icon");
        boolean hideNegative = getArguments().getBoolean("one");

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app, null, false);
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = (TextView) contentView.findViewById(R.id.title);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView tv_msg = (TextView) contentView.findViewById(R.id.message);
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(message);
        }
        TextView tv_ok = (TextView) contentView.findViewById(R.id.positiveButton);
        tv_ok.setVisibility(View.VISIBLE);
        // dismiss is called before the callback, so the callback runs with the dialog already
        // closing. The negative button below follows the same order.
        tv_ok.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) positiveListener.click();
        });
        // An empty title keeps the text from dialog_app.
        if (!TextUtils.isEmpty(positiveButtonTitle)) {
            tv_ok.setText(positiveButtonTitle);
        }
        // When hideNegative is true, the negative view keeps whatever visibility dialog_app gives
        // it and gets no click handler.
        if (!hideNegative) {
            TextView tv_cancle = (TextView) contentView.findViewById(R.id.negativeButton);
            tv_cancle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(negativeButtonTitle)) {
                tv_cancle.setText(negativeButtonTitle);
            }
            tv_cancle.setOnClickListener(v -> {
                dismiss();
                if (negativeListener != null) negativeListener.click();
            });
        }
        return createDialog(contentView);
    }

}
