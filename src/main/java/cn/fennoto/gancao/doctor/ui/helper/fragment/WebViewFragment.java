/*
 * Shows one web page inside a detail screen's pager and routes the page's links. The URL and the
 * ids used for follow-up screens come from the fragment arguments. The page loads with the App
 * headers. Custom-scheme links either go through the presenter, whose reply opens
 * YaoDetailActivity, or open ReviseActivity. The pager height follows the page's content height
 * after each load. A static handler, live only between onStart and onStop, lets other code start
 * sharing or ask for a resize and scroll. Page script reaches the share dialog through the
 * "webView" bridge.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.DetailPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.DrugPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.FangOne;
import cn.fennoto.gancao.doctor.models.entity.YaoOne;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.helper.activity.ReviseActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.YaoDetailActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class WebViewFragment extends BaseFragment {
    public static final String PATH_KEY = "path";
    /**
     * Shared entry point for other code. It is set in onStart and cleared in onStop only while it
     * still points at this fragment's handler, so it is null when no instance is started.
     */
    public static Handler handler;
    public static int MSG_SHARE = 1;
    /**
     * MSG_SHARE and MSG_RESIZE are compared against Message.what, so senders must use these exact
     * values.
     */
    public static int MSG_RESIZE = -2;
    public static String STATE_KEY = "state";
    private View rootView;
    private WebView webView;
    private String url;
    private DetailPresenter2 detailPresenter;
    /**
     * onCreate overwrites this with Bundle.getInt, which gives 0 rather than -1 when the key is
     * absent.
     */
    private int type = -1;
    private String typeId;
    private String title;
    private String bookName = "";
    private RelativeLayout emptyNetLayout;
    private LinearLayout contentLayout;
    /**
     * This instance's own handler, kept apart from the static one so onStop can tell whether the
     * static slot still belongs to this fragment.
     */
    private Handler ownHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required here, since getArguments() is dereferenced without a check.
        url = getArguments().getString(PATH_KEY);
        type = getArguments().getInt(Keys.typeKey);
        typeId = getArguments().getString(Keys.idKey);
        title = getArguments().getString(Keys.nameKey);
        bookName = getArguments().getString(Keys.bookName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new handler is made on every start, and the most recently started fragment takes the
        // static slot.
        handler = ownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SHARE) {
                    // Runs the page's share_info4android function. In this class the share dialog
                    // itself opens only from ShareBridge.info.
                    webView.loadUrl("javascript:share_info4android()");
                } else if (msg.what == MSG_RESIZE) {
                    // The pager is resized first and the scroll comes after it, which lands the
                    // view just below layTop.
                    adjustPagerHeight();
                    scrollToTop();
                }
            }
        };

        // Resolves herb and formula ids taken from intercepted links. Replies arrive in setData,
        // and one whose getData() is null opens nothing.
        detailPresenter = new DrugPresenter(new DataView<Object>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String message) {
            }

            @Override
            public void setData(Object data) {
                // A herb reply passes this fragment's type through. A formula reply uses
                // Keys.defaultOne and its book name as the alias. Both mark the detail screen
                // "notfirst".
                if (data instanceof YaoOne) {
                    YaoOne oneData = (YaoOne) data;
                    if (oneData.getData() != null) {
                        Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                        intent.putExtra(Keys.typeKey, type);
                        intent.putExtra("py", oneData.getData().getDbpy());
                        intent.putExtra("alias", oneData.getData().getAlias_name());
                        // The entity's path is relative, so App.baseUrl is put in front of it.
                        intent.putExtra("path", App.baseUrl + oneData.getData().getPath());
                        intent.putExtra("name", oneData.getData().getName());
                        intent.putExtra(Keys.idKey, String.valueOf(oneData.getData().getId()));
                        intent.putExtra(Keys.count, "notfirst");
                        startActivity(intent);
                    }

                } else if (data instanceof FangOne) {
                    FangOne oneData = (FangOne) data;
                    if (oneData.getData() != null) {
                        Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                        intent.putExtra("alias", oneData.getData().getBook_name());
                        intent.putExtra("path", App.baseUrl + oneData.getData().getPath());
                        intent.putExtra(Keys.idKey, String.valueOf(oneData.getData().getId()));
                        intent.putExtra(Keys.typeKey, Keys.defaultOne);
                        intent.putExtra(Keys.nameKey, oneData.getData().getName());
                        intent.putExtra(Keys.bookName, oneData.getData().getBook_name());
                        intent.putExtra(Keys.count, "notfirst");
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void isUpdate(Base baseEntity) {
                WebViewFragment.super.isUpdate(baseEntity);
            }

            @Override
            public void tokenError(Base base) {

            }
        });

    }

    @Override
    public void onStop() {
        // Pending messages are dropped, and the static handler is nulled only if no newer fragment
        // has replaced it.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused. It must be detached from its old parent first, because a
        // view with a parent cannot be added to another.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflation and the first page load happen once per fragment instance, so the page
            // survives view recreation.
            rootView = inflater.inflate(R.layout.fragment_mywebview, container, false);
            initWebView(rootView);
        }
        return rootView;
    }

    private void initWebView(View rootView) {
        emptyNetLayout = (RelativeLayout) rootView.findViewById(R.id.empty_net);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_have);
        webView = (WebView) rootView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true); // 开启 "viewport" meta tag 的支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient());
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Page script reaches ShareBridge under the global name "webView".
        webView.addJavascriptInterface(new ShareBridge(), "webView");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("igancao://turnTCMH/yao/")) {
                    String id = url.replace("igancao://turnTCMH/yao/", "").trim();
                    detailPresenter.loadYao(id);
                } else if (url.contains("igancao://turnTCMH/fang/")) {
                    String id = url.replace("igancao://turnTCMH/fang/", "").trim();
                    detailPresenter.loadFang(id);
                }else if (url.contains("igancao://turnTCMH/revise")) {
                    Intent intent = new Intent(getActivity(), ReviseActivity.class);
                    intent.putExtra(Keys.typeKey, type);
                    intent.putExtra("type_id", typeId);
                    intent.putExtra(Keys.nameKey, title);
                    intent.putExtra(Keys.bookName, bookName);
                    // ReviseActivity receives the identifiers from this fragment's arguments, not
                    // anything taken from the link.
                    getActivity().startActivity(intent);
                } else if (isAppUrl(url)) {
                    App.initHeaders();
                    view.loadUrl(url, App.headers);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has finished, its content height is known, so the pager can be
                // fitted to it.
                adjustPagerHeight();
            }
        });
        // 拦截移动事件
        webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        // Move events are consumed by the touch listener, and the WebView is not a scroll
        // container. The page height is carried by the pager instead.
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        App.initHeaders();
        // Connectivity is checked after the load starts, and showNetState switches between content
        // and the offline layout.
        webView.loadUrl(url, App.headers);

        showNetState();
        // Tapping the offline layout retries the load with fresh headers and checks connectivity
        // again.
        emptyNetLayout.setOnClickListener(v -> {
            App.initHeaders();
            webView.loadUrl(url, App.headers);
            showNetState();
        });
    }

    /**
     * Two URLs match when their scheme and host agree, ignoring case; port and path are not
     * compared. A null App.baseUrl becomes the text "null", which has no host, so the result is
     * false.
     */
    private static boolean isAppUrl(String target) {
        Uri uri = Uri.parse(target);
        Uri base = Uri.parse(String.valueOf(App.baseUrl));
        return uri.getHost() != null && base.getHost() != null
                && uri.getHost().equalsIgnoreCase(base.getHost())
                && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(base.getScheme());
    }

    /**
     * 调整pager高度
     */
    private void adjustPagerHeight() {
        try {
            // Height is changed only while the host activity's vp_detail pager shows page 1. A
            // missing activity, a missing view or a cast failure ends in the catch block.
            ViewPager pager = (ViewPager) getActivity().findViewById(R.id.vp_detail);
            int currentItem = pager.getCurrentItem();
            if (currentItem != 1)
                return;
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            // The pager height is set to the content height plus 200 px. For example, 1500 gives
            // 1700. The layout's CustomWebView gives its scroll range as getContentHeight, which
            // is in device pixels already.
            int height = webView.getContentHeight() + 200;
            params.height = height;
            pager.setLayoutParams(params);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop() {
        try {
            // Scrolls to y equal to layTop's height. A 300 px tall top block gives
            // smoothScrollTo(0, 300), so that block is scrolled just out of view.
            ScrollView scrollView = (ScrollView) getActivity().findViewById(R.id.scrollView);
            View top = getActivity().findViewById(R.id.layTop);
            int height = top.getHeight();
            scrollView.smoothScrollTo(0, height);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Only device connectivity is checked, not whether the page actually loaded.
     */
    public void showNetState(){
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyNetLayout.setVisibility(View.GONE);
        } else {
            // When offline, BaseFragment's dialog is dismissed before the offline layout is shown.
            mDialog.dismiss();
            contentLayout.setVisibility(View.GONE);
            emptyNetLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Nothing is fetched here, because the page load already happens in initWebView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * JS与Java交互接口
     */
    private class ShareBridge {

        @JavascriptInterface
        public void info(String title, String desc, String url, String imgUrl) {
            getActivity().runOnUiThread(() -> {
                // The title and description are passed as title and text. The shared URL gets
                // "share=true" added as a query parameter.
                ShareBoardDialog dialog = ShareBoardDialog.newInstance(
                        title.trim(),
                        desc.trim(),
                        url.trim() + (url.contains("?") ? "&" : "?") + "share=true",
                        imgUrl.trim());
                // Only the channels returned by socialChannels() are offered.
                dialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
                dialog.show(getChildFragmentManager());
            });

        }

    }

}
