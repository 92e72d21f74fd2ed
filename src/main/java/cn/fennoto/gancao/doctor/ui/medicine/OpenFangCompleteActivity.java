/*
 * Completion screen shown after a prescription order is placed. onCreate copies the order id, pay
 * status, phone, origin and a WeChat flag from the launching intent into fields, picks the
 * push-message text, and wires every button to the one onClick switch. Taps open quick pay, a
 * phone call, the main screen or order detail, or share a pay link to WeChat. That link is
 * App.webUrl + "/wxpay_qucik/pay/" + orderId, built the same way by the confirm-dialog path in
 * shareToWechat and by the tvPayWeChat button.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.QuickPayActivity;
import cn.fennoto.gancao.doctor.ui.event.MainStartEvent;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class OpenFangCompleteActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Key names for the intent extras; EXTRA_ORDER_ID is read here and reused to forward the id to
     * QuickPayActivity.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_STATUS_PAY = "status_pay";

    /**
     * Filled from the launching intent in onCreate; each is null when the caller did not put that
     * extra.
     */
    private String statusPay, orderId, from, phone;
    /**
     * False when the "show_wx" extra is absent.
     */
    private boolean showWechat;


    private TextView tv_somePay;

    private TextView tvTitle, fangInfo;
    private View line;
    private ImageView ivService;
    private TextView tvTel;
    private TextView payWeChatView;
    private TextView tvBack;
    private TextView tvPushMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fang_complete);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        statusPay = getIntent().getStringExtra(EXTRA_STATUS_PAY);
        phone = getIntent().getStringExtra(Keys.phone);
        from = getIntent().getStringExtra("from");
        showWechat = getIntent().getBooleanExtra("show_wx", false);
        App.getInstance().addActivity(this);
        App.getInstance().addMainActivity(this);

        // initViews must run before bindClickListeners, since the listeners are set on the view
        // fields initViews assigns; reversed, the first setOnClickListener would throw a
        // NullPointerException.
        initViews();
        initData();
        bindClickListeners();

        // These are static fields, so resetting them here affects every other reader of
        // DialogPrescription, not only this screen.
        DialogPrescription.creamSelected = false;
        DialogPrescription.enabled = false;
    }


    private void bindClickListeners() {
        tv_somePay.setOnClickListener(this);
        tvTel.setOnClickListener(this);
        fangInfo.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        ivService.setOnClickListener(this);
        payWeChatView.setOnClickListener(this);
    }


    /**
     * On confirm, title and content start with the stored "uname" (empty when unset); a missing
     * patientName extra is concatenated as the text "null".
     */
    private void shareToWechat() {
        ConfirmDialog.show(this, "立即直接微信分享给患者", "取消", "确定", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                String name = getIntent().getStringExtra("patientName");
                String title = UserPrefs.get(OpenFangCompleteActivity.this, "uname", "") + "医生的建议方";
                String content = UserPrefs.get(OpenFangCompleteActivity.this, "uname", "") + "医生给" + name + "患者的建议方，订单号:" + orderId;
                ShareBoardDialog.newInstance(title, content, App.webUrl + "/wxpay_qucik/pay/" + orderId, "").shareWithMedia(OpenFangCompleteActivity.this, SHARE_MEDIA.WEIXIN, content, title, App.webUrl + "/wxpay_qucik/pay/" + orderId, "");
            }

            // Cancelling sends nothing.
            @Override
            public void onCancel() {

            }
        });
    }

    protected void initViews() {
        tvPushMsg = (TextView) findViewById(R.id.tvPushMsg);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        line = findViewById(R.id.line);
        tv_somePay = (TextView) findViewById(R.id.tv_somePay);
        tvTel = (TextView) findViewById(R.id.tvTel);
        tvBack = (TextView) findViewById(R.id.tvBack);
        fangInfo = (TextView) findViewById(R.id.tvFangInfo);
        ivService = (ImageView) findViewById(R.id.ivService);
        payWeChatView = (TextView) findViewById(R.id.tvPayWeChat);

        tvTitle.setText("开方完成");
        line.setVisibility(View.GONE);
        ivService.setVisibility(View.VISIBLE);
        // Three outcomes: from "wechat_commonfang" with show_wx true gives String_infoture and
        // opens the share prompt; the same origin with show_wx false gives String_infofalse; any
        // other origin, null included, gives String_info.
        if ("wechat_commonfang".equals(from)) {
            if (!TextUtils.isEmpty(from) && showWechat) {
                tvPushMsg.setText(R.string.String_infoture);
                // The prompt opens during onCreate, before bindClickListeners has run.
                shareToWechat();
            } else {
                tvPushMsg.setText(R.string.String_infofalse);
            }
        } else {
            tvPushMsg.setText(R.string.String_info);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends event code "040", then forwards patientName, the order id and the phone to
            // QuickPayActivity; this screen stays open.
            case R.id.tv_somePay:
                App.getInstance().sendCodeAndAttrs("040", "");
                Intent intent = new Intent(this, QuickPayActivity.class);
                intent.putExtra("patientName", getIntent().getStringExtra("patientName"));
                intent.putExtra(EXTRA_ORDER_ID, orderId);
                intent.putExtra(Keys.phone, phone);
                startActivity(intent);
                break;
            case R.id.ivService:
                // Without an existing CALL_PHONE grant the tap returns with no call and no prompt.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Intent intent1 = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent1.setData(data);
                startActivity(intent1);
                break;
            // Starts MainActivity, posts MainStartEvent("start") on the default EventBus for its
            // subscribers, then finishes so this screen leaves the back stack.
            case R.id.tvBack:
                App.getInstance().sendCodeAndAttrs("039", "");
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                EventBus.getDefault().post(new MainStartEvent("start"));
                finish();
                break;
            // Passes the order id and pay status under the Keys names rather than the extra names
            // this screen read, then finishes.
            case R.id.tvFangInfo:
                App.getInstance().sendCodeAndAttrs("041", "");
                Intent intentDetail = new Intent(this, MedicineDetailActivity.class);
                intentDetail.putExtra(Keys.orderId, orderId);
                intentDetail.putExtra(Keys.statusPay, statusPay);
                startActivity(intentDetail);
                finish();
                break;

            // Same share as the confirmed path in shareToWechat, but sent at once without a
            // dialog.
            case R.id.tvPayWeChat:
                String name = getIntent().getStringExtra("patientName");
                String title = UserPrefs.get(OpenFangCompleteActivity.this, "uname", "") + "医生的建议方";
                String content = UserPrefs.get(OpenFangCompleteActivity.this, "uname", "") + "医生给" + name + "患者的建议方，订单号:" + orderId;
                ShareBoardDialog.newInstance(title, content, App.webUrl + "/wxpay_qucik/pay/" + orderId, "").shareWithMedia(OpenFangCompleteActivity.this, SHARE_MEDIA.WEIXIN, content, title, App.webUrl + "/wxpay_qucik/pay/" + orderId, "");
                break;
        }
    }

    /**
     * Empty; onCreate calls it between initViews and bindClickListeners.
     */
    protected void initData() {
    }


}
