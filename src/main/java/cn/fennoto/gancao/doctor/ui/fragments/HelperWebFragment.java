package cn.fennoto.gancao.doctor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * 用药助手
 */
public class HelperWebFragment extends BaseFragment {

    /**
     * Sent as "from" to LoginActivity so that screen can tell where the request came from.
     */
    public static final String SOURCE_HELPER = "helper";
    private View rootView;
    private WebView webView;
    private boolean viewCreated;
    /**
     * Token used for the last page load; loadData compares it with the current token to detect a
     * login or logout since then.
     */
    private String lastLoginInfo;
    /**
     * Toggled by onPause and onResume so progress callbacks do not show the dialog while the
     * fragment is paused.
     */
    private boolean pageVisible = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_news, container, false);

            webView = (WebView) rootView.findViewById(R.id.webView);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // The page reaches the bridge under the JavaScript name "webView"; renaming it breaks
            // the share callback.
            webView.addJavascriptInterface(new ShareJsBridge(), "webView");

            webView.setWebViewClient(webViewClient);

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Progress 100 dismisses the inherited dialog and any lower value shows it, so
                    // it appears on the first progress tick.
                    if (pageVisible) {
                        if (progress == 100) {
                            if (mDialog.isShowing())
                                mDialog.dismiss();
                        } else {
                            mDialog.show();
                        }
                    }
                }
            });

            // Recorded before loadData so its token comparison matches, leaving the empty-URL
            // check to trigger the first load.
            lastLoginInfo = UserPrefs.getUserToken(getActivity());

            viewCreated = true;
            loadData();
        }
        return rootView;
    }

    private void loadPageWithLogin() {
        // Cookies are cleared so the session follows the loginInfo parameter rather than an
        // earlier one.
        clearCookies(getActivity());
        // An empty or null token is sent as "nologin".
        String loginInfo = !TextUtils.isEmpty(UserPrefs.getUserToken(getActivity())) ? UserPrefs.getUserToken(getActivity()) : "nologin";
        webView.loadUrl(App.doctorUrl + "?loginInfo=" + loginInfo, App.headers);
        // Updated after the load so loadData does not reload again for the same token.
        lastLoginInfo = UserPrefs.getUserToken(getActivity());
    }

    private void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call below; only result code 1 reloads
        // the page, any other result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            loadPageWithLogin();
        }
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("weburl", url);
            // Must match exactly; runs the page's share_info4android function.
            if (url.equals("igancao://share")) {
                webView.loadUrl("javascript:share_info4android()");
            } else if (url.contains("igancao://needUser")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("from", SOURCE_HELPER);
                startActivityForResult(intent, 1);
            } else if (url.contains(App.doctorUrl + "/yao") || url.contains(App.doctorUrl + "/shu")
                    || url.contains(App.doctorUrl + "/fangji")) {
                view.loadUrl(url);
            } else {
                view.loadUrl(url);
            }
            // Returning true stops the WebView from navigating on its own; other URLs are loaded
            // through view.loadUrl without App.headers.
            return true;
        }
    };

    @Override
    protected void loadData() {
        if (!viewCreated || !mUserVisible) {
            return;
        }
        // Reloads when the WebView has no URL yet or the token changed since the last load, e.g.
        // after a logout on another screen.
        if ((webView != null && TextUtils.isEmpty(webView.getUrl())) || !lastLoginInfo.equals(UserPrefs.getUserToken(getActivity()))) {
            loadPageWithLogin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class ShareJsBridge {
        /**
         * The page calls this method off the main thread, so the UI work is posted with
         * runOnUiThread.
         */
        @JavascriptInterface
        public void info(final String title, String des, String link, String img_url) {
            HelperWebFragment.this.getActivity().runOnUiThread(() -> {
                String pageUrl = webView.getUrl();
                // Only pages on the same host as doctorUrl can open the share dialog; other pages
                // are ignored.
                if (!isDoctorPage(pageUrl)) {
                    return;
                }
                String trimmedLink = link.trim();
                // An empty link falls back to the current page plus share=true, e.g.
                // ".../yao?id=3" becomes ".../yao?id=3&share=true" and ".../yao" becomes
                // ".../yao?share=true".
                String url = TextUtils.isEmpty(trimmedLink) ? pageUrl + (pageUrl.contains("?") ? "&" : "?") + "share=true" : trimmedLink;
                // title, link and img_url are trimmed, so the page must pass non-null values for
                // them.
                ShareBoardDialog dialog = ShareBoardDialog.newInstance("", title.trim(), url, img_url.trim());
                dialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
                dialog.show(getChildFragmentManager());
            });
        }
    }

    private boolean isDoctorPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Host comparison ignores case; a URL whose host parses as null returns false.
        return host != null && host.equalsIgnoreCase(Uri.parse(App.doctorUrl).getHost());
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = true;
    }
}
