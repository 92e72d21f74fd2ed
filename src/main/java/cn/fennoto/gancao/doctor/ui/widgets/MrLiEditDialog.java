/*
 * Builds and shows a dialog with a title, an input field and confirm and cancel buttons. Builder
 * stores texts and the input type on a new instance. build() inflates the layout, binds the views,
 * copies those settings into them and creates the AlertDialog. show() then displays it and raises
 * the keyboard half a second later. Cancel dismisses the dialog and calls onCancel, while confirm
 * passes the typed text to onConfirm and leaves the dialog open. A callback must be set before
 * either button is pressed.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 带输入框的编辑弹窗
 */
public class MrLiEditDialog implements View.OnClickListener {

    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.tv_title)
    TextView tv_tittle;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    @Bind(R.id.et_input)
    EditText et_input;

    private String title, cancelText, okText;
    private String hint, initialText;
    private Context context;
    private EditDialogCallback callback;
    private AlertDialog dialog;
    /**
     * -1 means the layout's own input type is kept.
     */
    private int inputType = -1;
    private String subtitle;

    public MrLiEditDialog(Context c) {
        this.context = c;
    }

    public interface EditDialogCallback {
        void onConfirm(String text);
        void onCancel();
    }

    public void setCallback(EditDialogCallback callback) {
        this.callback = callback;
    }

    private AlertDialog createDialog() {


        View v = View.inflate(context, R.layout.dialog_advice, null);
        // Binds the annotated fields to this view; applyContent and the button listeners below
        // depend on them.
        ButterKnife.bind(this, v);
        applyContent();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(v);
        dialog = builder.create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        // Gives the window a transparent background, so only the layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        tv_cancle.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        return dialog;
    }

    /**
     * Empty or null settings are skipped, so the layout's default texts remain. The initial text
     * is placed with the cursor at its end, e.g. "abc" puts the cursor at 3.
     */
    public void applyContent() {
        if (!TextUtils.isEmpty(title)) {
            tv_tittle.setText(title);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancle.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            tv_ok.setText(okText);
        }
        if (!TextUtils.isEmpty(hint)) {
            et_input.setHint(hint);
        }
        if (inputType != -1) {
            et_input.setInputType(inputType);
        }

        if (!TextUtils.isEmpty(initialText)) {
            et_input.setText(initialText);
            et_input.setSelection(initialText.length());
        }
    }

    /**
     * Does nothing until build() has created the dialog.
     */
    public MrLiEditDialog show() {
        if (dialog != null) {
            dialog.show();
            showKeyboard(et_input);
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showKeyboard(final EditText edittext) {
        // A one-shot timer: after 500 ms the task asks for the keyboard, then cancels its own
        // timer.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edittext, 0);
                timer.cancel();
            }
        }, 500);
    }

    public static class Builder {

        private MrLiEditDialog dialogEditor;

        public Builder(Context c) {
            dialogEditor = new MrLiEditDialog(c);
        }

        public MrLiEditDialog.Builder setTitle(String t) {
            dialogEditor.title = t;
            return this;
        }
        public Builder setCancelText(String t) {
            dialogEditor.cancelText = t;
            return this;
        }
        public Builder setOkText(String t) {
            dialogEditor.okText = t;
            return this;
        }
        public Builder setHint(String t) {
            dialogEditor.hint = t;
            return this;
        }

        public Builder setInitialText(String t) {
            dialogEditor.initialText = t;
            return this;
        }

        public Builder setInputType(int t) {
            dialogEditor.inputType = t;
            return this;
        }

        public MrLiEditDialog build() {
            dialogEditor.createDialog();
            return dialogEditor;
        }
    }

    public EditText getInputField() {
        return et_input;
    }

    @Override
    public void onClick(View v) {
        String input;
        switch (v.getId()) {
            case R.id.tv_cancle:
                if (dialog != null) {
                    dialog.dismiss();
                }
                callback.onCancel();
                break;
            case R.id.tv_ok:
                // Confirm does not dismiss the dialog; the caller closes it with dismiss() or
                // shows a message with showHint.
                input = et_input.getText().toString();
                callback.onConfirm(input);
                break;
        }
    }

    public void showHint(String hint) {
        // tv_hint stays null until build() binds the views, so these methods do nothing before
        // then.
        if (tv_hint != null) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(hint);
        }
    }

    public void hideHint() {
        if (tv_hint != null) {
            tv_hint.setVisibility(View.INVISIBLE);
        }
    }

}
