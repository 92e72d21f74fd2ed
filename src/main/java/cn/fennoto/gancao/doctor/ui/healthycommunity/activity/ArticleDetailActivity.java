/*
 * Shows one community article as a web page, built from the id extra, with like, favorite and
 * comment-list buttons under it. onCreate binds the views, builds the URL, creates a
 * ForumPresenter and sets up the WebView. Each onResume asks the presenter for the article detail
 * again, and the answers come back through setData, which sends ArticalDetail, HealthySupport and
 * HealthyFavorite results to the view-update helpers. bindArticle fills pid, supportState,
 * favoriteState and supportCount, and onClick reads them, so like and favorite requests always use
 * the pid from the last detail that loaded.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.ArticalDetail;
import cn.fennoto.gancao.doctor.models.entity.HealthyFavorite;
import cn.fennoto.gancao.doctor.models.entity.HealthySupport;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthymall.MallListActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadAuditTwoActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.tv_support)
    TextView tv_support;

    @Bind(R.id.tv_favtimes)
    TextView tv_favtimes;

    @Bind(R.id.tv_comment_list)
    TextView tv_comment_list;

    @Bind(R.id.webview)
    WebView webview;

    //文章ID
    private String articleId;

    //圈子服务
    private WideService presenter;

    /**
     * Stays null when the id extra is missing or empty, because it is only assigned inside the
     * isEmpty check in onCreate.
     */
    private String url;

    /**
     * Gates the loading dialog in onProgressChanged. onPause sets it to false and onResume sets it
     * back to true, so while paused, page loads show no dialog.
     */
    private boolean showProgress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artical_detail);
        // Must run before initWebView and initEvent, which use the bound webview and text views.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "文章", R.mipmap.back, v -> {
            onBackPressed();
        });
        articleId = getIntent().getStringExtra(Keys.idKey);

        if(!TextUtils.isEmpty(articleId)){
            // For example, id "123" gives App.webUrl + "/community/thread_detail_doc/123".
            url = App.webUrl + "/community/thread_detail_doc/"+articleId;
        }

        // Created before onResume runs, which calls loadArticleDetail on it.
        presenter = new ForumPresenter(this);
        initWebView();
        initEvent();
    }

    @Override
    protected void initEvent() {
        tv_support.setOnClickListener(this);
        tv_favtimes.setOnClickListener(this);
        //打开评论列表
        tv_comment_list.setOnClickListener(v -> {
            Intent intent = new Intent(this, ArticleDetailConmentActivity.class);
            // The id is passed under "tid", the same key as ArticleDetailConmentActivity.KEY_TID.
            intent.putExtra("tid", articleId);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress = true;
        //加载数据
        presenter.loadArticleDetail(articleId, "0", "0");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Once false, later progress updates neither show nor dismiss mDialog.
        showProgress = false;
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }

    /**
     * Filled by bindArticle from the server. A value above 0 means liked or favorited.
     * supportCount is the server count used as the base for the optimistic +1 after a like.
     */
    private int supportState;
    private int favoriteState;
    private String pid;
    private int supportCount;

    @Override
    public void onClick(View v)
    {
        // prefsName is set before reading so that getValue reads the "user" store. An empty "id"
        // counts as not logged in: it opens login and sends no request.
        UserPrefs.prefsName = "user";
        if(UserPrefs.getValue(this, "id", "").equals(""))
        {
            ToolbarHelper.getInstance().startActivity(this, LoginActivity.class);
            return ;
        }

        switch (v.getId()) {
            case R.id.tv_support:
                // A like is only sent when not already liked. This class has no request that
                // removes a like.
                if (supportState == 0) {
                    presenter.supportAnswer(pid, "1");
                }
                break;
            case R.id.tv_favtimes:
                // The state is flipped locally before the request. The button text changes only
                // when the HealthyFavorite result reaches setData and updateFavoriteView reads the
                // new value.
                if (favoriteState > 0) {
                    favoriteState = 0;
                    presenter.removeFavorite(pid);
                } else {
                    favoriteState = 1;
                    presenter.addFavorite(pid);
                }
                break;
        }
    }

    @Override
    public void setData(Object o) {
        if (o instanceof ArticalDetail) {
            ArticalDetail detail = (ArticalDetail) o;
            // An article missing from the response leaves the buttons and state as they were.
            if (detail.getData().getArticle() != null) {
                bindArticle(detail.getData().getArticle());
            }
        } else if (o instanceof HealthySupport) {
            supportState = 1;
            // Optimistic count: with supportCount 5 the button reads "已赞 (6)". The field itself
            // stays 5 until the next reload replaces it.
            updateSupportView(supportCount + 1);
        } else if (o instanceof HealthyFavorite) {
            updateFavoriteView();
        }
    }

    //更新点赞按钮
    private void updateSupportView(int supportCount) {
        // A positive state gets the "已赞" text and main_color2. Zero or negative gets "赞" and
        // tv_main.
        if (supportState > 0) {
            tv_support.setText("已赞 (" + supportCount + ")");
            tv_support.setTextColor(this.getResources().getColor(R.color.main_color2));
        } else {
            tv_support.setText("赞 (" + supportCount + ")");
            tv_support.setTextColor(this.getResources().getColor(R.color.tv_main));
        }
    }

    //更新收藏状态
    private void updateFavoriteView() {
        if (favoriteState > 0) {
            tv_favtimes.setText("已收藏");
            tv_favtimes.setTextColor(this.getResources().getColor(R.color.main_color2));
        } else {
            tv_favtimes.setText("收藏");
            tv_favtimes.setTextColor(this.getResources().getColor(R.color.tv_main));
        }
    }

    private void bindArticle(ArticalDetail.Data.Article article) {
        // pid here, not articleId, is the id the like and favorite requests use.
        pid = article.getPid();
        supportState = article.getIs_support();
        favoriteState = article.getIs_favorite();

        updateFavoriteView();

        tv_support.setText("赞(" + article.getSupport() + ")");

        // Integer.parseInt throws NumberFormatException if the support value is not a whole-number
        // string.
        supportCount = Integer.parseInt(article.getSupport());
        // Replaces the text just set on the line above with the state-aware label and colour.
        updateSupportView(supportCount);
    }

    private void initWebView() {

        WebSettings webSetting = webview.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Every load fetches from the network, so the page always shows current content.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存,加载

        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webview.setWebChromeClient(new WebChromeClient());
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // Lets page JavaScript call ShareJsInterface.info under the name "webView". Only methods
        // marked @JavascriptInterface can be reached that way.
        webview.addJavascriptInterface(new ShareJsInterface(), "webView"); //设置分享js交互接口

        //加载url
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.contains("igancao://turn2community_doctor")) {
                    String uid = url.replace("igancao://turn2community_doctor/", "");
                    Intent intent = new Intent(ArticleDetailActivity.this, OthersHomePageActivity.class);
                    intent.putExtra("uid", "0");
                    intent.putExtra("did", uid);
                    startActivity(intent);
                } else if (url.contains("oauth/gcmall_auth")) {
                    // An audit of "0" opens the upload step-one screen, "2" or "5" opens
                    // UploadAuditTwoActivity, and any other value opens MallListActivity with the
                    // clicked URL as "extra_url".
                    String audit = UserPrefs.getUserAudit(ArticleDetailActivity.this);
                    if ("0".equals(audit)) {
                        Intent intent = new Intent(ArticleDetailActivity.this, UploadStepOneActivity.class);
                        intent.putExtra("from", "MeFragment");
                        startActivity(intent);
                    } else if ("2".equals(audit) || "5".equals(audit)) {
                        ToolbarHelper.getInstance().startActivity(ArticleDetailActivity.this, UploadAuditTwoActivity.class);
                    } else {
                        startActivity(new Intent(ArticleDetailActivity.this, MallListActivity.class).putExtra("extra_url", url));
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        //加载进度
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // mDialog is inherited. It is shown on every update below 100 and dismissed only
                // when progress reaches 100.
                if (showProgress) {
                    if (newProgress == 100) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    } else {
                        mDialog.show();
                    }
                }

            }

        });
        App.getInstance();
        // App.headers are sent as extra HTTP headers on this first load.
        webview.loadUrl(url, App.headers);
    }

    /**
     * Bridge that the page calls with share data. It hands that data to a ShareBoardDialog.
     */
    private class ShareJsInterface {

        @JavascriptInterface
        public void info(String title, String content, String url, String imgUrlArray) {

            // JavascriptInterface methods run on a WebView background thread, so the dialog is
            // built and shown on the UI thread.
            runOnUiThread(() -> {

                // The third argument, trimmed, becomes the share link. If it is blank, the page's
                // current URL is used instead.
                String imgUrl = url.trim();

                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = webview.getUrl();
                }

                ShareBoardDialog dialog = ShareBoardDialog.newInstance(title.trim(), content.trim(), imgUrl, imgUrlArray.trim());
                dialog.show(getSupportFragmentManager());
            });

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {

            App.getInstance();
            // Runs the page's share_info4android function. Any share data reaches native code only
            // through the info callback above.
            webview.loadUrl("javascript:share_info4android()", App.headers);
        }
        return super.onOptionsItemSelected(item);
    }

}
