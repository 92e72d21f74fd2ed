/*
 * Shows the WebView from its layout and loads one fixed web page when created. No WebView settings
 * are changed first, so the page loads with the platform defaults.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

public class MyWebview extends SwipeBackActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mywebview);

		webView = (WebView) this.findViewById(R.id.webview);
		webView.loadUrl("https://www.baidu.com/");
	}
}
