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
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.HudToast;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OnlyWebviewActivity extends SwipeBackActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_URL = "weburl";
    private String url;
    private WebView webView;
    private String title;
    private String from = "";

    /**
     * shareTitle stays null until share fills it with a default; shareContent comes from the
     * Keys.content extra.
     */
    private String shareTitle, shareContent;

    private String shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview);
        App.getInstance().addActivity(this);
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        // Later checks use TextUtils.isEmpty or constant-first equals, so they handle null.
        from = getIntent().getStringExtra(EXTRA_FROM);
        shareImage = DoctorPrefs.getDocPhoto(this);
        shareContent = getIntent().getStringExtra(Keys.content);
        initWebView();
    }

    /**
     * Cleared in onPause and set again in onResume, so the progress dialog only follows loads
     * while the screen is showing.
     */
    private boolean showProgress = true;

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //这个是让网页全屏显示
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);  //启用js

        // 打开 DomStorage
        webSettings.setDomStorageEnabled(true);
        // App cache is capped at 8 MiB (8 * 1024 * 1024 bytes) and stored under the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        //设置缓存路径
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);           //开启缓存
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!showProgress) {
                    return;
                }
                // Any progress below 100 shows the dialog again, so it stays up for the whole
                // load.
                if (newProgress == 100) {
                    if (mDialog.isShowing())
                        mDialog.dismiss();
                } else {
                    mDialog.show();
                }
            }
        });


        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the page triggers sharing and copying through these pseudo-URLs
                if (url.equals("igancao://sharewx")) {
                    share(null);
                } else if (url.equals("igancao://sharefriend")) {
                    share(SHARE_MEDIA.WEIXIN);
                } else if (url.equals("igancao://sharewxfriendcircle")) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (url.contains("igancao://copyCode")) {
                    // Copies the text after the first underscore, so a link ending in
                    // "copyCode_AB12" copies "AB12". With no underscore, indexOf gives -1, so the
                    // whole URL is copied.
                    String code = url.substring(url.indexOf("_") + 1, url.length());
                    TextHelper.copy(code, OnlyWebviewActivity.this);
                    HudToast.showHud(OnlyWebviewActivity.this, "页面地址复制成功");
                } else if (isSameHost(url)) {
                    view.loadUrl(url, App.headers);
                } else {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from navigating on its own, so every link goes
                // through the branches above.
                return true;
            }
        });

        webView.loadUrl(url, App.headers);
    }

    private boolean isSameHost(String target) {
        // Without a starting URL or a target there is no host to compare.
        if (url == null || target == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String host = Uri.parse(target).getHost();
        // Hosts match ignoring case; a starting URL with no host gives false, and a target with no
        // host never equals a real host.
        return baseHost != null && baseHost.equalsIgnoreCase(host);
    }

    @Override
    protected void onPause() {
        super.onPause();
        showProgress = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress = true;
        // Progress may reach 100 while paused, when onProgressChanged returns early, so a dialog
        // left open is closed here.
        if (webView.getProgress() == 100 && mDialog.isShowing())
            mDialog.dismiss();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Pages opened from the screens listed here get no share menu; any other "from" value,
        // including none, gets it.
        if ("SettingActivity".equals(from) || "SpeedActivity".equals(from) ||
                "ChooseTypeActivity".equals(from) || "HomeFragment".equals(from) || "STORAGE".equals(from)) {

        } else {
            getMenuInflater().inflate(R.menu.menu_share_me, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share_me) {
            share(null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares straight to the given platform, or opens the share board when none is given.
     *
     * @param share_media
     */
    public void share(SHARE_MEDIA share_media) {
        // Defaults fill in an empty title or content; once set, they are kept for later shares.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = "示例健康";
        }
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "示例健康-我的移动诊室";
        }
        // The shared link is SHARE_DOCTOR_INFO_URL followed by the current user id.
        ShareBoardDialog dialog = ShareBoardDialog.newInstance(shareTitle, shareContent, AppConfig.SHARE_DOCTOR_INFO_URL + UserPrefs.getUserId(this), shareImage);
        // Without a "from" value the board offers the social channels; with one,
        // the circle share uses the content text.
        if (TextUtils.isEmpty(from)) {
            dialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
        } else {
            dialog.setCircleUseContent(true);
        }
        // The sharefriend and sharewxfriendcircle links pass a platform here; the sharewx link and
        // the menu item pass null.
        if (share_media != null) {
            dialog.shareWithMedia(this, share_media, shareContent, shareTitle, AppConfig.SHARE_DOCTOR_INFO_URL + UserPrefs.getUserId(this), shareImage);
        } else {
            dialog.show(getSupportFragmentManager());
        }
    }

}
