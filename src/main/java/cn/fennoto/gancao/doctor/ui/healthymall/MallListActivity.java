/*
 * Hosts a mall page in a WebView and turns the page's share requests into either a result for the
 * caller or a share board. onCreate takes the URL from the "extra_url" extra and sends App.headers
 * only to URLs on the same host and scheme as App.baseUrl. With no URL, it builds an auth URL
 * carrying the user token. The page calls the JS bridge's info methods, which store the share
 * fields on the activity. Picking the QR channel asks qrPresenter for an image, which comes back
 * through setData and opens the QR dialog; when the "extra_flag" extra is true, info instead
 * returns a ChatShare to the caller and finishes.
 */
package cn.fennoto.gancao.doctor.ui.healthymall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ChatShare;
import cn.fennoto.gancao.doctor.presenter.SubmitCallback;
import cn.fennoto.gancao.doctor.presenter.impl.ImagePresenter;
import cn.fennoto.gancao.doctor.ui.casemanager.MultiChoosePatientActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.ui.widgets.ShareQrDialog;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.WebViewUtils;

public class MallListActivity extends SwipeBackActivity implements DataView<Object> {
    private WebView webView;

    /**
     * The share fields are written by the bridge off the main thread and read later by the
     * UI-thread dialog and by setData, so they always hold the latest call's trimmed values.
     */
    private String shareTitle;
    private String pageType;
    private String shareUrl;
    private String imgUrl;
    private String smsContent;

    /**
     * Created in onCreate with this activity as its DataView, so the images and messages it loads
     * arrive in setData.
     */
    private SubmitCallback qrPresenter;

    /**
     * Hidden in onCreate for some page URLs; otherwise left visible.
     */
    private View titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "健康商城",
                R.mipmap.back, v -> onBackPressed());

        qrPresenter = new ImagePresenter(this);
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.Viewtitle);
        WebViewUtils.configure(webView);
        // addJavascriptInterface exposes the bridge to page scripts under the name "webView", so
        // the page calls webView.info(...) with five or seven string arguments.
        webView.addJavascriptInterface(new ShareJsBridge(), "webView");
        webView.setWebChromeClient(new WebChromeClient());
        // The client gets this activity so that the page's back command can finish it.
        webView.setWebViewClient(MallWebViewClient.create(this, webView));

        String url = getIntent().getStringExtra("extra_url");
        // The empty check comes first because indexOf on a null URL would throw. A URL containing
        // any one of the three fragments, for example ".../views_app/webmall/...", drops the
        // native title bar.
        if(!TextUtils.isEmpty(url) && (url.indexOf("gaofang")!=-1||url.indexOf("views_app/wx")!=-1
                || url.indexOf("views_app/webmall")!=-1)){
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(url)) {
            // This turns the hash form into the query form, so ".../index.html?#/chat" becomes
            // ".../index.html?/chat".
            if (url.contains(MallWebFragment.INDEX_HASH_URL)) url = url.replace(MallWebFragment.INDEX_HASH_URL, MallWebFragment.INDEX_URL);

            // The app headers go only to the app's own host; other sites are loaded with no extra
            // headers.
            if (isAppUrl(url)) {
                webView.loadUrl(url, App.headers);
            } else {
                webView.loadUrl(url);
            }

        } else {
            // With no URL given, the page goes through the auth path with the stored token and is
            // redirected to the mall chat route.
            webView.loadUrl(App.baseUrl + "/" + MallWebViewClient.AUTH_PATH + "?token=" + UserPrefs.getUserToken(MallListActivity.this) + "&source=app&redirect_url=" + App.baseUrl + "site/views_app/webmall/dist/index.html?/chat", App.headers);
        }
    }

    /**
     * The host is compared case-insensitively and the scheme exactly. A base with no host makes
     * every URL non-app, and a relative target with a null host fails equalsIgnoreCase, so it is
     * also loaded without headers.
     */
    private static boolean isAppUrl(String url) {
        Uri base = Uri.parse(App.baseUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && TextUtils.equals(base.getScheme(), target.getScheme());
    }

    @Override
    public void setData(Object data) {
        // A Bitmap is the QR image requested by the QR share channel; any Base result is shown as
        // a short toast.
        if (data instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data;
            String title = shareTitle;
            // If the title contains RECOMMEND_PREFIX, only the text after its first occurrence is
            // shown. For example, "A" + prefix + "B" shows "B"; any other title is shown whole.
            ShareQrDialog.newInstance(shareTitle.contains(MallWebFragment.RECOMMEND_PREFIX) ? shareTitle.substring(shareTitle.indexOf(MallWebFragment.RECOMMEND_PREFIX)
                    + MallWebFragment.RECOMMEND_PREFIX.length(), shareTitle.length()) : title, pageType, bitmap).show(getSupportFragmentManager());
        } else if (data instanceof Base) {
            ToastUtils.showShort(this, ((Base) data).getMsg());
        }
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, so the dialog work is
     * posted with runOnUiThread.
     */
    private class ShareJsBridge {
        @JavascriptInterface
        public void info(String title, String pageType, String shareUrl, String imgUrl, String smsContent) {
            MallListActivity.this.shareTitle = title.trim();
            MallListActivity.this.pageType = pageType.trim();
            MallListActivity.this.shareUrl = shareUrl.trim();
            MallListActivity.this.imgUrl = imgUrl.trim();
            MallListActivity.this.smsContent = smsContent.trim();

            // The ChatShare takes the untrimmed arguments, unlike the fields above.
            ChatShare chatShare = new ChatShare();
            chatShare.setTitle(title);
            chatShare.setPage_type(pageType);
            chatShare.setShare_url(shareUrl);
            chatShare.setImg_url(imgUrl);
            boolean flag = getIntent().getBooleanExtra("extra_flag", false);
            // When the caller asked for a result, the ChatShare is returned under "extra_data" and
            // the activity closes without showing any dialog.
            if (flag) {
                setResult(RESULT_OK, new Intent().putExtra("extra_data", chatShare));
                finish();
            } else {
                MallListActivity.this.runOnUiThread(() -> {
                    // The untrimmed title is tested here, so a title made only of spaces is not
                    // replaced and shareTitle stays as the empty trimmed string.
                    if(TextUtils.isEmpty(title)) shareTitle="甘草医生";
                    // An empty share URL falls back to the URL of the page currently loaded.
                    if(TextUtils.isEmpty(MallListActivity.this.shareUrl)) MallListActivity.this.shareUrl = webView.getUrl();
                    ShareBoardDialog dialog = ShareBoardDialog.newInstance(shareTitle,smsContent , MallListActivity.this.shareUrl,MallListActivity.this.imgUrl);
                    // This overload always offers only the contact channel set.
                    dialog.setChannels(ShareBoardDialog.ShareChannel.contactChannels());
                    dialog.setChannelListener(channel -> {
                        switch (channel) {
                            case QR:// 二维码
                                // The image loads asynchronously and reaches setData, which shows
                                // the QR dialog.
                                qrPresenter.loadImage(MallListActivity.this.shareUrl);
                                break;
                            case SMS://短信
                                // The stored SMS text is passed with an empty recipient string.
                                ScreenUtils4.sendSms(MallListActivity.this, "", MallListActivity.this.smsContent);
                                break;
                            case CONTACT:
                                startActivity(new Intent(MallListActivity.this, MultiChoosePatientActivity.class));
                                break;
                            default:
                                break;
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                });
            }
        }
        @JavascriptInterface
        public void info(String title, String pageType, String shareUrl, String imgUrl, String smsContent, String imTitle, String imPrice) {
            MallListActivity.this.shareTitle = title.trim();
            MallListActivity.this.pageType = pageType.trim();
            MallListActivity.this.shareUrl = shareUrl.trim();
            MallListActivity.this.imgUrl = imgUrl.trim();
            MallListActivity.this.smsContent = smsContent.trim();

            ChatShare chatShare = new ChatShare();
            chatShare.setTitle(title);
            chatShare.setPage_type(pageType);
            chatShare.setShare_url(shareUrl);
            chatShare.setImg_url(imgUrl);
            boolean flag = getIntent().getBooleanExtra("extra_flag", false);
            if (flag) {
                setResult(RESULT_OK, new Intent().putExtra("extra_data", chatShare));
                finish();
            } else {
                MallListActivity.this.runOnUiThread(() -> {
                    if(TextUtils.isEmpty(title)) shareTitle="甘草医生";
                    if(TextUtils.isEmpty(MallListActivity.this.shareUrl)) MallListActivity.this.shareUrl = webView.getUrl();
                    ShareBoardDialog dialog = ShareBoardDialog.newInstance(shareTitle,smsContent , MallListActivity.this.shareUrl,MallListActivity.this.imgUrl);
                    // Titles containing "618" get the default channel set, and all others get the
                    // contact channels. The check runs after the empty-title fallback.
                    if( !TextUtils.isEmpty(shareTitle) && (shareTitle.contains("618"))) {
                        dialog.setChannels(ShareBoardDialog.ShareChannel.defaultChannels());
                    } else{
                        dialog.setChannels(ShareBoardDialog.ShareChannel.contactChannels());
                    }
                    dialog.setChannelListener(channel -> {
                        switch (channel) {
                            case QR:// 二维码
                                qrPresenter.loadImage(MallListActivity.this.shareUrl);
                                break;
                            case SMS://短信
                                ScreenUtils4.sendSms(MallListActivity.this, "", MallListActivity.this.smsContent);
                                break;
                            case CONTACT:
                                startActivity(new Intent(MallListActivity.this, MultiChoosePatientActivity.class));
                                break;
                            default:
                                break;
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                });
            }
        }
    }
}
