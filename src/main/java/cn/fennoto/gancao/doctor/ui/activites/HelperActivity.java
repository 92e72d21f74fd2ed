/*
 * Shows the help center web page in a WebView with a back row, a close link and a call icon. Back
 * steps through the WebView history and leaves the screen only from the help-center start page;
 * close always leaves. Every link goes back through loadUrl with App.headers, except two
 * custom-scheme links that open customer-service chat through KfStartHelper. The page-load dialog
 * mDialog shows and hides with load progress only while isActive is true; onPause and onResume
 * toggle it. setData passes a ServiceType to onServiceTypeLoaded.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ServiceType;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.presenter.ServicePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ServicePresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.m7.imkfsdk.KfStartHelper;

/**
 * 帮助中心
 */
public class HelperActivity extends SwipeBackActivity implements DataView{

    public static final String TAG = "HelperActivity";

    /**
     * Assigned in initWebView, the last step of onCreate, so the listeners set up earlier only use
     * it when clicked.
     */
    private WebView webView;
    /**
     * Left package-private so the view binder in the same package can assign it.
     */
    @Bind(R.id.back)
    LinearLayout ll_back;
    @Bind(R.id.tv_close)
    TextView tv_close;

    private ServicePresenter servicePresenter;

    private ImageView callIcon;

    @Override
    public void setData(Object obj) {
        onServiceTypeLoaded((ServiceType) obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper);
        // Must run before ll_back and tv_close are used below, since only the binder fills them.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        callIcon = (ImageView) findViewById(R.id.ivCall);

        servicePresenter = new ServicePresenterImpl(this);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 收键盘
                ScreenUtils4.hideKeyboard(HelperActivity.this, ll_back);
                // On the start page, back leaves the screen; elsewhere it goes one step back in
                // the WebView history.
                if(AppConfig.HELP_CENTER_URL.equals(webView.getUrl())){
                    HelperActivity.this.onBackPressed();
                }else {
                    // The previous entry's URL is read before goBack; with history [start page,
                    // page A] and index 1 it is the start page, so the close link hides. At index
                    // 0 the URL is null and the link stays as it was.
                    WebBackForwardList history = webView.copyBackForwardList();
                    String url = history.getCurrentIndex() > 0
                            ? history.getItemAtIndex(history.getCurrentIndex() - 1).getOriginalUrl() : null;
                    webView.goBack();
                    if(AppConfig.HELP_CENTER_URL.equals(url)){
                        tv_close.setVisibility(View.GONE);
                    }
                }

            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelperActivity.this.onBackPressed();
            }
        });

        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the CALL_PHONE permission the tap does nothing; no permission request is
                // made here.
                if (ActivityCompat.checkSelfPermission(HelperActivity.this, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "4000000000");//电话号码
                intent.setData(data);
                startActivity(intent);
            }
        });

        initWebView();
    }

    /**
     * Cleared in onPause and set in onResume, so progress callbacks while paused never touch
     * mDialog.
     */
    private boolean isActive = true;
    private void initWebView() {
        webView = (WebView) this.findViewById(R.id.webview);
        WebSettings ws = webView.getSettings();
        ws.setUseWideViewPort(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true); // 设置wevView支持放大缩小
        ws.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // mDialog shows for any progress below 100, unless the activity is finishing, and
                // is dismissed at exactly 100.
                if (isActive) {
                    if (newProgress == 100) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    } else {
                        if (!isFinishing()) {
                            mDialog.show();
                        }
                    }
                }
            }
        });
        ws.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("rrrddd",url);
                // The close link is visible on any page other than the start page.
                if(url.equals(AppConfig.HELP_CENTER_URL)){
                    tv_close.setVisibility(View.GONE);
                }else {
                    tv_close.setVisibility(View.VISIBLE);
                }

                if(url.equals("igancao://turn2help") || url.equals("igancao://turn2help2")){
                    // 客服中心
                    if(DensityUtils.isLogin()){
                        UserPrefs.prefsName = "user";
                    }
                    String phone = (String) UserPrefs.getValue(HelperActivity.this, "phone","");
                    KfStartHelper helper = new KfStartHelper(HelperActivity.this);
                    // The visitor name is the nickname followed by the phone, and the id is the IM
                    // login account when one exists, otherwise the doctor id from DoctorPrefs.
                    helper.initSdkChat(KF_APP_ID, DoctorPrefs.getNickname(HelperActivity.this)+phone,
                            IMHelper.getLoginInfo() != null ? IMHelper.getLoginInfo().getAccount() : DoctorPrefs.getDid(HelperActivity.this));
                }else {
                    view.loadUrl(url, App.headers);
                }
                return true;
            }
        });

        // The first load also carries App.headers, like every link followed later.
        webView.loadUrl(AppConfig.HELP_CENTER_URL, App.headers);
    }
    /**
     * 客服SDK appId
     */
    public static final String KF_APP_ID = "YOUR_KF_APP_ID";

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // If the page finished loading while paused, the progress callback skipped the dismiss, so
        // it is done here.
        if (webView.getProgress() == 100 && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    public void onServiceTypeLoaded(ServiceType type) {

    }
}
