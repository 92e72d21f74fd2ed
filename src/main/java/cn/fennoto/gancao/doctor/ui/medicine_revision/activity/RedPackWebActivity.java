package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RedPackWebActivity extends Activity
{
    private WebView webView;
    /**
     * Comes from the "url" intent extra and is handed to loadUrl unchanged.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack);
        url = getIntent().getStringExtra("url");
        initWebView();
        initData();

    }

    private void initData()
    {

    }

    private void initWebView()
    {
        webView = (WebView) findViewById(R.id.wb);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE skips the HTTP cache and loads the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and kept in the app's cache
        // directory, set on the next line.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        settings.setJavaScriptEnabled(true);
        // 设置出现缩放工具
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。


        //添加js交互接口类，本地方法给网页调用
        webView.addJavascriptInterface(new JsBridge(), "webView");


        // 拦截页面内的链接跳转，遇到返回协议时关闭页面
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.contains("igancao://back"))
                {
                    RedPackWebActivity.this.finish();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // This runs after every finished load, so any hidden state the layout gives the
                // view lasts until the first page is done.
                webView.setVisibility(View.VISIBLE);
            }
        });


        // App.headers is shared, so this put changes the token for all other users of the map. It
        // must come before loadUrl so the first request carries the current token.
        App.headers.put("token", UserPrefs.getUserToken(App.context));
        webView.loadUrl(url, App.headers);
    }


    private class JsBridge
    {
        @JavascriptInterface
        public String getGaofangInfo()
        {
            // Builds a flat map and returns it as a JSON object string with the keys token, did,
            // uid, nickName and app_client. uid is always "" and app_client is always "doctor";
            // key order follows the HashMap.
            Map<String, String> map = new HashMap<>();
            map.put("token", UserPrefs.getUserToken(RedPackWebActivity.this));
            map.put("did", UserPrefs.getUserId(RedPackWebActivity.this));
            map.put("uid", "");
            map.put("nickName", DoctorPrefs.getNickname(RedPackWebActivity.this));
            map.put("app_client", "doctor");
            return new Gson().toJson(map);
        }
    }
}
