/*
 * Shows a page in a WebView inside a detail screen: it loads the PATH_KEY URL with the app's
 * shared headers and sizes the enclosing ViewPager to the page's content height. Links tapped in
 * the page are intercepted. Custom-scheme yao or fang links send their id to the presenter, whose
 * result opens YaoDetailActivity. An image link stores its index and asks the page script for its
 * image list. Same-host links reload with the headers. The page calls back through WebJsBridge,
 * exposed as "webView", to open a share dialog or a gallery, while messages posted to the static
 * jsHandler run scripts or resize and scroll the screen.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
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
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.FangOne;
import cn.fennoto.gancao.doctor.models.entity.YaoOne;
import cn.fennoto.gancao.doctor.presenter.impl.DrugPresenter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.YaoDetailActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.CustomWebView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;

import java.io.Serializable;
import java.util.Arrays;

public class DetailWebFragment extends BaseFragment{

    private String url;
    private CustomWebView webView;

    //消息标识
    public static int SHARE_MSG = 1;
    public static int RELOAD_MSG = -2;

    /**
     * Static, so it can be reached without a fragment reference. It is set to this instance's
     * handler in onStart and cleared in onStop only if no later instance has replaced it.
     */
    public static Handler jsHandler;

    public static String STATE_KEY = "state";

    /**
     * Argument key for the start URL, which is also the base for the same-host check in
     * isPageHost.
     */
    public static final String PATH_KEY = "path";
    private RelativeLayout emptyNetLayout;
    private LinearLayout contentLayout;

    private View rootView;

    private int itemType=-1;
    private String itemId;
    private String itemName;
    private String bookName="";


    /**
     * Set from the text after the image-link prefix and passed unchanged, as a string, to
     * GalleryActivity; it is "0" until an image link is tapped.
     */
    private String imgIndex="0";

    private DetailPresenter2 presenter;

    /**
     * Holds the handler this instance created, so onStop can clear its messages and null jsHandler
     * only while jsHandler still points here.
     */
    private Handler ownJsHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. bookName starts as "" but is overwritten, with null if
        // that key is absent.
        url = getArguments().getString(PATH_KEY);
        itemType= getArguments().getInt(Keys.typeKey);
        itemId=getArguments().getString(Keys.idKey);
        itemName=getArguments().getString(Keys.nameKey);
        bookName=getArguments().getString(Keys.bookName);

    }

    @Override
    public void onStart() {
        super.onStart();

        // 处理js消息传递
        jsHandler = ownJsHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SHARE_MSG) {
                    webView.loadUrl("javascript:share_info4android()");
                } else if (msg.what == 2) {
                    String scriptString = (String) msg.obj;
                    webView.loadUrl(scriptString);
                } else if (msg.what == RELOAD_MSG) {
                    adjustPagerHeight();
                    scrollToTop();
                }
            }
        };

        // Receives the yao and fang lookups requested from shouldOverrideUrlLoading; each result
        // with non-null data opens a new YaoDetailActivity marked with Keys.count "notfirst".
        presenter=new DrugPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                // Any result, even one whose data is null, hides the no-network view and shows the
                // content.
                emptyNetLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                if (data instanceof YaoOne) {

                    YaoOne yaoOne = (YaoOne) data;
                    if (yaoOne.getData() != null) {

                        Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                        intent.putExtra("py", yaoOne.getData().getDbpy());
                        intent.putExtra("alias", yaoOne.getData().getAlias_name());
                        // The image path is the relative path prefixed with App.imageUrl, and the
                        // numeric id is sent as a string.
                        intent.putExtra("path", App.imageUrl + yaoOne.getData().getPath());
                        intent.putExtra(Keys.idKey, String.valueOf(yaoOne.getData().getId()));
                        intent.putExtra(Keys.typeKey, Keys.pendingCount);
                        intent.putExtra(Keys.nameKey, yaoOne.getData().getName());
                        intent.putExtra(Keys.count, "notfirst");
                        startActivity(intent);


                    }
                } else if (data instanceof FangOne) {
                    FangOne fangOne = (FangOne) data;
                    if (fangOne.getData() != null) {
                        Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                        intent.putExtra("alias", fangOne.getData().getBook_name());
                        intent.putExtra("path", App.imageUrl + fangOne.getData().getPath());
                        intent.putExtra(Keys.idKey, String.valueOf(fangOne.getData().getId()));
                        // Fang results use Keys.defaultOne as the type and the book name as the
                        // alias, where yao results use Keys.pendingCount.
                        intent.putExtra(Keys.typeKey, Keys.defaultOne);
                        intent.putExtra(Keys.nameKey, fangOne.getData().getName());
                        intent.putExtra(Keys.bookName, fangOne.getData().getBook_name());
                        intent.putExtra(Keys.count, "notfirst");
                        startActivity(intent);


                    }
                }

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {
                // Only a message equal to the net_out_time string switches to the no-network view;
                // other errors change nothing.
                if(msg.equals(getString(R.string.net_out_time))){
                    emptyNetLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);

                }

            }

            @Override
            public void tokenError(Base e) {

            }

            @Override
            public void isUpdate(Base base) {
                // Calls BaseFragment's isUpdate directly, bypassing this class's empty override.
                DetailWebFragment.super.isUpdate(base);
            }
        });


    }

    @Override
    public void onStop() {
        // Drops pending messages so none run after the fragment stops.
        if (ownJsHandler != null) {
            ownJsHandler.removeCallbacksAndMessages(null);
            if (jsHandler == ownJsHandler) {
                jsHandler = null;
            }
            ownJsHandler = null;
        }
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. On a later call it is detached from
        // its old parent before being returned, because a view can have only one parent, and
        // initViews runs only once, so the page is not reloaded.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_mywebview, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View rootView) {

        emptyNetLayout = (RelativeLayout) rootView.findViewById(R.id.empty_net);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_have);
        webView = (CustomWebView) rootView.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width, and LOAD_NO_CACHE
        // fetches the page from the network on every load.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient());

        //WebSettings有一个设置屏幕缩放比例的方法setBuiltInZoomControls
        settings.setBuiltInZoomControls(true);

        settings.setUseWideViewPort(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Page scripts reach WebJsBridge through the global name webView.
        webView.addJavascriptInterface(new WebJsBridge(), "webView");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if(url.contains("igancao://turnTCMH/yao/")){

                    String id = url.replace("igancao://turnTCMH/yao/", "").trim();
                    presenter.loadYao(id);
                }else if(url.contains("igancao://turnTCMH/fang/")){
                    String id = url.replace("igancao://turnTCMH/fang/", "").trim();
                    presenter.loadFang(id);
                }else if(url.contains("igancao://turn2img/")){

                    Log.e("sdasd","sadasdasd00000="+url);
                    // The index is stored before the script call, so any later single-argument
                    // info call reads this index.
                    imgIndex = url.replace("igancao://turn2img/", "").trim();
                    Log.e("sdasd","sadasdasd00000="+imgIndex);
                    webView.loadUrl("javascript:imgListForandroid()");
                } else if (isPageHost(url)) {
                    view.loadUrl(url, App.getInstance().headers);
                } else {
                    view.loadUrl(url);
                }
                return true;

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The content height is known only after the page loads, so the pager is resized
                // here.
                adjustPagerHeight();
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consuming ACTION_MOVE keeps the WebView from scrolling itself; down and up
                // events still reach it, so taps work.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);

        // refreshNetState only reflects connectivity; the load is started either way.
        webView.loadUrl(url, App.getInstance().headers);
        refreshNetState();
        // Tapping the no-network view retries the same URL with headers and checks connectivity
        // again.
        emptyNetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(url, App.getInstance().headers);
                refreshNetState();
            }
        });
    }


    /**
     * 内部类与JavaScript交互
     *
     */
    private class WebJsBridge {

        /**
         * js与原生沟通的关键
         *<p/>
         * 此方法的调用运行在js的线程；作用：弹出分享面板
         *
         * @param scrapStr scrap string
         * @param content content
         * @param imgurl   image url
         * @param id       article id
         */
        @JavascriptInterface
        public void info(final String scrapStr, final String content,
                         final String imgurl, final String id) {

            // The dialog is built on the UI thread. The title, content and id are trimmed, and the
            // separator depends on the untrimmed id: "a?x=1" gives "a?x=1&share=true", while "a"
            // gives "a?share=true".
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                    // "share=true" is added to the id as a query parameter when the share link is
                    // built.
                    ShareBoardDialog boardDialog = ShareBoardDialog.newInstance(scrapStr.trim(), content.trim(), id.trim() + (id.contains("?") ? "&" : "?") + "share=true", imgurl);

                    boardDialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
                    boardDialog.setCircleUseContent(true);
                    boardDialog.show(getChildFragmentManager());


                }
            });


        }

        /**
         * 接收以#分隔的图片列表并打开图片浏览
         */
        @JavascriptInterface
        public void info(final String list) {
            Log.e("sdasd","sadasdasd1111"+list);

                // An empty or whitespace-only list opens nothing. split drops trailing empty
                // strings, so both "a.jpg#b.jpg" and "a.jpg#b.jpg#" give two images.
                String trim = list.trim();
                if (!TextUtils.isEmpty(trim)) {
                    final String[]	 imgList = trim.split("#");

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        Log.e("sdasd","sadasdasd222"+imgList.length);
                        Intent intent = new Intent(getAttachedActivity(), GalleryActivity.class);
                        // The list from Arrays.asList is serializable, so it can go in as a
                        // Serializable extra; the index is passed as a string, not an int.
                        // overridePendingTransition(0, 0) removes the activity transition
                        // animation.
                        intent.putExtra("imgList", (Serializable) Arrays.asList(imgList));
                        intent.putExtra("index", imgIndex);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    }
                });

                }


        }
    }


    private boolean isPageHost(String target) {
        // A null start URL or target, or a start URL with no host, gives false.
        if (url == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        String host = base.getHost();
        String scheme = uri.getScheme();
        // Hosts are compared case-insensitively. An https target is accepted, but an http target
        // only when the start URL is also http, so an https start page never sends headers over
        // http. With an https start page on host h, an http link to h is refused and an https link
        // to H is accepted.
        return host != null && host.equalsIgnoreCase(uri.getHost())
                && ("https".equalsIgnoreCase(scheme)
                || ("http".equalsIgnoreCase(scheme) && "http".equalsIgnoreCase(base.getScheme())));
    }

    /**
     * 调整viewpager的高度以适合webview的高度
     */
    private void adjustPagerHeight() {
        try {
            // Resizes only while page 0 of vp_detail is showing, to the content height plus 200;
            // any exception, for example from a missing view or a detached fragment, is printed
            // and ignored.
            ViewPager vpDetail = (ViewPager) getActivity().findViewById(R.id.vp_detail);
            if (vpDetail.getCurrentItem() != 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = vpDetail.getLayoutParams();
            layoutParams.height = webView.getContentHeight() + 200;
            vpDetail.setLayoutParams(layoutParams);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 滑动到顶部
     */
    private void scrollToTop() {
        try {
            ScrollView scrollView = (ScrollView) getActivity().findViewById(R.id.scrollView);
            // Scrolls to a y equal to layTop's height, which moves that top layout just out of
            // view.
            scrollView.smoothScrollTo(0, getActivity().findViewById(R.id.layTop).getHeight());
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


    public void refreshNetState() {
        //先判断网络
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mDialog.dismiss();
            contentLayout.setVisibility(View.GONE);
            emptyNetLayout.setVisibility(View.VISIBLE);

        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyNetLayout.setVisibility(View.GONE);

        }


    }




    @Override
    protected void loadData() {


    }

    /**
     * Left empty; the presenter's DataView calls the base version directly instead.
     */
    @Override
    public void isUpdate(Base base) {

    }
}
