package cn.fennoto.gancao.doctor.ui.activites;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.HudToast;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteWebViewActivity extends SwipeBackActivity {
    public static final String EXTRA_WEB_URL = "weburl";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FROM = "from";

    private WebView webView;
    /**
     * Starts true, so the load begun in onCreate already drives the loading dialog.
     */
    private boolean loadingEnabled = true;
    private String url, title;
    private String userId;
    private String shareTitle, shareImage, shareData;
    /**
     * Reassigned from the intent in onCreate, so it can become null; every reader uses equals on a
     * literal or TextUtils.isEmpty, and both accept null.
     */
    private String fromPage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview);
        App.getInstance().addActivity(this);
        url = getIntent().getStringExtra(EXTRA_WEB_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        fromPage = getIntent().getStringExtra(EXTRA_FROM);
        userId = DoctorPrefs.getDocPhoto(this);
        shareData = getIntent().getStringExtra(Keys.content);
        // Must run after url is read, because initWebView ends by loading it.
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8388608 bytes, the app cache limit, stored under the application's
        // cache directory set just below.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = this.getApplicationContext()
                .getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress stops driving mDialog while onPause has cleared loadingEnabled, until
                // onResume sets it again. Below 100 it shows the dialog; at 100 it dismisses it.
                if (loadingEnabled) {
                    if (newProgress == 100) {
                        if (mDialog.isShowing())
                            mDialog.dismiss();
                    } else {
                        mDialog.show();
                    }
                }
            }

        });

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Routes every navigation inside the page, because shouldOverrideUrlLoading always returns
        // true and loads any ordinary link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("igancao://sharefriend#")) {
                    String text = url.substring(url.indexOf("#") + 1, url.length());
                    showShareDialog(SHARE_MEDIA.WEIXIN, text);
                } else if (url.contains("igancao://sharewxfriendcircle#")) {
                    String text = url.substring(url.indexOf("#") + 1, url.length());
                    showShareDialog(SHARE_MEDIA.WEIXIN_CIRCLE, text);
                } else if (url.contains("igancao://copyCode")) {
                    String code = url.substring(url.indexOf("_") + 1, url.length());
                    TextHelper.copy(code, InviteWebViewActivity.this);
                    HudToast.showHud(InviteWebViewActivity.this, "页面地址复制成功");
                }else if (isSameOrigin(url)) {
                    view.loadUrl(url, App.headers);
                } else {
                    view.loadUrl(url);
                }
                // True means WebView does not navigate on its own, so the loadUrl calls above are
                // the only way a clicked link is opened.
                return true;
            }
        });
        webView.loadUrl(url, App.headers);
    }

    private boolean isSameOrigin(String target) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri next = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(next.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(next.getScheme())
                && base.getPort() == next.getPort();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadingEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        loadingEnabled = false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // None of the five listed sources gets the share menu; any other value, null included,
        // inflates menu_share_me. Returning true shows the menu in both cases.
        if ("SettingActivity".equals(fromPage) || "SpeedActivity".equals(fromPage)
                || "ChooseTypeActivity".equals(fromPage) || "HomeFragment".equals(fromPage)
                || "STORAGE".equals(fromPage)) {

        } else {
            getMenuInflater().inflate(R.menu.menu_share_me, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the board with three empty strings and the content. An empty or null fromPage limits
     * it to socialChannels; otherwise it sets circle-use-content. A non-null media shares straight
     * to that target through shareRemoteImage, and null shows the board so the user can pick.
     */
    public void showShareDialog(SHARE_MEDIA shareMedia, String content) {
        ShareBoardDialog dialog = ShareBoardDialog.newInstance("", "", "", content);
        if (TextUtils.isEmpty(this.fromPage))
            dialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
        else
            dialog.setCircleUseContent(true);
        if (shareMedia != null)
            dialog.shareRemoteImage(this, shareMedia, content);
        else
            dialog.show(getSupportFragmentManager());
    }

}
