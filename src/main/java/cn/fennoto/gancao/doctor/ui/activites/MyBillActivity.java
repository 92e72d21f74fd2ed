/*
 * Shows the doctor's account summary: balance, total income, a withdrawal destination and a
 * month-by-month bill list, with a toggle that masks the amounts. onCreate binds views and builds
 * the adapter and listeners, and each onResume asks the BillPresenter for page 0. Loaded data
 * comes in through setData, which hands it to showBill. showBill stores the MyBill, renders
 * amounts according to the stored "hide" preference, picks WeChat or bank card as the payout
 * target and refills the months list that the MonthBillAdapter reads. The ivOpen click flips the
 * mask and writes it back to the same preference, so the choice lasts across visits.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.BasePresenter;
import cn.fennoto.gancao.doctor.presenter.BillContract;
import cn.fennoto.gancao.doctor.presenter.impl.BillPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.MyBill;
import cn.fennoto.gancao.doctor.ui.adapter.MonthBillAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.EntityView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBillActivity extends SwipeBackActivity implements View.OnClickListener,DataView ,EntityView{

    public static final String TAG = "MyBillActivity";

    @Bind(R.id.listView)
    ListView mListView;

    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvTotalIncome)
    TextView tvTotalIncome;
    @Bind(R.id.tvBankName)
    TextView tvBankName;
    @Bind(R.id.tvBankNo)
    TextView tvBankNo;

    @Bind(R.id.ll_back)
    LinearLayout ll_back;

    @Bind(R.id.llWithDraw)
    LinearLayout llWithDraw;
    @Bind(R.id.llSetting)
    LinearLayout llSetting;

    private TextView tvHide;

    @Bind(R.id.container)
    LinearLayout container;
    private TextView openMoneyView;
    private ImageView openImage;
    private RelativeLayout openLayout;
    /**
     * True while amounts are masked; showBill sets it from the stored preference and the ivOpen
     * click flips it.
     */
    private boolean isOpenAmount = false;
    private ImageView billChangeImage;
    private ImageView deductImage;
    private int page = 0;
    private String defaultValue = "0";//默认值为0
    private BillContract presenter;
    private BasePresenter basePresenter;
    /**
     * The same list instance is handed to the adapter in initEvent; showBill clears and refills it
     * in place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<MyBill.DataEntity.MonthEntity> months;
    private MonthBillAdapter adapter;
    private MyBill bill;
    /**
     * Keys of the bill's list object, sorted in reverse string order in showBill; the comparison
     * is by characters, so keys "9" and "10" come out as "9" then "10".
     */
    private List<String> monthKeys;
    /**
     * bankcard, wxCash and wxNickname are filled by showBill and forwarded to BankActivity and
     * DepositActivity; they stay null until the first bill arrives.
     */
    private MyBill.DataEntity.BankcardEntity bankcard;
    private String wxCash;
    private String wxNickname;
    private AlertDialog dialog;

    /**
     * Receives loaded data through DataView; the object must be a MyBill, or the cast throws.
     */
    @Override
    public void setData(Object t) {//数据展示
        showBill((MyBill) t);
    }

    void reset() {

    }

    /**
     * Bound to tvEdit by the generated ViewBinder; it passes the current bankcard, which is null
     * until showBill has run, to BankActivity.
     */
    @OnClick(R.id.tvEdit)
    void edit() {
        App.getInstance().sendCodeAndAttrs("108","");
        Intent intent = new Intent(this, BankActivity.class);
        intent.putExtra("data", bankcard);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Order matters: ButterKnife.bind needs the inflated layout, initResId creates the presenter
     * and finds openLayout, and initEvent then uses the bound fields and openLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybill);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        initResId();
        initEvent();
    }

    /**
     * Requests page 0 each time the screen comes to the foreground, so returning from another
     * screen refetches the summary.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMonths(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Finds the views ButterKnife does not bind. rlDe is kept only as a local because its clicks
     * are routed through onClick by id.
     */
    @Override
    protected void initResId() {
        tvHide = (TextView) findViewById(R.id.tvHide);
        openMoneyView = (TextView) findViewById(R.id.tvOpenMoney);
        openImage = (ImageView) findViewById(R.id.ivOpen);
        openLayout = (RelativeLayout) findViewById(R.id.rlOpen);
        billChangeImage = (ImageView) findViewById(R.id.ivBillChange);
        RelativeLayout rlDe = (RelativeLayout) findViewById(R.id.rlDe);
        deductImage = (ImageView) findViewById(R.id.ivFu);
        openImage.setOnClickListener(this);
        deductImage.setOnClickListener(this);
        rlDe.setOnClickListener(this);
        // The presenter is created here, before onResume calls loadMonths through it.
        presenter = new BillPresenter(this);
    }

    /**
     * Builds the month adapter over the months list and chooses its masked flag from the stored
     * "hide" preference. The listener wiring after the try runs whatever happens inside it.
     */
    @Override
    protected void initEvent() {
        months = new ArrayList<>();
        adapter = new MonthBillAdapter(MyBillActivity.this, months, false);

        // The adapter is attached once before the try, so the list has one even if the preference
        // branch throws.
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//列表监听
                Intent intent = new Intent(MyBillActivity.this, MyBillDetailActivity.class);
                intent.putExtra(MyBillDetailActivity.EXTRA_YEAR, months.get(position).getYear());
                intent.putExtra(MyBillDetailActivity.EXTRA_MONTH, months.get(position).getMonth());
                startActivity(intent);
            }

        });
        try {
            UserPrefs.prefsName = "user";
            String phone = (String) UserPrefs.getValue(this, Keys.hide, "");
            // An empty stored value is handled like an unmasked state.
            if (TextUtils.isEmpty(phone)) {

                updateDeductIcon();
                tvBalance.setText("" + bill.getData().getBill().getMoney());
                tvTotalIncome.setText("" + bill.getData().getBill().getMoney_all());
                adapter = new MonthBillAdapter(MyBillActivity.this, months, false);
                //将adapter传递给listview并显示
                mListView.setAdapter(adapter);
            } else {
                // Only the exact string "true" masks list amounts; any other non-empty value shows
                // them.
                if ("true".equals(phone)) {
                    adapter = new MonthBillAdapter(MyBillActivity.this, months, true);
                    //将adapter传递给listview并显示
                    mListView.setAdapter(adapter);
                } else {
                    adapter = new MonthBillAdapter(MyBillActivity.this, months, false);
                    //将adapter传递给listview并显示
                    mListView.setAdapter(adapter);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        ll_back.setOnClickListener(this);
        llWithDraw.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        openLayout.setOnClickListener(this);
        boolean b = AppPrefs.loadBoolean(this, TAG, false);
    }

    /**
     * Asks for ten items of the given page for the logged-in user; the count and page go to the
     * presenter as strings.
     */
    private void loadMonths(int page) {
        presenter.loadBill(UserPrefs.getUserId(this), "10", String.valueOf(page));
    }

    @Override
    public void hideLoading() {
        // mDialog is inherited from the base activity.
        mDialog.dismiss();
    }

    /**
     * A null bill is ignored entirely, which leaves the previous display and list untouched.
     */
    public void showBill(MyBill bill) {
        if (bill != null) {
            try {
                this.bill = bill;
                UserPrefs.prefsName = "user";
                String phone = (String) UserPrefs.getValue(this, Keys.hide, "");
                // Three cases: an empty preference shows amounts and unmasks the adapter, "true"
                // masks both figures and hides the deduct icon, and any other value shows amounts
                // with the open icon.
                if (TextUtils.isEmpty(phone)) {
                    updateDeductIcon();
                    tvBalance.setText("" + this.bill.getData().getBill().getMoney());
                    tvTotalIncome.setText("" + this.bill.getData().getBill().getMoney_all());
                    if (adapter != null) {
                        adapter.setHideAmount(false);
                    }
                } else {
                    if ("true".equals(phone)) {
                        isOpenAmount = true;
                        openImage.setImageResource(R.mipmap.ic_closemy);
                        deductImage.setVisibility(View.GONE);

                        tvBalance.setText("******");
                        tvTotalIncome.setText("******");
                    } else {
                        updateDeductIcon();
                        openImage.setImageResource(R.mipmap.ic_openmy);
                        Log.e("yicang", "yingca3333=" + phone);
                        tvBalance.setText("" + this.bill.getData().getBill().getMoney());

                        tvTotalIncome.setText("" + this.bill.getData().getBill().getMoney_all());
                    }
                }
                // wx_cash equal to "1" selects WeChat and shows the nickname; anything else shows
                // the bank name and card number. Each case falls back to a not-bound message when
                // its account is missing.
                bankcard = bill.getData().getBankcard();
                wxCash = bill.getData().getWx_cash();
                wxNickname = bill.getData().getWx_nickname();
                if ("1".equals(wxCash)) {
                    billChangeImage.setImageResource(R.mipmap.ic_moneywx);
                    if (!TextUtils.isEmpty(bill.getData().getWx_nickname())) {
                        tvBankNo.setText("可提现至微信账号： " + bill.getData().getWx_nickname());
                    } else {
                        tvBankNo.setText("未绑定提现微信账号");
                    }

                } else {
                    billChangeImage.setImageResource(R.mipmap.ic_billbk);
                    if (bankcard != null) {
                        tvBankNo.setText(bankcard.getCard_bankname() + "  " + bankcard.getDoctor_card_no());
                    } else {
                        tvBankNo.setText("未绑定提现银行卡号");
                    }
                }

                // getList is turned back into text and parsed as a JSON object whose values must
                // each parse as a JSON array of month entries. Example: {"a":[x,y],"b":[z]} sorts
                // its keys to "b","a", so months becomes z, x, y.
                String value = bill.getData().getList().toString();
                JSONObject jsonObject = new JSONObject(value);
                Iterator<String> sIterator = jsonObject.keys();
                monthKeys = new ArrayList<>();
                Gson gson = new Gson();
                // Clearing in place keeps the adapter's reference to months valid.
                months.clear();
                while (sIterator.hasNext()) {
                    // 获得key
                    String key = sIterator.next();
                    monthKeys.add(key);
                }
                Collections.sort(monthKeys, Collections.reverseOrder());
                for (int i = 0; i < monthKeys.size(); i++) {
                    Object v = jsonObject.get(monthKeys.get(i));
                    JSONArray ja = new JSONArray(v.toString());
                    for (int j = 0; j < ja.length(); j++) {
                        // Gson maps each element's JSON text onto a MonthEntity; entries keep
                        // their order within a key.
                        MyBill.DataEntity.MonthEntity consTeachers = gson.fromJson(ja.get(j).toString(), MyBill.DataEntity.MonthEntity.class);
                        months.add(consTeachers);
                    }
                }


            } catch (Exception e) {
                // Any parse or null failure is logged here and leaves months partly filled;
                // notifyDataSetChanged below still runs.
                Log.e(TAG, "showBill failed", e);
            }


            // adapter is non-null here because initEvent creates it during onCreate.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEntity(Base base) {
        ToastUtils.showShort(this, base.getMsg());
        if (base.getStatus() == 1) {
            this.dialog.dismiss();
        }
    }

    /**
     * A single handler serves every view registered with this activity; it dispatches on the view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWithDraw:
                App.getInstance().sendCodeAndAttrs("106","");
                // Withdrawal opens a web page at App.webUrl plus "/cash", titled "提现".
                Intent intent = new Intent(this, PasteActivity_Banner.class);
                intent.putExtra("from", "NOSHARE_TAG");
                intent.putExtra("url", App.webUrl
                        + "/cash");
                intent.putExtra(Keys.title, "提现");
                startActivity(intent);
                break;
            case R.id.llSetting:
                App.getInstance().sendCodeAndAttrs("105","");
                Intent settingintent = new Intent(this, AccoutActivity.class);
                startActivity(settingintent);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            // Passes the payout details stored by showBill, which are null before the first load.
            case R.id.rlDe:
                Intent depositIntent = new Intent(this, DepositActivity.class);
                depositIntent.putExtra("data", bankcard);
                depositIntent.putExtra(Keys.cashWx, wxCash);
                depositIntent.putExtra(Keys.nicknameWx, wxNickname);
                startActivity(depositIntent);
                break;
            case R.id.ivFu:
                // Both callbacks are empty; the dialog only informs the user.
                ConfirmDialog.show(MyBillActivity.this, "您有订单补贴被扣回，如有疑问可联系工作人员", "取消", "确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                    }

                });
                break;
            case R.id.ivOpen:
                UserPrefs.prefsName = "user";

                // With isOpenAmount true the amounts are currently masked, so this branch reveals
                // them.
                if (isOpenAmount) {//暗文
                    openImage.setImageResource(R.mipmap.ic_openmy);
                    isOpenAmount = false;
                    updateDeductIcon();
                    // The amounts are shown only once a bill has loaded; showBill fills them later.
                    if (bill != null) {
                        tvBalance.setText("" + bill.getData().getBill().getMoney());
                        tvTotalIncome.setText("" + bill.getData().getBill().getMoney_all());
                    }

                    // Writing Keys.hide lets showBill and initEvent restore the same state next
                    // time.
                    UserPrefs.putValue(this, Keys.hide, "false");
                    // Relies on the adapter created in initEvent.
                    adapter.setHideAmount(false);

                } else {//明文
                    openImage.setImageResource(R.mipmap.ic_closemy);
                    isOpenAmount = true;
                    deductImage.setVisibility(View.GONE);
                    tvBalance.setText("*****");
                    tvTotalIncome.setText("******");
                    UserPrefs.putValue(this, Keys.hide, "true");
                    adapter.setHideAmount(true);
                }
                break;
            default:
                break;
        }

    }

    // 余额为负时显示扣回提示图标
    private void updateDeductIcon() {
        // Does nothing while no bill or data is loaded, so the icon keeps its current visibility.
        if (bill != null) {
            if (bill.getData() != null) {
                String money = "" + bill.getData().getBill().getMoney();
                // A "-" anywhere in the money's string form counts as negative: -12.5 becomes
                // "-12.5" and shows the icon, while 0 hides it.
                if ((money + "").indexOf("-") != -1) {
                    deductImage.setVisibility(View.VISIBLE);
                } else {
                    deductImage.setVisibility(View.GONE);
                }

            }

        }
    }

}
