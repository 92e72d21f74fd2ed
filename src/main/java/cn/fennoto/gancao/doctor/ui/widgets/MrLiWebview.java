/*
 * Supplies a WebView preset for page display: both constructors end in the two-argument one, which
 * stores the context and applies one fixed set of settings. Those enable JavaScript, DOM storage,
 * file access, zoom controls and an app cache in the application cache directory, fit pages to the
 * screen in a single column, and skip the HTTP cache on loads.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MrLiWebview extends WebView{
	private Context context;
	public MrLiWebview(Context context){
		this(context,null);
		this.context=context;
	}
	public MrLiWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		configureSettings();
	}
	private void configureSettings(){
		WebSettings settings = this.getSettings();
        /* 设置支持ViewPort */
		settings.setUseWideViewPort(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// 8 * 1024 * 1024 bytes gives the app cache 8 MB.
		settings.setAppCacheMaxSize(8 * 1024 * 1024);
		settings.setAppCachePath(context.getApplicationContext()
				.getCacheDir().getAbsolutePath());
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		this.setWebChromeClient(new WebChromeClient());
        /* JS */
		settings.setJavaScriptEnabled(true);

        /* 缩放与布局 */
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setUseWideViewPort(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
	}
}
