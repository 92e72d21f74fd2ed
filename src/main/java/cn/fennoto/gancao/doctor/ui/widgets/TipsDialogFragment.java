/*
 * Shows a dialog holding a WebView that loads the recipe/packing_type_specification page from the
 * app's base URL, sending the app's shared headers. onCreateDialog builds the view and starts the
 * load. onCreateView then clears the window background and lets an outside touch close the dialog.
 * Tapping the root layout also closes it.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;

public class TipsDialogFragment extends DialogFragment implements View.OnClickListener {
    private String url;
    private AlertDialog.Builder dialogBuilder;
    private ImageView closeIcon;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent background lets the layout's own shape show; the returned view is the
        // superclass result, so the content comes from onCreateDialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().show();
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_powder_tip, null);
        rootView.findViewById(R.id.llRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WebView web = rootView.findViewById(R.id.web);

        closeIcon = rootView.findViewById(R.id.ivTextClose);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient());
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        // LOAD_NO_CACHE makes each opening fetch the page fresh from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 加载需要显示的网页
        web.loadUrl(App.baseUrl + "recipe/packing_type_specification", App.headers);
        init();
        dialogBuilder = builder.setView(rootView);
        return builder.create();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivTextClose:
                dismiss();

            break;

        }

    }

    private void init() {
    }

}
