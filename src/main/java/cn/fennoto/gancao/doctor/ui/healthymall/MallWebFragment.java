/*
 * Hosts the mall home in a WebView that is kept across view recreation and is always loaded
 * through the auth path with the current user token. onCreateView builds the WebView once and
 * loads the index. onVisible and onResume call reloadIfNeeded, which reloads after a WeChat pay
 * hand-off (signalled by MallWebViewClient through payReturned) or when the stored token or audit
 * value has changed since the last load. JS bridge calls store the share fields and open a share
 * board; a QR pick loads an image that setData shows in an image share dialog. An RxBus
 * CodedMessage with code 1 submits the stored share as a record through the same presenter.
 */
package cn.fennoto.gancao.doctor.ui.healthymall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ChatShare;
import cn.fennoto.gancao.doctor.models.event.CodedMessage;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.SubmitCallback;
import cn.fennoto.gancao.doctor.presenter.impl.ImagePresenter;
import cn.fennoto.gancao.doctor.ui.casemanager.MultiChoosePatientActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ImageShareDialog;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.WebViewUtils;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MallWebFragment extends BaseFragment implements DataView<Object> {
    /**
     * The inflated view is cached, so the WebView and its page survive onCreateView being called
     * again.
     */
    private View rootView;

    private WebView webView;
    /**
     * Set only once the WebView exists, so visibility callbacks that arrive earlier do nothing.
     */
    private boolean initialized;
    private String shareTitle;
    private String pageType;
    private String shareUrl;
    private SubmitCallback qrPresenter;
    private Disposable eventSubscription;
    private String imgUrl;
    private String smsContent;
    /**
     * These are snapshots taken at the last auth load; reloadIfNeeded compares them with the
     * current prefs to detect a user change.
     */
    private String lastToken;
    private String lastUserId;

    /**
     * Filled only by the seven-argument bridge call. They start as "" so that the image dialog
     * bundle never gets null when only the five-argument call has run.
     */
    private String imTitle = "";
    private String imPrice = "";
    /**
     * The redirect target read by loadAuthUrl, so it must be set before each call.
     */
    private String targetUrl;
    private String imgUrls = "";
    /**
     * This is static, so it is shared by all instances. MallWebViewClient sets it when handing off
     * to WeChat pay, and reloadIfNeeded clears it after loading the order list.
     */
    public static boolean payReturned;


    /**
     * Used to rewrite hash-style mall URLs into query form, both here and in MallListActivity.
     */
    public static final String INDEX_HASH_URL = "index.html?#";
    public static final String INDEX_URL = "index.html?";
    public static final String RECOMMEND_PREFIX = "向您推荐了";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view must be detached from its old parent, because Android throws
        // IllegalStateException when a view that already has a parent is added to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.mywebview, container, false);
            webView = (WebView) rootView.findViewById(R.id.webview);

            WebViewUtils.configure(webView);
            webView.addJavascriptInterface(new FragmentJsBridge(), "webView");
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(MallWebViewClient.create(getAttachedActivity(), webView));
            qrPresenter = new ImagePresenter(this);
            // The flag is set before the first load so that later onVisible calls can reload.
            initialized = true;
            loadInitialUrl();
        }
        return rootView;
    }

    private void loadInitialUrl() {
        targetUrl = App.baseUrl + "site/views_app/webmall/dist/index.html?/index";
        loadAuthUrl();
    }


    @Override
    protected void loadData() {
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // onVisible can fire before onCreateView has built the WebView.
        if (!initialized) return;
        reloadIfNeeded();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any earlier subscription is disposed so that a second onActivityCreated does not leave
        // two subscribers submitting each message.
        if (eventSubscription != null) eventSubscription.dispose();
        eventSubscription = RxBus.getInstance().toObservable(CodedMessage.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<CodedMessage>) codedMessage -> {
                    // Code 1 submits the share fields from the last bridge call, together with the
                    // message text and the doctor's nickname. Before any share has happened, these
                    // fields are null.
                    if (codedMessage.code == 1) {
                        ChatShare chatShare = new ChatShare();
                        chatShare.setTitle(shareTitle);
                        chatShare.setPage_type(pageType);
                        chatShare.setShare_url(shareUrl);
                        chatShare.setImg_url(imgUrl);
                        qrPresenter.submitRecord(codedMessage.message, new Gson().toJson(chatShare), DoctorPrefs.getNickname(getContext()));
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // On resume, the page reloads only when the fragment is visible to the user.
        if (getUserVisibleHint()) reloadIfNeeded();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventSubscription.dispose();
    }
    private class FragmentJsBridge {
        @JavascriptInterface
        public void info(String title, String pageType, String shareUrl, String imgUrl, String smsContent) {
            MallWebFragment.this.shareTitle = title.trim();
            MallWebFragment.this.pageType = pageType.trim();
            MallWebFragment.this.shareUrl = shareUrl.trim();
            MallWebFragment.this.imgUrl = imgUrl.trim();
            MallWebFragment.this.smsContent = smsContent.trim();

            Log.e("url", "222222url" + imgUrls +"tit=" + imTitle + "imPrice=" + imPrice);
            // Bridge calls arrive off the main thread, so the dialog is built on the activity's UI
            // thread.
            getActivity().runOnUiThread(() -> {
                // shareTitle is already trimmed here, so a title made only of spaces also falls
                // back to the default.
                if(TextUtils.isEmpty(shareTitle)) shareTitle="甘草医生";
                if(TextUtils.isEmpty(MallWebFragment.this.shareUrl)) MallWebFragment.this.shareUrl = webView.getUrl();
                ShareBoardDialog dialog = ShareBoardDialog.newInstance(shareTitle,MallWebFragment.this.pageType , MallWebFragment.this.shareUrl,MallWebFragment.this.imgUrl);
                dialog.setChannels(ShareBoardDialog.ShareChannel.contactChannels());

                dialog.setChannelListener(channel -> {
                    switch (channel) {
                        case QR:// 二维码
                            qrPresenter.loadImage(MallWebFragment.this.shareUrl);
                            break;
                        case SMS://短信
                            ScreenUtils4.sendSms(getContext(), "", MallWebFragment.this.smsContent);
                            break;
                        case CONTACT:
                            startActivity(new Intent(getContext(), MultiChoosePatientActivity.class));
                            break;
                        default:
                            break;
                    }
                });
                dialog.show(getChildFragmentManager());
            });
        }
        @JavascriptInterface
        public void info(String title, String pageType, String shareUrl, String imgUrl, String smsContent, String imTitle, String imPrice) {
            MallWebFragment.this.shareTitle = title.trim();
            MallWebFragment.this.pageType = pageType.trim();
            MallWebFragment.this.shareUrl = shareUrl.trim();
            MallWebFragment.this.imgUrl = imgUrl.trim();
            MallWebFragment.this.smsContent = smsContent.trim();
            MallWebFragment.this.imTitle = imTitle.trim();
            MallWebFragment.this.imPrice = imPrice.trim();
            // imgUrls keeps the trimmed image URL for the image share dialog opened in setData.
            MallWebFragment.this.imgUrls =imgUrl.trim();

            Log.e("url", "11111url" + imgUrls +"tit=" + MallWebFragment.this.imTitle + "imPrice=" + MallWebFragment.this.imPrice);
            getActivity().runOnUiThread(() -> {
                if(TextUtils.isEmpty(shareTitle)) shareTitle="甘草医生";
                if(TextUtils.isEmpty(MallWebFragment.this.shareUrl)) MallWebFragment.this.shareUrl = webView.getUrl();
                ShareBoardDialog dialog = ShareBoardDialog.newInstance(shareTitle,MallWebFragment.this.pageType , MallWebFragment.this.shareUrl,MallWebFragment.this.imgUrl);
                // shareTitle cannot be null here, because it was trimmed from a non-null argument
                // or replaced by the default. Titles containing "618" or the mall title get the
                // default channels.
                if(shareTitle.contains("618") || shareTitle.contains("健康商城")) {
                    dialog.setChannels(ShareBoardDialog.ShareChannel.defaultChannels());
                } else
                    dialog.setChannels(ShareBoardDialog.ShareChannel.contactChannels());

                dialog.setChannelListener(channel -> {
                    switch (channel) {
                        case QR:// 二维码
                            qrPresenter.loadImage(MallWebFragment.this.shareUrl);
                            break;
                        case SMS://短信
                            ScreenUtils4.sendSms(getContext(), "", MallWebFragment.this.smsContent);
                            break;
                        case CONTACT:
                            startActivity(new Intent(getContext(), MultiChoosePatientActivity.class));
                            break;
                        default:
                            break;
                    }
                });
                dialog.show(getChildFragmentManager());
            });
        }
    }

    /**
     * After a pay hand-off, the page goes to the order list route and the flag is cleared.
     * Otherwise, a changed token or audit value (for example, after logging in as another user)
     * reloads the current page through the auth path with the new token.
     */
    private void reloadIfNeeded() {
        if (payReturned) {
            targetUrl = App.baseUrl + "site/views_app/webmall/dist/index.html?/index?/orderlist";
            loadAuthUrl();
            payReturned = false;
        } else if (!TextUtils.equals(UserPrefs.getUserToken(getContext()), lastToken)
                || !TextUtils.equals(UserPrefs.getUserAudit(getContext()), lastUserId)) {
            targetUrl = webView.getUrl();
            loadAuthUrl();
        }
    }
    private void loadAuthUrl() {
        if (webView != null) {
            // The redirect target is appended as it stands, without URL encoding.
            String authUrl =  App.baseUrl + MallWebViewClient.AUTH_PATH + "?token=" + UserPrefs.getUserToken(MallWebFragment.this.getContext())   + "&source=app&redirect_url=" + targetUrl;

            Log.e("Appurl", " App.ENDPOINT=" + App.baseUrl + MallWebViewClient.AUTH_PATH + "?token=***"   + "&source=app&redirect_url=" + targetUrl);

            // The rewrite covers the whole auth URL, so a redirect ending in "index.html?#/x"
            // becomes "index.html?/x".
            if (authUrl.contains(INDEX_HASH_URL)) authUrl = authUrl.replace(INDEX_HASH_URL, INDEX_URL);
            lastToken = UserPrefs.getUserToken(MallWebFragment.this.getContext());
            // The token is also put into the shared App.headers, so later loads that use those
            // headers, including in MallListActivity, carry it.
            App.headers.put("token",lastToken);
            webView.loadUrl(authUrl,App.headers);
            // The audit value is recorded after the load so that the next reloadIfNeeded compares
            // against it.
            lastUserId = UserPrefs.getUserAudit(getContext());
        }
    }
    @Override
    public void setData(Object data) {
        // The QR bitmap is shown together with the product URL, title and price from the last
        // seven-argument call; any Base result becomes a toast.
        if (data instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) data;
            String title = shareTitle;
            Log.e("url", "url" + imgUrls +"tit=" + imTitle + "imPrice=" + imPrice);
            ImageShareDialog imageShareDialog = new ImageShareDialog();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrls", imgUrls);
            bundle.putParcelable("extra_url", bitmap);
            bundle.putString("tit", imTitle);
            bundle.putString("imPrice", imPrice);
            imageShareDialog.setArguments(bundle);
            imageShareDialog.show(getChildFragmentManager(), "DialogTips");


        } else if (data instanceof Base) {
            ToastUtils.showShort(getContext(), ((Base) data).getMsg());
        }
    }

}
