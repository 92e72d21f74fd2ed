/*
 * Shows an order's price breakdown as a compound view and reports taps on its submit button. The
 * constructor inflates the my_money layout into itself, binds the annotated fields, fetches two
 * extra text views by id and then registers the click handler. bindAlert copies amounts from a
 * HerbsAlert.Data into those views, and the setters and getters below adjust or read single
 * figures afterwards. A host registers a MoneyListener, and onClick forwards at most one submit
 * tap per three seconds to it.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Notes_deduction_list;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiYouhui;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import java.util.Date;
import java.util.List;

public class MyMoney extends RelativeLayout implements View.OnClickListener {

    private Context context;
    public String text = "";
    public boolean moneyShown = false;

    @Bind(R.id.submitMoney)
    Button mSunmitMoney;

    /**
     * Hold the doctor, produce and recipe amounts last taken by bindAlert, each defaulted to
     * "0.00" when its field is empty; they are set only when the order total is non-empty.
     */
    private String doctorMoney = "";
    private String produceMoney = "";
    private String recipeMoney = "";

    /**
     * May stay null; onClick checks it before calling.
     */
    public MoneyListener onSubmitMoneyClickListener;

    @Bind(R.id.mYouhui)
    MrLiYouhui mYouhui;

    @Bind(R.id.tvMoneyOrder)
    TextView tvMoneyOrder;

    @Bind(R.id.money_doctor)
    TextView money_doctor;

    @Bind(R.id.money_recipe)
    TextView money_recipe;

    @Bind(R.id.money_zhizuo)
    TextView money_zhizuo;

    @Bind(R.id.money_deduction)
    TextView money_deduction;

    @Bind(R.id.money_delivery)
    TextView money_delivery;

    @Bind(R.id.rl_fuliao)
    RelativeLayout rl_fuliao;

    @Bind(R.id.money_fuliao)
    TextView money_fuliao;

    @Bind(R.id.money_all)
    TextView money_all;

    @Bind(R.id.ll_money)
    LinearLayout ll_money;

    @Bind(R.id.tvMsgDelivery)
    TextView tvMsgDelivery;

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    private TextView yaoMoneyView;
    private TextView moneyServiceView;

    public MyMoney(Context context) {
        this(context, null);
    }

    public MyMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this with attachToRoot true adds the inflated layout as children of this view,
        // so the ids bound below are found inside it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.my_money, this, true);
        ButterKnife.bind(this, view);
        yaoMoneyView=(TextView)findViewById(R.id.tvYaoMoney);
        moneyServiceView=(TextView) findViewById(R.id.tvMoneyService);
        // Must follow ButterKnife.bind, since mSunmitMoney is null until then.
        setupClickListener();
    }

    private void setupClickListener() {
        mSunmitMoney.setOnClickListener(this);
    }

    /**
     * 防止重复点击
     */
    long lastClickTime=0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitMoney) {
            // The tracking event is sent on every tap, including taps that the three-second check
            // below drops.
            App.getInstance().sendCodeAndAttrs("026","");
            long now = new Date().getTime();
            // Only accepted taps move lastClickTime, so the window counts from the last forwarded
            // tap: with taps at 10000 and 12500 ms only the first is forwarded, and one at 13001
            // ms is forwarded. Starting at 0 lets the first tap through.
            if (now - lastClickTime > 3000) {
                lastClickTime = now;
                if (onSubmitMoneyClickListener != null) {
                    onSubmitMoneyClickListener.click();
                }
            }
        }
    }

    public boolean isMoneyShown() {
        return moneyShown;
    }

    public String getMoneys(){
        // Returns the text last written into tvYaoMoney, which bindAlert fills from the recipe
        // amount.
        return yaoMoneyView.getText().toString();
    }

    public interface MoneyListener {
        public void click();
    }

    public void setOnSubmitMoneyClickListener(MoneyListener onSubmitMoneyClickListener) {
        this.onSubmitMoneyClickListener = onSubmitMoneyClickListener;
    }

    /**
     * Expects data to be non-null. An empty amount leaves its view's previous text, while the
     * delivery message and service fee views are reset on empty input.
     */
    public void bindAlert(HerbsAlert.Data data, String text) {
        showMoneyLayout();
        // The three defaults are computed only when an order total is present; without one,
        // tvMoneyOrder also keeps its previous text.
        if (!TextUtils.isEmpty(data.getMoney_order())) {
            if (!TextUtils.isEmpty(data.getMoney_doctor())) {
                doctorMoney = data.getMoney_doctor();
            } else {
                doctorMoney = "0.00";
            }
            if (!TextUtils.isEmpty(data.getMoney_produce())) {
                produceMoney = data.getMoney_produce();
            } else {
                produceMoney = "0.00";
            }
            // The check is on getMoney_recipe(), the same value that is assigned.
            if (!TextUtils.isEmpty(data.getMoney_recipe())) {
                recipeMoney = data.getMoney_recipe();
            } else {
                recipeMoney = "0.00";
            }
            // Float.parseFloat throws NumberFormatException for a non-numeric amount, which ends
            // bindAlert before any later view is filled.
            float zhenfei = Float.parseFloat(doctorMoney);
            float kaifang = Float.parseFloat(recipeMoney);
            float zhizuo = Float.parseFloat(produceMoney);
            TextHelper.setYenText(tvMoneyOrder, data.getMoney_order());
        }

        if (!TextUtils.isEmpty(data.getMoney_recipe()))
        TextHelper.setYenText(yaoMoneyView, data.getMoney_recipe());

        if (!TextUtils.isEmpty(data.getMoney_doctor()))
        TextHelper.setYenText(money_doctor, data.getMoney_doctor());

        if (!TextUtils.isEmpty(data.getMoney_recipe_wage())) {
            TextHelper.setYenText(money_recipe, data.getMoney_recipe_wage());
        }

        if (!TextUtils.isEmpty(data.getMoney_produce()))
        TextHelper.setYenText(money_zhizuo, data.getMoney_produce());

        // money_fuliao is filled only for type "3"; rl_fuliao is hidden in either case.
        if ("3".equals(data.getType_id())) {
            rl_fuliao.setVisibility(View.GONE);
            TextHelper.setYenText(money_fuliao, data.getMoney_auxiliary());
        } else {
            rl_fuliao.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getMoney_delivery()))
        TextHelper.setYenText(money_delivery,data.getMoney_delivery());

        if (!TextUtils.isEmpty(data.getMsg_delivery())) {
            tvMsgDelivery.setText("(" + data.getMsg_delivery() + ")");
            // INVISIBLE rather than GONE keeps the message's space in the layout when there is no
            // message.
            tvMsgDelivery.setVisibility(VISIBLE);
        } else
            tvMsgDelivery.setVisibility(INVISIBLE);

        if (!TextUtils.isEmpty(data.getMoney_deduction())) {
            // Shown as a negative figure: the "-" goes in front of TextHelper's yen formatting of
            // the amount.
            money_deduction.setText("-"+TextHelper.formatYen(data.getMoney_deduction()));
        }

        if (data.getNotes_deduction_list()!=null)
        mYouhui.setYouhui(data.getNotes_deduction_list());


        if (!TextUtils.isEmpty(data.getMoney()))
        TextHelper.setYenText(money_all, data.getMoney());

        if (!TextUtils.isEmpty(data.getMoney_deduction_service_fee())){
            moneyServiceView.setText(data.getMoney_deduction_service_fee());
        }else {
            moneyServiceView.setText("");
        }
        setReductionTittle("");
    }
    /**
     * Replaces the discount list shown in mYouhui; a null list leaves it unchanged.
     */
    public void setReduction(List<Notes_deduction_list> list){
        if (list!=null)
            mYouhui.setYouhui(list);
    }

    /**
     * A non-empty amount is written to money_deduction with a "-" prefix; an empty one leaves the
     * current text, as setMoneyAll does for money_all.
     */
    public void setReductionTittle(String moneyall){
        if (!TextUtils.isEmpty(moneyall))
            TextHelper.setPrefixedYenText(money_deduction,moneyall,"-");
    }
    public void setMoneyAll(String moneyall){
        if (!TextUtils.isEmpty(moneyall))
            TextHelper.setYenText(money_all,moneyall);
    }
    /**
     * Hiding tv_tip here is not undone by hideMoneyLayout or setMoneyGone, which only hide
     * ll_money.
     */
    public void showMoneyLayout() {
        ll_money.setVisibility(VISIBLE);
        tv_tip.setVisibility(GONE);
    }

    public void setMoneyGone(String money){
        ll_money.setVisibility(GONE);
    }

    public void hideMoneyLayout() {
        Log.e("asdad121", "asdasd");
        ll_money.setVisibility(GONE);
    }

    public String getMoney() {
        // Strips every "¥" from the displayed total, so "¥12.50" gives "12.50"; any other text in
        // the view stays.
        return money_all.getText().toString().replace("¥","");
    }

    public String getMoneyStr(){
        // Same as getMoney with "元" appended, so "¥12.50" gives "12.50元".
        return money_all.getText().toString().replace("¥","")+"元";
    }
}
