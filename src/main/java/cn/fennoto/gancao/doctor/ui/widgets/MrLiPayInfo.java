/*
 * A pay panel that shows an amount and, when tapped, opens a bottom dialog in which one of five
 * pay channels is picked and the order is submitted. The constructor first inflates the panel
 * layout into this view. It then inflates the dialog content separately and binds the channel
 * rows, radio buttons, amount text, close area and submit button from it. Finally it attaches this
 * view as the one click listener for all of them. PayPresenter keeps the channel choice through
 * two SparseArrays keyed 0 to 4, and getPayType reads it back from the radio buttons.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.PayPresenter;
import cn.fennoto.gancao.doctor.utils.TextHelper;

public class MrLiPayInfo extends RelativeLayout implements View.OnClickListener {

	/**
	 * Panel amount text and the row that opens the dialog; both come from the layout attached in
	 * initView.
	 */
	TextView tvMoney;
	LinearLayout llPay;
	private Context context;

	public interface OnSubmitClickListener {
		void click();
	}

	/**
	 * Called from the submit button with no null check, so it has to be set before that button can
	 * be tapped.
	 */
	public OnSubmitClickListener submitListener;

	public void setOnSubmitClickListener(OnSubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}

	public MrLiPayInfo(Context context) {
		this(context, null);
	}

	public MrLiPayInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Order matters: initListener sets listeners on llPay from initView and on the bound
		// dialog views from initPayViews, so calling it earlier would hit null fields.
		initView();
		initPayViews();
		initListener();
	}
	/**
	 * These fields are found in the dialog content view, not in this layout, because initPayViews
	 * binds against contentView.
	 */
	@Bind(R.id.rl_del)
	RelativeLayout rl_del;
	@Bind(R.id.tvDialogMoney)
	TextView tvDialogMoney;
	@Bind(R.id.rbAliPay)
	RadioButton rbAliPay;
	@Bind(R.id.rbWXPay)
	RadioButton rbWXPay;
	@Bind(R.id.rbYWTPay)
	RadioButton rbYWTPay;
	@Bind(R.id.rbAliPayAgent)
	RadioButton rbAliPayAgent;
	@Bind(R.id.rbWXPayAgent)
	RadioButton rbWXPayAgent;
	@Bind(R.id.llAliPay)
	LinearLayout llAliPay;
	@Bind(R.id.llWXPay)
	LinearLayout llWXPay;
	@Bind(R.id.llYWTPay)
	LinearLayout llYWTPay;
	@Bind(R.id.llAliPayAgent)
	LinearLayout llAliPayAgent;
	@Bind(R.id.llWXPayAgent)
	LinearLayout llWXPayAgent;

	public void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_pay_info,
				this, true);
		tvMoney = (TextView) view.findViewById(R.id.tvMoney);
		llPay = (LinearLayout) view.findViewById(R.id.ll_pay);
	}

	@Bind(R.id.btnSubmit)
	Button btnSubmit;
	private BottomDialog payDialog;
	private SparseArray<RadioButton> radioButtons;
	private SparseArray<LinearLayout> payLayouts;

	private void initListener() {
		
		llPay.setOnClickListener(this);
		llAliPay.setOnClickListener(this);
		llWXPay.setOnClickListener(this);
		llAliPayAgent.setOnClickListener(this);
		llWXPayAgent.setOnClickListener(this);
		llYWTPay.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		rl_del.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llAliPay:
				PayPresenter.selectPayChannel(radioButtons, payLayouts, rbAliPay);
				break;
			case R.id.llWXPay:
				PayPresenter.selectPayChannel(radioButtons, payLayouts, rbWXPay);
				break;
			case R.id.llAliPayAgent:
				PayPresenter.selectPayChannel(radioButtons, payLayouts, rbAliPayAgent);
				break;
			case R.id.llWXPayAgent:
				PayPresenter.selectPayChannel(radioButtons, payLayouts, rbWXPayAgent);
				break;
			case R.id.llYWTPay:
				PayPresenter.selectPayChannel(radioButtons, payLayouts, rbYWTPay);
				break;
			case R.id.btnSubmit:
				submitListener.click();
				break;
			case R.id.ll_pay:// 支付
				if (payDialog != null)
					payDialog.show();
				break;
			case R.id.rl_del:
				if (payDialog != null) {
					payDialog.dismiss();
				}
				break;
			default:
				break;
		}
	}
	public int getPayType() {
		return PayPresenter.getSelectedPayType(radioButtons);
	}
	public void initPayViews() {
		// Inflated with no parent, since the view belongs to the dialog rather than to this panel.
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_pay_info_part, null);
		ButterKnife.bind(this, contentView);
		payDialog = new BottomDialog.Builder(context)
				.setContentView(contentView)
				.create();
		radioButtons = new SparseArray<>();
		payLayouts = new SparseArray<>();
		// The same key in both arrays pairs a radio button with its row; for example, key 2 holds
		// rbYWTPay and llYWTPay.
		radioButtons.put(0, rbAliPay);
		radioButtons.put(1, rbWXPay);
		radioButtons.put(2, rbYWTPay);
		radioButtons.put(3, rbAliPayAgent);
		radioButtons.put(4, rbWXPayAgent);
		payLayouts.put(0, llAliPay);
		payLayouts.put(1, llWXPay);
		payLayouts.put(2, llYWTPay);
		payLayouts.put(3, llAliPayAgent);
		payLayouts.put(4, llWXPayAgent);
		PayPresenter.restorePayChoice(radioButtons, payLayouts);

	}

	public void setMoney(String money) {
		this.money = money;
		// money is stored even when empty, but the text views change only for a non-empty value.
		// So null or "" leaves the previous amount on screen while getMoney returns the new value.
		if (!TextUtils.isEmpty(money)) {
			TextHelper.setYenText(tvMoney, money);
			TextHelper.setYenText(tvDialogMoney, money);
		}
	}

	public String getMoney() {
		return money;
	}

	private String money;


	
}
