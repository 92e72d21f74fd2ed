package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.PhotoMedicineActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;

public class PasteActivity2 extends SwipeBackActivity {

    private WebView webView;
    /**
     * Starts empty so that a missing extra still ends in the default title below.
     */
    private String title = "";
    private String url;

    private String startUrl = "";

    public static final String EXTRA_FROM = "FROM";
    private String source;

    public static final String ORDER_LIST_URL = "https://test.shop.example/index.php/activity_new_shopping/show_order_list_page";

    private String currentUrl = "";
    private ArrayList<String> urlHistory = new ArrayList<>();
    private int entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview);
        App.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: url stays null and entityId stays 0.
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
            entityId = bundle.getInt("eid", 0);
            source = bundle.getString(EXTRA_FROM);
        }
        if (TextUtils.isEmpty(title)) {
            title = "杏林助手";
        }
        // Toolbar back always leaves the activity, whichever page the WebView is showing.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, v -> onBackPressed());

        initWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Based on the launch url only: a url containing this path never gets the share menu
        // inflated.
        if (!url.contains("activity_apps/index_send/doctor")) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // the share menu is not inflated for some pages
        if (menu.findItem(R.id.action_share) != null) {
            // The order list page hides share and every other page shows it. invalidateOptionsMenu
            // after each navigation re-runs this check.
            if (currentUrl.contains(ORDER_LIST_URL)) {
                menu.findItem(R.id.action_share).setVisible(false);
            } else {
                menu.findItem(R.id.action_share).setVisible(true);
            }
        }

        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_share) {
            // The page builds the share data itself; nothing opens unless its script calls info.
            webView.loadUrl("javascript:share_info4android()");
        }
        return super.onOptionsItemSelected(item);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.setDownloadListener(new PasteActivity2.DownloadHandler());

        WebSettings s = webView.getSettings();
        s.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        s.setJavaScriptCanOpenWindowsAutomatically(true);//让可以自动弹窗
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // False between onPause and onResume, so background progress never shows the
                // dialog.
                if (progressDialogEnabled) {

                    // Progress 100 marks the page as loaded; any lower value means it is still
                    // loading.
                    if (newProgress == 100) {
                        // 网页加载完成
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    } else {
                        // 加载中
                        if (!isFinishing()) {
                            mDialog.show();
                        }
                    }
                }

            }
        });

        s.setUseWideViewPort(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.setLoadWithOverviewMode(true);

        // DOM storage plus an application cache of 8 * 1024 * 1024 = 8,388,608 bytes stored in the
        // app's cache directory.
        s.setDomStorageEnabled(true);
        s.setAppCacheMaxSize(1024 * 1024 * 8);//缓存最多8MB
        s.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());//设置Application Caches 缓存目录
        s.setAllowFileAccess(true);//	设置允许访问文件数据
        s.setAppCacheEnabled(true);//	设置是否启用或禁用应用程序缓存API


        // Exposes ShareJsInterface.info to page scripts under the global name webView.
        webView.addJavascriptInterface(new PasteActivity2.ShareJsInterface(), "webView");

        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so every navigation is loaded here or handled natively rather
            // than by the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("url", url);
                currentUrl = url;
                urlHistory.add(url);

                if (url.equals("igancao://turn2page")) {
                    // The shared static prefsName is pointed at "user" before each lookup.
                    UserPrefs.prefsName = "user";
                    if (UserPrefs.getValue(PasteActivity2.this, "id", "").equals("")) {
                        ToolbarHelper.getInstance().startActivity(PasteActivity2.this, LoginActivity.class);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        UserPrefs.prefsName = "user";
                        // Only a stored "1" selects PhotoMedicineActivity; an absent value reads
                        // as "0".
                        if ("1".equals(UserPrefs.getValue(PasteActivity2.this, "recipe", "0"))) {
                            intent.setClass(PasteActivity2.this, PhotoMedicineActivity.class);//已经通过资质审核
                        } else {
                            intent.setClass(PasteActivity2.this, CompleteInfoActivity.class);//待审核页
                        }
                        intent.putExtra("flag", "setTypeid3");
                        startActivity(intent);
                    }
                } else if (url.equals("igancao://turn2qualification")) {
                    ToolbarHelper.getInstance().startActivity(PasteActivity2.this, UploadStepOneActivity.class);
                } else if (url.equals("igancao://sharewx")) {
                    webView.loadUrl("javascript:share_info4android()");
                } else if (isStartHost(url)) {
                    view.loadUrl(url, App.headers);
                } else {
                    view.loadUrl(url);
                }

                invalidateOptionsMenu();
                return true;
            }
        });

        if (TextUtils.isEmpty(source)) {
            startUrl = url + "/index/" + UserPrefs.getUserToken(App.context);
        } else {
            startUrl = url;
        }

        if (entityId > 0) {
            startUrl = startUrl + "/" + String.valueOf(entityId);
        }

        // The shared header map gets the current token before the first load; later same-host
        // loads reuse it.
        App.headers.put("token", UserPrefs.getUserToken(App.context));
        webView.loadUrl(startUrl, App.headers);

    }

    /**
     * Returns false when either URL lacks a host, so such URLs load without headers.
     */
    private boolean isStartHost(String target) {
        String startHost = Uri.parse(startUrl).getHost();
        String host = Uri.parse(target).getHost();
        return startHost != null && startHost.equalsIgnoreCase(host);
    }

    /**
     * Toggled by onResume and onPause and checked in onProgressChanged.
     */
    private boolean progressDialogEnabled = true;

    @Override
    protected void onResume() {
        super.onResume();
        progressDialogEnabled = true;
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        progressDialogEnabled = false;
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialog.dismiss();
        webView.destroy();
    }

    /**
     * Adds no handling of its own; touches go to the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Download URLs are passed to another app through an ACTION_VIEW intent instead of being
     * fetched here.
     */
    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }

    private class ShareJsInterface {

        public ShareJsInterface() {

        }

        @JavascriptInterface
        public void info(final String title, final String desc, final String link, final String imgUrl) {
            // Bridge calls arrive off the UI thread, so the dialog and the WebView are touched
            // inside runOnUiThread.
            runOnUiThread(() -> {
                String destUrl = link.trim();
                if (TextUtils.isEmpty(destUrl)) {
                    destUrl = webView.getUrl() + (webView.getUrl().contains("?") ? "&" : "?") + "share=true";
                }
                ShareBoardDialog shareDialog = ShareBoardDialog.newInstance(title.trim(), desc.trim(), destUrl, imgUrl.trim());
                shareDialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
                shareDialog.show(getSupportFragmentManager());

            });
        }
    }

}
