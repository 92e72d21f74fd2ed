/*
 * Shows a news article named by the uri extra in a WebView. initViews builds a loading dialog,
 * enables JavaScript, sets a wide view port and cache-first loading, and attaches client classes
 * that receive this activity. It then loads the uri only when isWebUrl accepts it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

/**
 * 资讯详情Activity
 */
public class NewsActivity extends SwipeBackActivity{

    /**
     * Created with the loading text in initViews; this class itself never shows or dismisses it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        NavigationHelper.getInstance().initTitleBar(this, getString(R.string.news_detail), R.mipmap.back, new NewsBackListener(this));
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        progressDialog = new ProgressDialog(NewsActivity.this);
        progressDialog.setMessage(getString(R.string.loading));

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUseWideViewPort(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
        // goes to the network only when none is stored.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new NewsWebChromeClient(this));
        String uri = getIntent().getStringExtra("uri");
        // A null, schemeless or non-web uri is not loaded, and the WebView stays blank.
        if (isWebUrl(uri)) {
            webView.loadUrl(uri);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // A value starting with HTTPS: gives scheme HTTPS and passes, because the comparison
        // ignores case; one starting with file: fails; text without a scheme gives null, which
        // both comparisons reject.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

}
