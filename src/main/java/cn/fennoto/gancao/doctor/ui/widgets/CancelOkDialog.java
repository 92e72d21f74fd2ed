/*
 * Two-button (cancel and OK) dialog built from the layout dialog_self. The message and button
 * texts are read once in onCreate, which runs when the dialog is first shown, so the setters must
 * be called before the first show. Each button reports to CancelOkListener, when one is set, and
 * then closes the dialog.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;

/**
 * 描述: 确定，取消弹框
 */
public class CancelOkDialog extends AlertDialog implements View.OnClickListener {
    private Context context;

    private String message;
    private String cancelText;
    private String okText;

    private CancelOkListener listener;

    /**
     * Receives the button result: onCancel for the cancel button, onConfirm for the OK button.
     */
    public interface CancelOkListener {
        void onCancel();

        void onConfirm();
    }

    protected CancelOkDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CancelOkDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The only constructor that takes a listener. With the other two, listener stays null and both
     * buttons just dismiss the dialog.
     */
    public CancelOkDialog(Context context, CancelOkListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = View.inflate(context, R.layout.dialog_self, null);
        Button cancleButton = (Button) contentView.findViewById(R.id.btnCancle);
        Button okButton = (Button) contentView.findViewById(R.id.btnOk);
        TextView tv_msg = (TextView) contentView.findViewById(R.id.tv_msg);
        // A null or empty value keeps the text defined in the layout. The same rule holds for both
        // button texts below.
        if (!TextUtils.isEmpty(message))
            tv_msg.setText(message);
        if (!TextUtils.isEmpty(cancelText))
            cancleButton.setText(cancelText);
        if (!TextUtils.isEmpty(okText))
            okButton.setText(okText);
        cancleButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Only the buttons close the dialog, not a touch outside it.
        setCanceledOnTouchOutside(false);

        // The window background is transparent, so only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        switch (v.getId()) {
            case R.id.btnCancle:
                if (listener != null) listener.onCancel();
                dismiss();
                break;
            case R.id.btnOk:
                if (listener != null) listener.onConfirm();
                dismiss();
                break;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

}
