/*
 * Shows a payment page in a WebView for an order whose id arrives in the intent, with a confirm
 * button that repeats the check. A boolean extra picks the toolbar title and whether the
 * StringPresenter is asked through saveStringData or loadStringData, both at start and on each
 * confirm tap. Whichever presenter callback arrives feeds handleResult. Status 1 loads a page
 * built from App's base URL plus the returned data, status 10001 opens PayDoneActivity and closes
 * this screen, and any other status shows a toast. WebView loading progress shows and hides the
 * inherited mDialog.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PaymentPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.StringPresenter;
import cn.fennoto.gancao.doctor.models.entity.StringData;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.StringDataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

public class AgentPayActivity extends SwipeBackActivity implements StringDataView, View.OnClickListener {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    private PaymentPresenter paymentPresenter;
    private String orderId;
    public static final int REQUEST_CODE_PAY = 10001;
    /**
     * Read from "extra_flag"; it is false when the extra is absent.
     */
    private boolean isWechatPay;
    private String payTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_pay);
        ButterKnife.bind(this);

        // This runs after ButterKnife.bind, so webView and btnConfirm are already set when
        // initEvent uses them.
        initEvent();
    }

    @Override
    protected void initEvent() {
        paymentPresenter = new StringPresenter(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The dialog is shown on every progress step below 100 and dismissed once loading
                // completes.
                if (newProgress == 100) {
                    mDialog.dismiss();
                } else {
                    mDialog.show();
                }
            }
        });
        // This is null when the extra is absent, and it is passed to the presenter as is.
        orderId = getIntent().getStringExtra("extra_order_id");
        isWechatPay = getIntent().getBooleanExtra("extra_flag", false);


        if (isWechatPay) {
            payTitle = "微信代付";
            paymentPresenter.saveStringData(orderId);
        } else {
            payTitle = "支付宝代付";
            paymentPresenter.loadStringData(orderId);
        }

        // 工具栏
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, payTitle, R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void showStringData(StringData prescription) {
        // Both callbacks funnel into handleResult, so either presenter call ends in the same
        // status handling.
        handleResult(prescription);
    }

    @Override
    public void showStringDataItem(StringData prescription) {
        handleResult(prescription);
    }

    @Override
    public void onClick(View v) {
        // Repeats the same request made at start, so each tap re-checks the order's status.
        if (v.getId() == R.id.btnConfirm) {
            if (isWechatPay) {
                paymentPresenter.saveStringData(orderId);
            } else {
                paymentPresenter.loadStringData(orderId);
            }
        }
    }

    private void handleResult(StringData data) {
        if (data.getStatus() == 1) {
            // data must not be null. The URL is the base string with getData() appended, loaded
            // with App.headers as extra HTTP headers.
            webView.loadUrl(App.alipayQrUrl + data.getData(), App.headers);
        } else if (data.getStatus() == 10001) {
            startActivity(new Intent(AgentPayActivity.this, PayDoneActivity.class)
                    .putExtra(Keys.EXTRA_SOURCE, orderId));
            // Finishing removes this screen, so going back from the done screen skips it.
            finish();
        } else {
            ToastUtils.showShort(AgentPayActivity.this, "该订单尚未支付成功");
        }
    }
}
