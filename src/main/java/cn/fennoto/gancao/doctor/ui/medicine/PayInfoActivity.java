/*
 * Shows a prescription order for payment: patient details, a fee breakdown, the delivery address
 * and shipping options, and then starts the payment. `onResume` sends a "where are you" query; the
 * first reply triggers a single order-history load, whose result arrives in `setData`. That fills
 * the screen and requests the saved address and the pay info. An address result or a picked
 * address leads to `refreshAddressView`, which loads shipping options into `showDistribution`; the
 * chosen option's fee is kept in `deliveryMoney` and added to the total shown by `mPay`.
 * Submitting runs `click`, then `submitPayAddress`, then `showPayAddress`, and finally
 * `submitPayment` hands the amount to the pay helper. IM events asking for the doctor's state are
 * answered, and a "user in order" event locks the screen.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.AddressManage;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.BeanData;
import cn.fennoto.gancao.doctor.models.entity.Distribution;
import cn.fennoto.gancao.doctor.models.entity.PayAddress;
import cn.fennoto.gancao.doctor.models.entity.PayInfo;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.presenter.AddressPresenter2;
import cn.fennoto.gancao.doctor.presenter.ChatInfoCallback;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.PairService;
import cn.fennoto.gancao.doctor.presenter.impl.AddressManagePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.BeanDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.ui.activites.SelectAddressActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.BeanDataView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PayView;
import cn.fennoto.gancao.doctor.ui.widgets.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiPayInfo;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiYouhui;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;
import cn.fennoto.gancao.doctor.utils.PayPresenter;
import cn.fennoto.gancao.doctor.utils.PhoneDialer;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;

/**
 * Acts as the view for several presenters: `DataView` receives order history, `BeanDataView`
 * receives the status poll replies, and `PayView` receives shipping options, the address result
 * and pay info. It also listens for taps on the pay widget's submit action.
 */
public class PayInfoActivity extends SwipeBackActivity implements View.OnClickListener, DataView, BeanDataView, PayView,
		MrLiPayInfo.OnSubmitClickListener {


	/**
	 * Set only by `showPayInfo` and passed to the pay helper in `submitPayment`. It stays null
	 * until that response arrives.
	 */
	private PayInfo.DataBean payInfoData;
	private TextView produceFeeView;


	/**
	 * Receives the order-history result from `orderStatusPresenter`. The cast assumes a
	 * `TMHistory`; any other object throws `ClassCastException`.
	 */
	@Override
	public void setData(Object tmpHistoryData) {
		TMHistory data = (TMHistory) tmpHistoryData;
		loadHistory(data);
	}

	private TMHistory.Data historyData;
	private String specification;

	private String usageType;


	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvPhone)
	TextView tvPhone;
	@Bind(R.id.tvAddress)
	TextView tvAddress;
	@Bind(R.id.rlCreateAddress)
	RelativeLayout rlCreateAddress;
	@Bind(R.id.tvMoneyOrder)
	TextView tvMoneyOrder;
	@Bind(R.id.mPayInfo)
	MrLiPayInfo mPay;
	@Bind(R.id.rlAddress)
	RelativeLayout rlAddress;
	@Bind(R.id.llEditAddress)
	RelativeLayout llEditAddress;
	@Bind(R.id.name)
	TextView mName;
	@Bind(R.id.sex)
	TextView mSex;
	@Bind(R.id.age)
	TextView mAge;
	@Bind(R.id.orderId)
	TextView mOrderId;
	@Bind(R.id.type)
	TextView mType;
	@Bind(R.id.timeLine)
	TextView mDate;
	@Bind(R.id.time_deadline)
	TextView time_deadline;
	@Bind(R.id.mYouhui)
	MrLiYouhui mYouhui;
	@Bind(R.id.money_doctor)
	TextView money_doctor;
	@Bind(R.id.money_recipe)
	TextView money_recipe;
	@Bind(R.id.money_zhizuo)
	TextView money_zhizuo;
	@Bind(R.id.money_fuliao)
	TextView money_fuliao;
	@Bind(R.id.money_deduction)
	TextView money_deduction;
	@Bind(R.id.money_delivery)
	TextView money_delivery;
	@Bind(R.id.layFreight)
	LinearLayout layFreight;

	@Bind(R.id.ll_kaifang)
	LinearLayout ll_kaifang;

	/**
	 * Read from the launching intent. When it is empty, `onResume` sends no status query, so the
	 * order is never loaded.
	 */
	private String sessionId;
	/**
	 * Set by a shipping option's check listener and cleared on each rebuild of the options.
	 * `click` refuses to pay while it is null.
	 */
	private CompoundButton selectedDelivery;
	private ChatInfoCallback imPresenter;
	private String doctorNickname;
	private String shippingName;
	/**
	 * The order amount minus its delivery fee, formatted to two decimals. It is the base total
	 * before a shipping fee is added.
	 */
	private String totalMoney;
	private String recordId;
	private String timeReceived;
	private String uid;
	@Bind(R.id.rl_fuliao)
	RelativeLayout rl_fuliao;
	@Bind(R.id.phone)
	TextView mPhone;

	/**
	 * The IM subscription is made before views are bound and presenters exist. This works because
	 * `observeOn` delivers events later on the main looper, after `onCreate` has finished and
	 * `imPresenter` is set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_info);

		imSubscription = RxBus.getInstance().toObservable(ImMessageEvent.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(imEvent -> {
					// Only events with code 10086 are handled; all other codes are ignored.
					if (imEvent.code == 10086) {
						// 未登录时不处理IM消息
						String userToken = UserPrefs.getUserToken(this);
						if (!TextUtils.isEmpty(userToken)) {
							for (IMMessage message : imEvent.messages) {

								String action = IMHelper.getMsgExt(message, "action");

								// A switch on a String throws NullPointerException if the message
								// has no "action" extension, so such messages are skipped.
								if (action == null) {
									continue;
								}
								switch (action) {
									// Answers the query so the other side learns this doctor is on
									// the order screen.
									case "where are you":
										imPresenter.loadBeanData(sessionId, "doctor in order");
										break;
									// Blocks this screen with a non-cancelable dialog whose only
									// button closes the activity.
									case "user in order":
										showLockDialog();
										break;
								}
							}
						}
					}
				});

		// Binding has to come before `initEvent`, which registers listeners on bound views.
		ButterKnife.bind(this);
		App.getInstance().addActivity(this);
		App.getInstance().addMainActivity(this);

		// title bar
		ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "支付订单", R.mipmap.back, v -> onBackPressed());

		// 加载传过来的SessionId
		sessionId = getIntent().getStringExtra(Keys.EXTRA_SOURCE);
		// These two views are not bound by ButterKnife. `phoneLayout` is hidden in `fillOrderInfo`
		// when the order has no phone number.
		produceFeeView = (TextView) findViewById(R.id.tvZhizuo);
		phoneLayout = (LinearLayout) findViewById(R.id.llPhone);

		initEvent();

	}

	private Disposable imSubscription;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing stops IM events from opening a dialog on a destroyed activity. Dismissing the
		// dialog keeps its window from outliving the activity.
		imSubscription.dispose();
		if (lockDialog != null && lockDialog.isShowing()) {
			lockDialog.dismiss();
		}
	}

	@Override
	protected void initEvent() {
		// Tapping the shipping hint dials the customer-service number from resources.
		tvWayHint.setOnClickListener(v -> PhoneDialer.dial(PayInfoActivity.this, getString(R.string.gc_phone_number)));
		imPresenter = new BeanDataPresenter(this);
		orderStatusPresenter = new TMHistoryPresenter(this);
		// This is the presenter-layer `PayPresenter`, which loads pay info and shipping options
		// and submits the address. It is a different class from the utils `PayPresenter` used to
		// pay in `submitPayment`.
		distributionPresenter = new cn.fennoto.gancao.doctor.presenter.impl.PayPresenter(this);
		rlAddress.setOnClickListener(this);
		mPay.setOnSubmitClickListener(this);
		ll_kaifang.setOnClickListener(this);
		// `loadHistory` uses `addressPresenter`, so it must be created here before any history
		// result arrives.
		initAddressPresenter();
	}

	public void loadHistory(TMHistory data) {

		// Uses only the first history entry, so the response must contain at least one.
		historyData = data.getData().get(0);
		if (historyData != null) {
			// The result comes back to the anonymous `DataView` in `initAddressPresenter`, which
			// may fill the address card and load shipping options.
			addressPresenter.addAddress("10", "", "", "", historyData.getUid());
			fillOrderInfo(historyData);
			// The answer arrives in `showPayInfo`, which stores the data needed for payment.
			distributionPresenter.loadPayInfo(historyData.getUid(), sessionId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A query is sent on every resume. Replies reach `onBeanDataSelected`, but the history is
		// loaded only for the first one.
		if (!TextUtils.isEmpty(sessionId))
			imPresenter.loadBeanData(sessionId, "where are you");
	}

	private String typeId;
	private String storageId;
	private String decoction;
	private String addressName;
	private String addressDetail;
	private String addressId;
	@Bind(R.id.tvWay)
	TextView tvWay;
	@Bind(R.id.layWayHint)
	LinearLayout layWayHint;
	@Bind(R.id.tvWayHint)
	TextView tvWayHint;

	/**
	 * Besides filling the views, it caches ids (record, uid, deadline and others) that `click`,
	 * `onClick` and address submission use later.
	 */
	private void fillOrderInfo(TMHistory.Data historyData) {
		recordId = historyData.getId();
		decoction = historyData.getIs_decoction();
		storageId = historyData.getStorage_id();
		typeId = historyData.getType_id();
		uid = historyData.getUid();
		mName.setText(historyData.getPatient_name());

		timeReceived = historyData.getTime_re();
		deadline = historyData.getTime_deadline();
		doctorNickname = historyData.getDoctor_nickname();
		usageType = historyData.getUsage_type();
		specification = historyData.getSpecification();

		// An empty age or "0" leaves the age view unset.
		if (!TextUtils.isEmpty(historyData.getPatient_age()) && !"0".equals(historyData.getPatient_age()))
			AgeFormatter.setAgeOrMonthText(mAge, historyData.getPatient_age());


		// An empty gender or "3" is skipped. "0" shows 女 and any other value shows 男.
		if (!TextUtils.isEmpty(historyData.getPatient_gender()) && !"3".equals(historyData.getPatient_gender()))
			mSex.setText(String.format(historyData.getPatient_gender().equals("0") ? "女" : "男"));

		if (!TextUtils.isEmpty(historyData.getPhone())) {
			mPhone.setText(historyData.getPhone());
		} else {
			phoneLayout.setVisibility(View.GONE);

		}


		if (!TextUtils.isEmpty(historyData.getPay_orderid())) {
			mOrderId.setText(historyData.getPay_orderid());
		}


		if (!TextUtils.isEmpty(historyData.getOrdertype())) {
			mType.setText(historyData.getOrdertype());
		}


		// The timeline is in seconds and becomes milliseconds for formatting; for example 1500
		// becomes 1500000. An empty or non-numeric value throws `NumberFormatException`.
		long time = Long.valueOf(historyData.getTimeline()) * 1000L;
		long endtime = TextUtils.isEmpty(historyData.getTime_deadline()) ? 0L : Long.valueOf(historyData.getTime_deadline());

		// `SimpleDateFormat` formats the `Long` as epoch milliseconds in the device's default time
		// zone.
		mDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(time)));


		if (!TextUtils.isEmpty(historyData.getMoney_order())) {
			TextHelper.setYenText(tvMoneyOrder, historyData.getMoney_order());
		}


		if (!TextUtils.isEmpty(historyData.getMoney_doctor())) {
			TextHelper.setYenText(money_doctor, historyData.getMoney_doctor());
		}


		if (!TextUtils.isEmpty(historyData.getMoney_recipe_wage())) {
			TextHelper.setYenText(money_recipe, historyData.getMoney_recipe_wage());
		}


		if (!TextUtils.isEmpty(historyData.getMoney_produce())) {
			TextHelper.setYenText(money_zhizuo, historyData.getMoney_produce());
		}

		String typeId = historyData.getType_id();

		if ("3".equals(typeId)) {
			rl_fuliao.setVisibility(View.GONE);

			TextHelper.setYenText(money_fuliao, historyData.getMoney_auxiliary());

		} else {
			rl_fuliao.setVisibility(View.GONE);
		}


		// This is the order's stored fee. `showDistribution` resets the text to 0, and a selected
		// option then sets it to its own fee.
		TextHelper.setYenText(money_delivery, historyData.getMoney_delivery_common());


		if (!TextUtils.isEmpty(historyData.getMoney_deduction())) {
			// The deduction is shown as a negative amount, for example "-" followed by the
			// formatted value of 5.
			money_deduction.setText("-" + TextHelper.formatYen(historyData.getMoney_deduction()));
		}


		if (historyData.getNotes_deduction_list() != null) {
			mYouhui.setYouhui(historyData.getNotes_deduction_list());
		}


		if (!TextUtils.isEmpty(historyData.getMoney())) {
			// The delivery fee is taken out so a shipping option can add its own fee. For example,
			// money 120.00 with delivery 10.00 shows 110.00, and picking a 12.00 option later
			// shows 122.00.
			double moneyWithoutDelivery = DecimalUtil.subtract3(historyData.getMoney(), historyData.getMoney_delivery());
			totalMoney = DecimalUtil.formatTwoDecimals(moneyWithoutDelivery);
			mPay.setMoney(totalMoney);
		}


	}

	@Override
	public void onClick(View v) {

		// With a saved address the user goes to the address picker; otherwise to the
		// address-creation screen. Both use request code 0, which `onActivityResult` handles.
		switch (v.getId()) {
			case R.id.rlAddress:

				if (addressData != null) {
					Intent i = new Intent(this, SelectAddressActivity.class);
					i.putExtra(Keys.EXTRA_UID, uid);
					i.putExtra(Keys.idKey, addressId);
					startActivityForResult(i, 0);
				} else {
					Intent i = new Intent(this, PayAddressActivity.class);
					i.putExtra(Keys.EXTRA_UID, uid);
					i.putExtra(Keys.idKey, addressId);
					i.putExtra(Keys.data, addressData);
					i.putExtra(Keys.addressDetail, addressDetail);
					startActivityForResult(i, 0);
				}


				break;
		}
	}


	private AddressPresenter2 addressPresenter;
	private LinearLayout phoneLayout;

	private OrderPresenter orderStatusPresenter;
	private PairService distributionPresenter;

	private void initAddressPresenter() {
		// Only `setData` acts on results; the loading, error and token callbacks of this address
		// view do nothing.
		addressPresenter = new AddressManagePresenter(new DataView<Object>() {
			@Override
			public void setData(Object object) {
				if (object instanceof AddressManage) {
					AddressManage currentAddress = (AddressManage) object;


					// With no address data, the delivery fee shows 0 and the address card stays as
					// it was.
					if (currentAddress.getData() == null) {
						TextHelper.setYenText(money_delivery, "0");
						return;
					}

					// Takes the first saved address. If its id is empty, the previous `addressId`
					// is kept.
					if (currentAddress.getData().get(0) != null) {
						addressData = currentAddress.getData().get(0);
						addressName = addressData.getAddr_name();
						addressDetail = addressData.getAddr();

						if (addressData != null && !TextUtils.isEmpty(addressData.getId())) {
							addressId = addressData.getId();
						}
						refreshAddressView();
					}


				}
			}

			@Override
			public void hideLoading() {
			}

			@Override
			public void isUpdate(Base base) {
			}

			@Override
			public void showError(String s) {
			}

			@Override
			public void showLoading() {
			}

			@Override
			public void tokenError(Base base) {
			}

		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an intent, such as a back press, leaves the current address unchanged.
		// Otherwise the returned parcelable address and its name and detail replace the current
		// values.
		if (requestCode == 0 && null != data) {

			addressData = data.getParcelableExtra(Keys.data);
			addressName = data.getStringExtra(Keys.address);
			addressDetail = data.getStringExtra(Keys.addressDetail);

			if (addressData != null && !TextUtils.isEmpty(addressData.getId())) {
				addressId = addressData.getId();
			}
			refreshAddressView();


		}
	}

	private AddressManage.DataBean addressData;

	/**
	 * With an address, it requests shipping options for the address's `addr_ids` and shows the
	 * filled address card. Otherwise it shows the create-address prompt.
	 */
	public void refreshAddressView() {
		if (addressData != null) {
			distributionPresenter.loadDistribution(sessionId, addressData.getAddr_ids());
			rlCreateAddress.setVisibility(View.GONE);
			llEditAddress.setVisibility(View.VISIBLE);
			// The address line is written only when both name and detail are non-empty; otherwise
			// any earlier text stays.
			if (!TextUtils.isEmpty(addressName) && !TextUtils.isEmpty(addressDetail)) {
				tvAddress.setText(addressName + addressDetail);
			}
			tvName.setText(addressData.getRealname());
			tvPhone.setText(addressData.getPhone());

		} else {
			rlCreateAddress.setVisibility(View.VISIBLE);
			llEditAddress.setVisibility(View.GONE);
		}
	}

	/**
	 * 物流配送
	 */
	@Override
	public void showDistribution(Distribution response) {

		// A response without data leaves the current option rows, selection and total untouched.
		if (response.getData() == null) {
			return;
		}

		tvWay.setVisibility(View.VISIBLE);
		layFreight.removeAllViews();
		// Before rebuilding, the fee of the previous option is taken off the total and reset to 0.
		// For example, 122.00 with a 12 fee becomes 110.00, so fees never add up across reloads.
		mPay.setMoney(DecimalUtil.formatTwoDecimals(DecimalUtil.subtract3(mPay.getMoney(), deliveryMoney)));
		deliveryMoney = "0";
		TextHelper.setYenText(money_delivery, DecimalUtil.formatTwoDecimals(deliveryMoney));

		// The selection is cleared, so the user (or the auto-check below) must choose again before
		// paying.
		shippingName = "";
		selectedDelivery = null;
		// Ensures only the first selectable option is checked automatically.
		boolean isChecked = false;
		for (Distribution.DataBean bean : response.getData()) {
			// Rows are built only for options whose `is_show` is "1".
			if (TextUtils.equals("1", bean.getIs_show())) {
				View view = getLayoutInflater().inflate(R.layout.item_delivery_way, layFreight, false);
				TextView tvExpress = (TextView) view.findViewById(R.id.tvExpress);
				TextView tvExpressTag = (TextView) view.findViewById(R.id.tvExpressTag);
				RadioButton rbExpress = (RadioButton) view.findViewById(R.id.rbExpress);
				// When a row becomes checked, the old fee is subtracted, the option's fee is
				// stored and added, and the option is recorded as chosen. For example, 110.00 with
				// the old fee 0 and the new fee 12 gives 122.00. This also runs for the
				// programmatic `setChecked(true)` below.
				rbExpress.setOnCheckedChangeListener((buttonView, isChecked1) -> {
					if (isChecked1) {
						if (!TextUtils.isEmpty(bean.getTips())) {
							// Whether the hint appears depends only on the option having non-empty
							// tips; the text itself is fixed. Its last four characters are colored
							// as a link, and its first four are covered by a 13dp icon.
							String tip = "icon为保证药材质量，该方将使用冷链配送，会延迟一天发货。如急用药，请联系客服";
							SpannableString s = new SpannableString(tip);
							s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PayInfoActivity.this, R.color.tv_link)),
									tip.length() - 4, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							Drawable drawable = getResources().getDrawable(R.mipmap.ic_tip);
							drawable.setBounds(0, 0, DecimalUtil.dipToPx(13), DecimalUtil.dipToPx(13));
							ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
							s.setSpan(imageSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							tvWayHint.setText(s);
							layWayHint.setVisibility(View.VISIBLE);
						}else{
							layWayHint.setVisibility(View.GONE);
						}
						mPay.setMoney(DecimalUtil.formatTwoDecimals(DecimalUtil.subtract3(mPay.getMoney(), deliveryMoney)));
						deliveryMoney = bean.getMoney_delivery();
						mPay.setMoney(DecimalUtil.formatTwoDecimals(DecimalUtil.add3(mPay.getMoney(), deliveryMoney)));
						TextHelper.setYenText(money_delivery, DecimalUtil.formatTwoDecimals(deliveryMoney));
						shippingName = bean.getShipping_name();
						selectedDelivery = buttonView;
					}
				});
				tvExpress.setText(bean.getShipping_name_title());
				// The link color assumes the phrase 联系客服 ends the description. Tapping the tag
				// dials customer service.
				if (bean.getDesc().contains("联系客服")) {
					String desc = bean.getDesc();
					SpannableString s = new SpannableString(desc);
					s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PayInfoActivity.this, R.color.tv_link)),
							desc.length() - "联系客服".length(), desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvExpressTag.setText(s);
					tvExpressTag.setOnClickListener(v ->
							PhoneDialer.dial(this, getString(R.string.gc_phone_number)));
				} else {
					tvExpressTag.setText(bean.getDesc());
				}
				// Options whose `is_click` is "1" can be chosen. Each row has its own radio button
				// outside any `RadioGroup`, so a row tap unchecks every row and then checks the
				// tapped one. The unchecked listeners receive false and do nothing.
				if (TextUtils.equals("1", bean.getIs_click())) {
					if (!isChecked) {
						rbExpress.setChecked(true);
						isChecked = true;
					}
					view.setOnClickListener(v -> {
						if (layFreight.getChildCount() > 0) {
							RadioButton radioButton = (RadioButton) v.findViewById(R.id.rbExpress);
							if (radioButton.isChecked()) {
								return;
							}
							for (int i = 0; i < layFreight.getChildCount(); i++) {
								RadioButton rb = (RadioButton) layFreight.getChildAt(i).findViewById(R.id.rbExpress);
								rb.setChecked(false);
							}
							radioButton.setChecked(true);
						}
					});
				} else {
					// Options that cannot be chosen only show a toast when their row is tapped.
					view.setOnClickListener(v -> {
						ToastUtils.showShort(PayInfoActivity.this, "该订单暂不支持此配送方式");
					});
				}

				layFreight.addView(view);
			}
		}
	}

	@Override
	public void showPayAddress(PayAddress response) {
		// When the address result reports decoction as "FORBIDDEN", the server message is shown in
		// a confirm dialog and payment starts only after confirmation. Any other result pays at
		// once.
		if (response.getData() != null && "FORBIDDEN".equals(response.getData().getDecoction())) {
			ConfirmDialog.newInstance(response.getMsg(), getString(R.string.confirm_pay_money),
					() -> submitPayment()).show(getSupportFragmentManager());
		} else {
			submitPayment();
		}
	}

	@Override
	public void showPayInfo(PayInfo response) {
		// Without data, any earlier pay info is kept.
		if (response.getData() == null) {
			return;
		}
		payInfoData = response.getData();
	}

	private void submitPayment() {
		// The pay helper is created once and reused for later attempts.
		if (payManager == null) {
			payManager = new PayPresenter(this, PayPresenter.PayScene.RECIPE, sessionId);
		}
		String money = mPay.getMoney();
		// Pays the total currently shown by `mPay`, including the chosen shipping fee. A
		// non-numeric amount throws `NumberFormatException`.
		double allMoney = Double.parseDouble(money);
		payManager.payWithAmount(payInfoData, allMoney, payType);

	}

	private PayPresenter payManager;
	private int payType;
	/**
	 * The shipping fee currently included in `mPay`'s total, or "0" when none is chosen. Every fee
	 * change subtracts this value before adding the new one.
	 */
	private String deliveryMoney = "0";
	/**
	 * Epoch seconds as a string, compared with the current time in seconds in `click`.
	 */
	private String deadline;

	@Override
	public void click() {
		// The checks run in this order: deadline, address, shipping option. For example, a
		// deadline of 100 and a current time of 101 seconds shows the overdue toast and stops.
		if (!TextUtils.isEmpty(deadline)) {
			long l = Long.parseLong(deadline);
			if (System.currentTimeMillis() / 1000 > l) {
				ToastUtils.showShortRes(this, R.string.order_overdue_hint);
				return;
			}
		}
		if (addressData == null) {
			ToastUtils.showShort(this, "请选择地址");
			return;
		}
		if (selectedDelivery == null) {
			ToastUtils.showShort(this, "请选择配送方式");
			return;
		}
		payType = mPay.getPayType();
		// A pay type of -1 sends nothing. Otherwise the address and shipping choice are submitted,
		// and the reply continues in `showPayAddress`.
		if (payType != -1) {
			distributionPresenter.submitPayAddress(recordId, addressData.getRealname(), addressName + addressDetail,addressData.getPhone(), addressId, shippingName, uid);
		}
	}

	public static final int STATE_UNPAID = 0;
	public static final int STATE_PAID = 1;

	/**
	 * Cleared on the first status reply, so the order history is loaded only once even though
	 * every resume sends a new query.
	 */
	private boolean statusCheckPending = true;

	@Override
	public void onBeanDataSelected(BeanData cmd) {
		// `finish` is called for status -2, but the method continues, so the history load below
		// can still be issued.
		if (cmd.getStatus() == -2) {
			finish();
		}
		if (!TextUtils.isEmpty(sessionId) && statusCheckPending) {
			statusCheckPending = false;

			orderStatusPresenter.loadHistory(sessionId);

		}
	}

	@Override
	public void onBeanDataChanged(BeanData cmd) {
		// Changes only react to status -2, which closes the screen.
		if (cmd.getStatus() == -2) {
			finish();
		}
	}


	private AlertDialog lockDialog;

	private void showLockDialog() {
		// Repeated "user in order" messages do not stack dialogs. The dialog cannot be cancelled,
		// and its OK button closes the activity.
		if (lockDialog != null && lockDialog.isShowing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_pay_lock, null);
		TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
		tvOk.setOnClickListener(v -> finish());
		builder.setCancelable(false);
		builder.setView(view);
		lockDialog = builder.show();
	}
}
