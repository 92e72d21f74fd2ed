/*
 * Shows a transparent tip dialog built once in onCreateDialog from dialog_tips, with one of three
 * panels chosen by the "type" argument. onCreateDialog finds the panels and close targets and
 * picks which panel is visible. It then wires every close target to this fragment's onClick, which
 * dismisses. onCreateView runs after onCreateDialog and only adjusts the window of the dialog that
 * already exists, keeping the view from onCreateDialog as the content.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.fennoto.gancao.doctor.R;

public class PhoneTipsDialog extends DialogFragment implements View.OnClickListener {

    private RelativeLayout phoneLayout, imageLayout, yiLayout;
    private ImageView textCloseButton, callCloseButton, yiCloseButton;
    private ImageView viewImage;
    private AlertDialog.Builder builder;
    private String type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own backgrounds
        // show, not the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().show();
        getDialog().setCanceledOnTouchOutside(true);
        // DialogFragment's default returns null here, so the dialog keeps the view set on the
        // builder in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_tips, null);
        // A tap on the root layout that no child consumes closes the dialog, in line with the
        // outside-touch cancel set in onCreateView.
        v.findViewById(R.id.llRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        phoneLayout = (RelativeLayout) v.findViewById(R.id.llPhoneText);
        imageLayout = (RelativeLayout) v.findViewById(R.id.llImageText);
        textCloseButton = (ImageView) v.findViewById(R.id.ivTextClose);
        callCloseButton = (ImageView) v.findViewById(R.id.ivCallClose);
        yiLayout = (RelativeLayout) v.findViewById(R.id.llYi);
        yiCloseButton = (ImageView) v.findViewById(R.id.ivYiClose);

        viewImage = (ImageView) v.findViewById(R.id.ivView);
        Bundle args = getArguments();
        // Without arguments no visibility is changed and the layout's own defaults apply.
        if (args != null) {
            type = args.getString("type");
            // Exactly one panel ends up visible: "phone" shows the phone panel and "Yi" shows the
            // Yi panel. Any other value, including a missing type, shows the image panel; for
            // example, type "video" falls through to the image panel.
            if ("phone".equals(type)) {
                phoneLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                yiLayout.setVisibility(View.GONE);
            } else if ("Yi".equals(type)) {
                yiLayout.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
            } else {
                yiLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                imageLayout.setVisibility(View.VISIBLE);
            }
        }

        // Runs only after all four views have been looked up, since it registers listeners on
        // them.
        setClickListeners();
        this.builder = builder.setView(v);
        return builder.create();
    }

    private void setClickListeners() {
        callCloseButton.setOnClickListener(this);
        textCloseButton.setOnClickListener(this);
        viewImage.setOnClickListener(this);
        yiCloseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four handled ids just dismiss, and clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ivCallClose:
                dismiss();
                break;
            case R.id.ivTextClose:
                dismiss();
                break;
            case R.id.ivView:
                dismiss();
                break;
            case R.id.ivYiClose:
                dismiss();
                break;
        }
    }


}
