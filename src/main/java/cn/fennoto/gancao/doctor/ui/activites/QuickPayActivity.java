/*
 * Loads the quick-pay web page for one order in a WebView and turns the page's custom-scheme links
 * into native actions. onCreate reads the order id, patient name and a type value from the intent,
 * configures the WebView, installs the link handler through initEvent and only then loads the
 * page. The handler shares the order link through SHARE_MEDIA.WEIXIN, opens PayInfoActivity, goes
 * back or dials, and loads any other URL in the same WebView.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine.PayInfoActivity;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.DensityUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QuickPayActivity extends SwipeBackActivity {


    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_PATIENT_NAME = "patientName";
    private static final String PAY_URL_PREFIX = App.webUrl + "/wxpay_qucik/pay/";

    private String orderId;
    private String patientName;
    private String payType;
    @Bind(R.id.webview)
    WebView webview;
    /**
     * Sentinel compared with payType; like an absent value, it selects the page variant with
     * ?type=0.
     */
    private String DEFAULT_PAY_TYPE = "99999999999";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlywebview_new);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        App.getInstance().addMainActivity(this);
        // These literal keys match EXTRA_ORDER_ID and EXTRA_PATIENT_NAME; payType comes from the
        // Keys.phone extra.
        orderId = getIntent().getStringExtra("orderId");
        patientName = getIntent().getStringExtra("patientName");
        payType = getIntent().getStringExtra(Keys.phone);
        DensityUtils.configureWebView(webview);
        // The client is installed before loadUrl so the first page's links already go through the
        // handler.
        initEvent();
        // Example: orderId 123 with no type extra loads WXPAY_QUICK_URL + "123?type=0"; any other
        // type value loads the URL without the query.
        if (TextUtils.isEmpty(payType) || DEFAULT_PAY_TYPE.equals(payType)) {
            webview.loadUrl(AppConfig.WXPAY_QUICK_URL + orderId + "?type=0");
        } else {
            webview.loadUrl(AppConfig.WXPAY_QUICK_URL + orderId);
        }
    }

    @Override
    protected void initEvent() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matched by substring, so a URL with more path after this prefix still triggers
                // sharing.
                if (url.contains("iexampleapp://send2wx/")) {
                    String orderno = orderId;
                    // Title and body start with the name stored under uname, or with nothing when
                    // it is unset; the shared link is the pay page for this order.
                    String title = UserPrefs.getValue(QuickPayActivity.this,
                            "uname", "")
                            + "医生的建议方";
                    String content = UserPrefs.getValue(QuickPayActivity.this,
                            "uname", "")
                            + "医生给"
                            + patientName
                            + "患者的建议方，订单号:"
                            + orderno;

                    ShareBoardDialog.newInstance(title, content, App.webUrl + "/wxpay_qucik/pay/" + orderno, "").shareWithMedia(
                            QuickPayActivity.this, SHARE_MEDIA.WEIXIN, content, title, App.webUrl + "/wxpay_qucik/pay/" + orderno, "");
                } else if (url.equals("iexampleapp://doctorPay/")) {
                    // Passes the order id to PayInfoActivity under Keys.EXTRA_SOURCE.
                    Intent intent = new Intent(QuickPayActivity.this, PayInfoActivity.class);
                    intent.putExtra(Keys.EXTRA_SOURCE, orderId);
                    startActivity(intent);
                } else if ("exampleapp://appBack".equals(url)) {
                    onBackPressed();
                } else if (url.equals("tel:4000000000")) {
                    // Without the CALL_PHONE permission the link is consumed and nothing is
                    // dialed, since ACTION_CALL requires it.
                    if (ActivityCompat.checkSelfPermission(QuickPayActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return true;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    // Any other URL is loaded in this WebView rather than handed to another app.
                    view.loadUrl(url);
                }

                // Returning true for every URL means the WebView never navigates on its own; each
                // branch above decides what happens.
                return true;
            }
        });
    }
}
