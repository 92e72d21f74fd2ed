/*
 * Lets the doctor choose how withdrawals are paid out, WeChat or bank card, and save that choice.
 * The current setting is fetched on every onResume through a new BillPresenter whose anonymous
 * callback paints the selected option and the bound account names. Tapping either option repaints
 * the screen locally and sets payMode, "open" for WeChat and "close" for bank. Saving sends
 * payMode through WxcashPresenter, whose reply reaches this activity's setData. editingBank
 * carries the edit-card step over to the next reload, and a tip dialog shows the server's message
 * when saving fails.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.BillPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.WxcashPresenter;
import cn.fennoto.gancao.doctor.presenter.BillContract;
import cn.fennoto.gancao.doctor.presenter.ConsultCallback;
import cn.fennoto.gancao.doctor.models.entity.BankEvent;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.models.entity.Wxcash;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现方式界面
 */
public class DepositActivity extends SwipeBackActivity implements View.OnClickListener,DataView {

    private String tempP,tempQ;
    /**
     * Defaults to bank ("close"), so saving before any bill data arrives submits the bank option.
     */
    private String payMode = "close";
    private TextView saveButton;//确定按钮
    private TextView wxNameText;//微信账号名称
    private TextView editBankText;//编辑
    private TextView bankNumText;//银行卡号

    private BillContract billPresenter;
    private ImageView explainImage;//微信和银行卡提现说明图片

    private LinearLayout wxLayout;//微信选择布局
    private LinearLayout bankLayout;//银行卡选择布局
    private LinearLayout wxExplainLayout;//微信提现说明布局

    private RelativeLayout bankNumLayout;//银行卡号布局
    private TextView explainText;//提现说明
    private MyBill.DataEntity.BankcardEntity bankcard;

    private ConsultCallback wxcashPresenter;

    /**
     * Non-empty only between tapping edit and the next showBill; while set, showBill forces the
     * bank option and then clears it.
     */
    private String editingBank = "";

    /**
     * The builder is made once in initDialog; dialog stays null until the first failed save and is
     * reused afterwards.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    private TextView okButton;
    private TextView tipText;

    private int unusedCode = 1058;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        EventBus.getDefault().register(this);
        // bindViews must run before bindListeners, whose listeners use the views it finds; it also
        // creates wxcashPresenter.
        bindViews();
        initDialog();
        bindListeners();
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "提现方式", R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up the bank card after returning from BankActivity.
        loadBill();
    }

    /**
     * 提示弹出框
     */
    private void initDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_accout, null);
        okButton = (TextView) view.findViewById(R.id.tv_ok);
        tipText = (TextView) view.findViewById(R.id.tvTip);
        dialogBuilder.setView(view);
    }

    /**
     * Status 1 confirms the change with a toast and closes the screen; status -1 shows the
     * server's msg in the tip dialog; any other status does nothing.
     */
    public void handleWxcashResult(Wxcash wxcash) {

        if (wxcash.getStatus() == 1) {

            wxcash.getData().getWx_cash();
            Toast.makeText(DepositActivity.this, "提现方式修改成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (wxcash.getStatus() == -1) {
            tipText.setText(wxcash.getMsg());
            // The first failure creates the dialog through builder.show(); later ones reshow that
            // same instance instead of building another dialog around the same view.
            if (dialog != null) {
                dialog.show();
            } else {
                dialog = dialogBuilder.show();
            }
            // Set again on each failure; it dismisses whichever dialog the field holds at that
            // moment.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Each call replaces billPresenter with a new one tied to a new anonymous callback, then
     * requests the bill for the saved user id.
     */
    private void loadBill() {

        /**
         * 回调，获取提现账户信息
         */
        billPresenter = new BillPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                // The reply can arrive after the screen is closing; isDestroyed exists only from
                // API 17, so older devices check isFinishing alone.
                if (DepositActivity.this.isFinishing() || (Build.VERSION.SDK_INT >= 17 && DepositActivity.this.isDestroyed())) {
                    return;
                }
                showBill((MyBill)data);
            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base base) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {

            }

            public void showBill(MyBill data) {
                if (data != null && data.getData() != null) {
                    // Without a pending edit the selection follows the server's wx_cash: "1"
                    // selects WeChat, anything else, null included, selects bank.
                    if (TextUtils.isEmpty(editingBank)) {
                        if ("1".equals(data.getData().getWx_cash())) {
                            bankLayout.setBackgroundResource(R.mipmap.ic_defasle1);
                            wxLayout.setBackgroundResource(R.mipmap.ic_desure1);
                            explainText.setText("微信提现操作说明");
                            wxExplainLayout.setVisibility(View.VISIBLE);
                            bankNumLayout.setVisibility(View.GONE);
                            Glide.with(DepositActivity.this)
                                    .load(R.mipmap.ic_explainwx)
                                    .into(explainImage);
                            payMode = "open";
                        } else {
                            bankLayout.setBackgroundResource(R.mipmap.ic_desure1);
                            wxLayout.setBackgroundResource(R.mipmap.ic_defasle1);
                            explainText.setText("银行卡提现操作说明");
                            wxExplainLayout.setVisibility(View.GONE);
                            bankNumLayout.setVisibility(View.VISIBLE);
                            Glide.with(DepositActivity.this)
                                    .load(R.mipmap.ic_explainbk)
                                    .into(explainImage);
                            payMode = "close";
                        }

                    } else {
                        // After the card editor the bank option is forced whatever the server
                        // says, and the flag is cleared so the next resume follows the server
                        // again.
                        editingBank = "";
                        Log.e("xxxx", "asdasd");
                        bankLayout.setBackgroundResource(R.mipmap.ic_desure1);
                        wxLayout.setBackgroundResource(R.mipmap.ic_defasle1);
                        explainText.setText("银行卡提现操作说明");
                        Glide.with(DepositActivity.this)
                                .load(R.mipmap.ic_explainbk)
                                .into(explainImage);
                        wxExplainLayout.setVisibility(View.GONE);
                        bankNumLayout.setVisibility(View.VISIBLE);
                        payMode = "close";
                    }
                    // An empty nickname shows 无 rather than leaving the name blank.
                    if (!TextUtils.isEmpty(data.getData().getWx_nickname())) {
                        wxNameText.setText("当前提现已绑定微信账号：" + data.getData().getWx_nickname());
                    }else {
                        wxNameText.setText("当前提现已绑定微信账号：无");
                    }
                    // Kept so the edit button can pass the current card to BankActivity. With a
                    // card number the text reads bank name, two spaces, then the number; a null
                    // card leaves the previous text.
                    bankcard = data.getData().getBankcard();
                    if (bankcard != null) {
                        if (!TextUtils.isEmpty(bankcard.getDoctor_card_no())) {
                            bankNumText.setText(bankcard.getCard_bankname() + "  " + bankcard.getDoctor_card_no());
                        } else {
                            bankNumText.setText("请点击编辑录入银行卡信息");
                        }

                    }
                }
            }
        });
        billPresenter.loadBill(UserPrefs.getUserId(this), "10", String.valueOf("0"));
    }

    private void bindViews() {
        wxNameText = (TextView) findViewById(R.id.tvWx);

        bankNumText = (TextView) findViewById(R.id.tvBankNum);
        editBankText = (TextView) findViewById(R.id.tvEditBank);
        wxLayout = (LinearLayout) findViewById(R.id.llWxs);
        bankLayout = (LinearLayout) findViewById(R.id.llBk);
        wxExplainLayout = (LinearLayout) findViewById(R.id.llWx);
        bankNumLayout = (RelativeLayout) findViewById(R.id.rlBankNub);

        explainText = (TextView) findViewById(R.id.tvExplain);
        explainImage = (ImageView) findViewById(R.id.ivExWx);
        saveButton = (TextView) findViewById(R.id.tvSava);
        saveButton.setVisibility(View.VISIBLE);
        // Passing this routes the Wxcash reply to the activity's own setData, apart from the
        // anonymous callback that takes bill data.
        wxcashPresenter = new WxcashPresenter(this);
    }

    private void bindListeners() {

        saveButton.setOnClickListener(this);
        // The two option listeners repeat showBill's painting so a tap changes the selection and
        // payMode at once; nothing is sent until the save button is pressed.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankLayout.setBackgroundResource(R.mipmap.ic_defasle1);
                wxLayout.setBackgroundResource(R.mipmap.ic_desure1);
                explainText.setText("微信提现操作说明");
                Glide.with(DepositActivity.this)
                        .load(R.mipmap.ic_explainwx)
                        .into(explainImage);
                wxExplainLayout.setVisibility(View.VISIBLE);
                bankNumLayout.setVisibility(View.GONE);
                payMode = "open";
            }
        });
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankLayout.setBackgroundResource(R.mipmap.ic_desure1);
                wxLayout.setBackgroundResource(R.mipmap.ic_defasle1);
                explainText.setText("银行卡提现操作说明");
                Glide.with(DepositActivity.this)
                        .load(R.mipmap.ic_explainbk)
                        .into(explainImage);
                wxExplainLayout.setVisibility(View.GONE);
                bankNumLayout.setVisibility(View.VISIBLE);
                payMode = "close";

            }
        });
        editBankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().sendCodeAndAttrs("108","");
                // Set before leaving so the reload in onResume selects bank; BankActivity gets the
                // card from the last bill, which is null if no bill has loaded yet.
                editingBank = "1";
                Intent intent = new Intent(DepositActivity.this, BankActivity.class);
                intent.putExtra("data", bankcard);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DepositActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Only the save button is routed here; the other views have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSava:
                submitPayMode();
                break;
            default:
                break;

        }

    }

    private void submitPayMode() {
        Log.e("xxxx","asdasd=="+payMode);
        wxcashPresenter.requestWxcash(payMode);
    }


    @Override
    public void setData(Object data) {
        // This activity is the view only for wxcashPresenter, so the data is cast to Wxcash; bill
        // data goes to the anonymous DataView instead.
        handleWxcashResult((Wxcash) data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public String dataKey = "data";
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void upData(BankEvent event) {
    }
}
