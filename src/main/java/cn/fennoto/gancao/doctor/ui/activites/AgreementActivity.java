/*
 * Shows the doctor agreement page in a WebView with agree and cancel buttons and a consent
 * checkbox, for the User passed in the intent. onCreate reads that user and sets up the toolbar.
 * initViews then loads the page and builds the agreement presenter with the stored token, and
 * initListeners attaches the button listeners and creates the sign presenter with
 * agreementCallback. Leaving without the box ticked clears the stored preferences, and pressing
 * back while the user has not agreed also logs out of chat and returns to MainActivity. The static
 * access methods forward to private helpers that call the superclass's error and loading display,
 * so separate callback classes can trigger them.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.User;
import cn.fennoto.gancao.doctor.presenter.AgreementPresenter;
import cn.fennoto.gancao.doctor.presenter.SignPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.AgreementPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.SignPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.BaseView;
import cn.fennoto.gancao.doctor.utils.ActivityUtil;
import cn.fennoto.gancao.doctor.utils.SharedPrefsUtil;

import com.easemob.chat.EMChatManager;

public class AgreementActivity extends SwipeBackActivity {


    private String agreementUrl = "http://203.0.113.10//doc_agreement";
    private Button submitButton, cancelButton;

    ProgressDialog loadingDialog;
    AgreementPresenter agreementPresenter;
    SignPresenter signPresenter;
    User user;
    String pwdStatus;


    /**
     * Created with this activity when the object is constructed, before onCreate runs;
     * initListeners later passes it to the sign presenter.
     */
    private BaseView<Status> agreementCallback = new AgreementStatusCallback(this);
    CheckBox agreementBox;

    /**
     * Static entry point that lets a helper class show an error message through the superclass's
     * showError.
     */
    static void access$5500(AgreementActivity activity, String s) {
        activity.super$showError(s);
    }

    static void access$6100(AgreementActivity activity) {
        activity.super$showLoading();
    }

    static void access$6200(AgreementActivity activity) {
        activity.super$hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        App.getInstance().addActivity(this);
        // The intent must carry a serializable User under the user key; its data is read at once,
        // so a missing extra fails here.
        user = (User) getIntent().getSerializableExtra("user");
        pwdStatus = user.getData().getPwd_status();
        ActivityUtil.getInstance().initToolbar(this, "医生协议", R.mipmap.back,new AgreementBackListener(this));

        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {
        submitButton = (Button) findViewById(R.id.mybtn_submit);
        cancelButton = (Button) findViewById(R.id.mybtn_cancel);
        agreementBox = (CheckBox) findViewById(R.id.agreementBox);

        // The presenter receives the token held in preferences at the moment this screen is set
        // up.
        agreementPresenter = new AgreementPresenterImpl(new AgreementRequestCallback(this), SharedPrefsUtil.getToken(this));

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // The page is served from cache when available and fetched otherwise, with the shared
        // App.HEADERS.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new AgreementWebViewClient(this));
        webView.setWebChromeClient(new AgreementChromeClient(this));
        webView.loadUrl(agreementUrl, App.HEADERS);
    }

    @Override
    protected void initListeners() {

        submitButton.setOnClickListener(new AgreeClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        signPresenter = new SignPresenterImpl(agreementCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without consent, the stored preferences are cleared when the screen is destroyed,
        // however it was left.
        if (!agreementBox.isChecked()) {
            SharedPrefsUtil.clear(this);
        }

    }

    //对按键事件进行监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back press is handled here. If is_agree is "0", the preferences are
            // cleared, the chat session is logged out and MainActivity opens with a slide-out
            // animation; the event is then consumed so the default back handling does not run.
            if ("0".equals(user.getData().getIs_agree())) {
                SharedPrefsUtil.clear(AgreementActivity.this);
                EMChatManager.getInstance().logout();
                ActivityUtil.getInstance().startActivity(AgreementActivity.this, MainActivity.class);
                AgreementActivity.this.overridePendingTransition(0, R.anim.base_slide_right_out);
                return true;
            }
            return super.onKeyDown(keyCode, event);

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Private helpers that reach the superclass methods on behalf of the static access methods
     * above.
     */
    private void super$showError(String message) {
        super.showError(message);
    }

    private void super$showLoading() {
        super.showLoading();
    }

    private void super$hideLoading() {
        super.hideLoading();
    }
}
