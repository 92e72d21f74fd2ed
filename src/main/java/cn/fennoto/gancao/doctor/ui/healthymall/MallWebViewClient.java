package cn.fennoto.gancao.doctor.ui.healthymall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadAuditTwoActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.utils.PhoneDialer;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

public class MallWebViewClient extends WebViewClient {
    private static final String TEL_SCHEME = "tel:";
    private static final String CERTIFICATION_SCHEME = "igancao://certification";

    public static final String AUTH_PATH = "oauth/gcmall_auth";


    public static MallWebViewClient create(Activity activity, WebView webView) {
        return new MallWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("dddd", "url:" + url);

                // Alipay interception is checked first and WeChat pay second; either one ends
                // routing when it handles the URL.
                if (interceptPayUrl(view, url)) return true;
                if (handleWxPayUrl(view, url)) return true;

                // The checks use contains, so their order decides which command wins when a URL
                // matches several of them.
                if (url.contains("igancao://needUser")) {
                    view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class).putExtra("from","MALL"));
                } else if (url.contains(CERTIFICATION_SCHEME)) {// 进入认证页面
                    String status = url.replace(CERTIFICATION_SCHEME, "");
                    if ("2".equals(status) || "5".equals(status))
                        view.getContext().startActivity(new Intent(view.getContext(), UploadAuditTwoActivity.class));
                    else{
                        Intent intent = new Intent(view.getContext(), UploadStepOneActivity.class);
                        intent.putExtra("from","MeFragment");
                        view.getContext().startActivity(intent);
                    }

                } else if (url.contains(TEL_SCHEME)) {
                    String to = url.replace(TEL_SCHEME, "");
                    PhoneDialer.dial(view.getContext(), to);
                } else if (url.contains("igancao://back") && !url.contains("igancao://backtochat")) {
                    activity.finish();
                }else if( url.contains("igancao://share")){
                    // This runs the page's share_info4android function in the current WebView.
                    view.loadUrl("javascript:share_info4android()");
                } else if (url.equals("igancao://sharewx")) {
                    view.loadUrl("javascript:share_info4android()");
                }else if( url.contains("igancao://sharechat")){
                    view.loadUrl("javascript:share_info4android()");
                }else if( url.contains("igancao://backtochat")){
                    try {
                        // This relies on the WebView's context being an Activity; any exception is
                        // printed and navigation is still reported as handled.
                        Activity activity = (Activity) view.getContext();
                        activity.onBackPressed();
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }
    private static boolean interceptPayUrl(WebView view, String url) {
        // The view's context must be an Activity, both for PayTask and for the UI-thread callback.
        final Activity activity = (Activity) view.getContext();
        final PayTask task = new PayTask(activity);
        // The Alipay SDK checks whether the URL is a payment it can take over. When it does, the
        // result's return URL, if non-empty, is loaded on the UI thread.
        return task.payInterceptorWithUrl(url, true, payResult -> {
            final String ex = payResult.getReturnUrl();
            if (!TextUtils.isEmpty(ex)) activity.runOnUiThread(() -> view.loadUrl(ex));
        });
    }
    private static boolean handleWxPayUrl(WebView view, String url) {
        // The WeChat pay scheme is handed to an external app. Setting payReturned makes the
        // fragment load the order list on its next resume or visibility.
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
            MallWebFragment.payReturned = true;
            return true;
        }
        // Tenpay pages are loaded in place with the app's base URL sent as the Referer header.
        if (url.startsWith("https://wx.tenpay.com/")) {
            Map<String, String> extraHeader = new HashMap<>();
            extraHeader.put("Referer", App.baseUrl);
            view.loadUrl(url, extraHeader);
            return true;
        }
        return false;
    }
}
