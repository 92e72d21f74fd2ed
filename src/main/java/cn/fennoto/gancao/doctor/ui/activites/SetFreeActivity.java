/*
 * Lets a doctor edit the free-consultation schedule: whether it is open, the consultation type
 * (image-text or phone), the weekday and hour of the next release, the repeat period, the patient
 * limit and the lapse delay. On create it binds views and listeners, then requests the price
 * settings. Their result sets the per-type enabled flags and only then loads the stored schedule,
 * so the type checkboxes are preset with the flags already known. A separate request fetches the
 * start time used to warn when the release slot is changed. Picker dialogs edit the on-screen
 * text; saveSettings parses that text back into codes for the submit presenter, and the back
 * button compares the text with the values captured on load to decide whether to offer saving.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.FreeSettingPresenter;
import cn.fennoto.gancao.doctor.presenter.PriceContract;
import cn.fennoto.gancao.doctor.presenter.StringActionService;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorFreePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.FreeStatusPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryFeePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PricePresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.DoctorFreeEntity;
import cn.fennoto.gancao.doctor.models.entity.DoctorInquiryFeeEntity;
import cn.fennoto.gancao.doctor.models.entity.FreeStatus;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.DialogHelper;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PriceView;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleButton;
import cn.fennoto.gancao.doctor.ui.widgets.PhoneTipsDialog;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The screen also acts as the view of the submit presenter built in onCreate; its setData casts
 * the result to FreeStatus and closes the screen.
 */
public class SetFreeActivity extends SwipeBackActivity implements
		View.OnClickListener, DataView {
	/**
	 * A click on it runs saveSettings (see onClick); bindViews forces it visible.
	 */
	private TextView previewButton;
	
	/**
	 * Shared by the lose, period and number pickers. Each show method replaces it, and the finish
	 * and cancel handlers read this field, so they act on the picker most recently built.
	 */
	private OptionsPickerView optionPicker;
	/**
	 * Two-column weekday and hour picker, kept apart from optionPicker so its own button handlers
	 * refer to it.
	 */
	private OptionsPickerView timePicker;
	
	private LinearLayout nextOpenLayout;
	private LinearLayout numLayout;
	private LinearLayout periodLayout;
	private LinearLayout loseLayout;
	
	/**
	 * Each option list is cleared and refilled every time its picker opens, so repeated opens
	 * don't add duplicate rows.
	 */
	private ArrayList<String> loseOptions = new ArrayList<>();
	private ArrayList<String> periodOptions = new ArrayList<>();
	private ArrayList<String> numberOptions = new ArrayList<>();
	private ArrayList<String> weekOptions = new ArrayList<>();
	private ArrayList<String> timeOptions = new ArrayList<>();
	private ArrayList<List<String>> timeOptionGroups = new ArrayList<>();

	private TextView loseText;
	private TextView periodText;
	private TextView imposeText;
	private TextView startTimeText;//下次开放
	private CheckBox bookCheckBox;//图文咨询
	private CheckBox tellCheckBox;//电话预约
	private MyToggleButton toggleButton;//开关
	private LinearLayout addContentLayout;//根据开关是否打开 开关打开显示，开关关闭隐藏
	/**
	 * Built in onCreate with this activity as its view; saveSettings relies on it being set.
	 */
	private FreeSettingPresenter freePresenter;
	
	private String initialWeekTime = "";
	/**
	 * weekTimeText, personNum, frequencyText, continuedText, openState and inquiryType hold the
	 * loaded values in display form, suffixes included, as the baseline for the back-button change
	 * check; they stay empty if the schedule never loads.
	 */
	private String weekTimeText = "";
	private String openState = "";
	private String inquiryType = "";
	private String personNum = "";
	private String frequencyText = "";
	private String continuedText = "";
	/**
	 * Both hold 1 or 0 once prices load and stay empty before that; the checkbox and toggle checks
	 * test only for an explicit 0.
	 */
	private String imageInquiryOn = "";
	private String phoneInquiryOn = "";
	private PriceContract pricePresenter;
	/**
	 * Epoch seconds of the stored start time, compared against the current time divided by 1000; 0
	 * means none was loaded, which turns the slot-change warning off.
	 */
	private long startTimeSeconds = 0;
	private ImageView questionIcon;

	@Override
	public void setData(Object data) {
		FreeStatus status = (FreeStatus) data;
		onFreeSaved(status);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The back arrow handler decides between leaving directly and offering to save.
		setContentView(R.layout.activity_set_free);
		ToolbarHelper.getInstance().initToolbar(this, "义诊设置", R.mipmap.back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rebuilds the current values in the same display form as the baselines
						// (with suffixes such as 人 and 小时后) so plain string equality detects
						// edits; e.g. a period shown as 每一周 matches frequencyText set from the
						// stored value week.
						String type ="";
						String weekTime = SetFreeActivity.this.startTimeText.getText().toString();//何时下次开放
						String number = SetFreeActivity.this.periodText.getText().toString();//每几周
						String loss = loseText.getText().toString();//多久后流失
						loss.replace("小时后", "");
						String pose = imposeText.getText().toString();//患者限数
						pose.replace("人", "");
						String cbOp="";
						// Same coding as openState on load: 1 open, 2 closed.
						if(toggleButton.isChecked()){
							cbOp ="1";
						}else{
							cbOp ="2";
						}
						// If both boxes were checked the phone check runs last and wins; the
						// checkbox listeners normally keep only one checked.
						if(bookCheckBox.isChecked()){//图文
							type ="1";
						}
						if(tellCheckBox.isChecked()){//电话
							type="2";
						}
						Log.e("不等于","weekTime="+weekTimeText+"time="+weekTime
								+"number="+personNum+"pose"+pose+"zhou"+frequencyText+"period"+number
								+"timeOn"+continuedText+"los"+loss+"isOp"+openState+"open"+cbOp+"cbOp==="+inquiryType
								+"====type===="+type);
						// Only when every field equals its loaded value does the screen close at
						// once; any difference asks whether to save, where cancel leaves without
						// saving and save submits.
						if(weekTimeText.equals(weekTime)&&personNum.equals(pose)
								&&frequencyText.equals(number)&&continuedText.equals(loss)
								&&openState.equals(cbOp)&&inquiryType.equals(type)){
							SetFreeActivity.this.onBackPressed();
						}else{//有改动
							DialogHelper.showConfirmDialog(
									SetFreeActivity.this,
									"是否保存此次设置？",
									"取消",
									"保存",
									new DialogHelper.ConfirmListener() {
										@Override
										public void onCancel() {
											SetFreeActivity.this
													.onBackPressed();
										}
										@Override
										public void onConfirm() {
											saveSettings();
										}
									});
						}
					}
				});
		// Views must be bound before listeners attach and before any load callback writes to them.
		bindViews();
		bindClickListeners();
		initEvent();
		freePresenter = new FreeStatusPresenterImpl(this);
		// The two loads run independently; loadPrice chains into loadFreeSettings once the price
		// result arrives.
		loadPrice();
		loadInquiryFee();
	}
	
	/**
	 * Fetches the stored start time for this user into startTimeSeconds for the slot warning in
	 * showTimeOptions. Loading, error and token callbacks are empty, so a failed request leaves
	 * the value at 0 and the warning off.
	 */
	private void loadInquiryFee() {//义诊开始时间
		StringActionService inquiryService = new InquiryFeePresenter(new DataView() {

			@Override
			public void showLoading() {

			}

			@Override
			public void hideLoading() {

			}

			@Override
			public void isUpdate(Base base) {

			}

			@Override
			public void setData(Object data) {
				DoctorInquiryFeeEntity entity = (DoctorInquiryFeeEntity) data;
				onInquiryFeeLoaded(entity);
			}
			public void onInquiryFeeLoaded(DoctorInquiryFeeEntity entity) {
				// Long.parseLong throws NumberFormatException if the start time is null or not a
				// whole number; with no entity or data the field stays 0.
				if(entity != null && entity.getData() != null){
					String start = entity.getData().getStart_time();
					startTimeSeconds = Long.parseLong(start);
					Log.e("12345", "1231===" + startTimeSeconds + "*****=" + start+"dangqian ="+new Date().getTime());
				}else{
					Log.e("12345", "123199888===");
				}

			}

			@Override
			public void showError(String msg) {

			}

			@Override
			public void tokenError(Base base) {

			}

		});
		Log.e("12345", "dig=" + UserPrefs.getUserId(SetFreeActivity.this));
		inquiryService.loadInquiryFee(UserPrefs.getUserId(SetFreeActivity.this));
	}

	/**
	 * Requests the doctor's price settings; only the PriceView callback acts, the status callback
	 * does nothing.
	 */
	private void loadPrice() {
		pricePresenter = new PricePresenter(new DataView() {

			@Override
			public void showLoading() {
				
				
			}

			@Override
			public void hideLoading() {
				
				
			}

			@Override
			public void isUpdate(Base baseEntity) {

			}

			@Override
			public void setData(Object data) {
				Status regStatus = (Status) data;
				onStatusLoaded(regStatus);
			}

			@Override
			public void showError(String msg) {
				
			}

			@Override
			public void tokenError(Base baseEntity) {
				
				
			}

			public void onStatusLoaded(Status regStatus) {
			}
		}, new PriceView(){

			@Override
			public void showPrice(Price price) {
				// A null price returns here, so the schedule is never loaded and the form keeps
				// its layout defaults.
				if (price == null){
					return;
				}
				Price.Data data = price.getData();
				if (data != null){
					// Any value other than 1 counts as off, giving the 1/0 flags the listeners
					// test; a null value would throw NullPointerException on equals.
					if(data.getPrice_text_on().equals("1")){
						imageInquiryOn = "1";
					}else{
						imageInquiryOn = "0";
					}
					Log.e("type","义诊55555====="+imageInquiryOn);
					if(data.getPrice_talk_on().equals("1")){
						phoneInquiryOn = "1";
					}else{
						phoneInquiryOn = "0";
					}
					Log.e("type","义诊666666===="+phoneInquiryOn);
				}	
				// Loading the schedule only after the flags are set lets onFreeEntityLoaded choose
				// the checkbox from them; with null price data the flags stay empty and no box is
				// preset.
				loadFreeSettings();
			}
			
		});
		pricePresenter.loadPrice(UserPrefs.getUserId(this));
	}

	/**
	 * Fetches the stored schedule and writes both the visible text and the matching baseline field
	 * for each setting.
	 */
	private void loadFreeSettings() {//义诊状态
		new DoctorFreePresenter(new DataView() {

			@Override
			public void showLoading() {

			}

			@Override
			public void hideLoading() {

			}

			@Override
			public void isUpdate(Base base) {

			}

			@Override
			public void setData(Object data) {
				DoctorFreeEntity entity = (DoctorFreeEntity) data;
				onFreeEntityLoaded(entity);
			}

			@Override
			public void showError(String msg) {

			}

			@Override
			public void tokenError(Base base) {

			}

			public void onFreeEntityLoaded(DoctorFreeEntity entity) {
				// Without data the screen keeps its layout defaults and the baselines stay empty.
				if (entity == null || entity.getData() == null) {
					return;
				}
				DoctorFreeEntity.DataBean dataBean = entity.getData();
				// A missing weekday defaults to Monday, and the 9 o'clock default applies only in
				// that Monday branch. Weekday codes run 1 to 6 for Monday to Saturday and 0 for
				// Sunday, the same codes saveSettings sends back; e.g. weekday 3 with time 14
				// shows 周三14:00.
				if (dataBean.getWeek_day() == null){
					dataBean.setWeek_day("1");
				}
				String weekDay = dataBean.getWeek_day();
				String time = dataBean.getWeek_time();
				if ("1".equals(weekDay)) {
					if (time == null){
						time = "9";
					}
					startTimeText.setText("周一" + time + ":00");
					weekTimeText =  "周一" +time+":00";
				} else if ("2".equals(weekDay)) {
					startTimeText.setText("周二" + time + ":00");
					weekTimeText =  "周二" +time+":00";
				} else if ("3".equals(weekDay)) {
					startTimeText.setText("周三" + time + ":00");
					weekTimeText = "周三" +time+":00";
				} else if ("4".equals(weekDay)) {
					startTimeText.setText("周四" + time + ":00");
					weekTimeText =  "周四" +time+":00";
				} else if ("5".equals(weekDay)) {
					startTimeText.setText("周五" + time + ":00");
					weekTimeText =  "周五" +time+":00";
				} else if ("6".equals(weekDay)) {
					startTimeText.setText("周六" + time + ":00");
					weekTimeText =  "周六" +time+":00";
				} else if ("0".equals(weekDay)) {
					startTimeText.setText("周日" + time + ":00");
					weekTimeText =  "周日" +time+":00";
				}

				// Anything but 1, including null, shows the switch off and records 2.
				String isOn = dataBean.getIs_open();// 1 on 2 off
				if ("1".equals(isOn)) {
					toggleButton.setCurrState(true);
					openState = "1";
				} else {
					toggleButton.setCurrState(false);
					openState = "2";
				}
				String type = dataBean.getInquiry_type();// 1 图文 2 电话
				Log.e("type","义诊888888====="+imageInquiryOn+"----------"+phoneInquiryOn);
				// With both types enabled the stored type picks the box; with just one enabled
				// that one is forced whatever the stored type; with neither, or flags not loaded,
				// no box is touched. setChecked here fires the initEvent listeners when it changes
				// a box, which lock the checked box as unclickable.
				if("1".equals(imageInquiryOn)&&"1".equals(phoneInquiryOn)){//均打开
					Log.e("type","义诊类型222=="+type);
					if ("2".equals(type)) {//电话预约
						inquiryType = "2";
						bookCheckBox.setChecked(false);
						tellCheckBox.setChecked(true);
					} else if ("1".equals(type)) {//图文
						inquiryType = "1";
						bookCheckBox.setChecked(true);
						tellCheckBox.setChecked(false);
					}
				}else if("0".equals(imageInquiryOn)&&"1".equals(phoneInquiryOn)){//图文关闭，电话打开
					inquiryType = "2";
					bookCheckBox.setChecked(false);
					tellCheckBox.setChecked(true);
					Log.e("type","义诊类型333=="+inquiryType);
				}else if("0".equals(phoneInquiryOn)&&"1".equals(imageInquiryOn)){//图文打开 电话关闭
					inquiryType = "1";
					bookCheckBox.setChecked(true);
					tellCheckBox.setChecked(false);
					Log.e("type","义诊类型4444=="+inquiryType);
				}
				Log.e("type","asda==" + type);

				// A missing limit defaults to 5 and a missing lapse to 24 hours; both baselines
				// keep the display suffix so they equal the text read back on exit.
				String num = dataBean.getNum();
				if (num == null){
					num = "5";
				}
				imposeText.setText(num + "人");
				personNum =  num + "人";

				String losTime = dataBean.getContinued_time();
				if (losTime == null){
					losTime = "24";
				}
				loseText.setText(losTime + "小时后");
				continuedText = losTime + "小时后";

				// The server sends week for a one-week period while saveSettings submits 1 for it;
				// 2, 3, 4 and 0 map both ways. A null value shows 每一周 and matches no branch below;
				// any other unrecognised value leaves the text and baseline untouched.
				String frequency = dataBean.getFrequency_time();
				if (frequency == null){
					frequency = "每一周";
					periodText.setText("每一周");
					frequencyText = "每一周";
				}
				Log.e("type","每几周=1231==" + frequency);
				if ("week".equals(frequency)) {
					periodText.setText("每一周");
					frequencyText = "每一周";
				} else if ("2".equals(frequency)) {
					periodText.setText("每两周");
					frequencyText = "每两周";
					Log.e("type","每几周=2222==" + frequencyText);
				} else if ("3".equals(frequency)) {
					periodText.setText("每三周");
					frequencyText = "每三周";
				} else if ("4".equals(frequency)) {
					periodText.setText("每四周");
					frequencyText = "每四周";
				} else if ("0".equals(frequency)) {
					periodText.setText("仅本次");
					frequencyText = "仅本次";
				}
			}
		}).load();
	}

	/**
	 * The casts assume the layout's widget types; a mismatch throws ClassCastException at startup.
	 */
	private void bindViews() {
		this.nextOpenLayout = ((LinearLayout) findViewById(R.id.ll_nextOpen));
		this.numLayout = ((LinearLayout) findViewById(R.id.ll_num));
		this.periodLayout = ((LinearLayout) findViewById(R.id.ll_period));
		this.loseLayout = ((LinearLayout) findViewById(R.id.ll_lose));
		this.previewButton = ((TextView) findViewById(R.id.btn_preview));
		this.loseText = ((TextView) findViewById(R.id.tvLose));
		this.periodText = ((TextView) findViewById(R.id.tvPeriod));
		this.imposeText = ((TextView) findViewById(R.id.tvImpose));
		this.startTimeText = ((TextView) findViewById(R.id.tvStartTime));
		this.bookCheckBox = ((CheckBox) findViewById(R.id.cb_book));
		this.toggleButton = ((MyToggleButton) findViewById(R.id.myToggle));
		this.addContentLayout = ((LinearLayout) findViewById(R.id.llAddContent));
		this.questionIcon = (ImageView) findViewById(R.id.ivImageQueation);
		this.tellCheckBox = (CheckBox) findViewById(R.id.cb_tell);
		previewButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The toggle and checkboxes get their own listeners in initEvent; these rows and buttons all
	 * route to onClick.
	 */
	private void bindClickListeners() {
		this.nextOpenLayout.setOnClickListener(this);
		this.numLayout.setOnClickListener(this);
		this.periodLayout.setOnClickListener(this);
		this.loseLayout.setOnClickListener(this);
		this.previewButton.setOnClickListener(this);
		questionIcon.setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
		bookCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only an explicit 0 blocks; an empty flag, before prices load, lets the box be
				// checked.
				if("0".equals(imageInquiryOn)){
					Toast.makeText(SetFreeActivity.this,"图文咨询未开启",Toast.LENGTH_SHORT).show();
					bookCheckBox.setChecked(false);
				}else{
					if(isChecked){
						tellCheckBox.setChecked(false);
						bookCheckBox.setClickable(false);
						tellCheckBox.setClickable(true);
					}
				}

			}
		});
		tellCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if("0".equals(phoneInquiryOn)){
					Toast.makeText(SetFreeActivity.this,"电话咨询未开启",Toast.LENGTH_SHORT).show();
					tellCheckBox.setChecked(false);
				}else{
					if(isChecked){
						bookCheckBox.setChecked(false);
						tellCheckBox.setClickable(false);
						bookCheckBox.setClickable(true);
					}
				}

			}
		});
		// Switch state only shows or hides the detail block; the open code is read from isChecked
		// when saving or leaving.
		this.toggleButton
				.setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(boolean currentState) {

						if (currentState) { // 开启
							addContentLayout.setVisibility(View.VISIBLE);
						} else { // 关闭
							addContentLayout.setVisibility(View.GONE);

						}
					}
				});

		this.toggleButton.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
			@Override
			public void onToggleClick(View view) {
				// With both types disabled either dialog button leaves the screen; the visibility
				// update below still runs when the dialog opens.
				if("0".equals(phoneInquiryOn)&&"0".equals(imageInquiryOn)){//图文电话均关闭  退出
					DialogHelper.showTipsDialog(SetFreeActivity.this, "您未开启任何咨询类型，请先开启图文咨询或电话咨询"
							, "取消", "确定", new DialogHelper.ConfirmListener() {
								@Override
								public void onCancel() {
									SetFreeActivity.this.onBackPressed();
								}

								@Override
								public void onConfirm() {
									SetFreeActivity.this.onBackPressed();
								}

							});
				}
				if (toggleButton.isChecked()) {

					addContentLayout.setVisibility(View.VISIBLE);
				} else {
					addContentLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_preview:
			saveSettings();
			break;
		case R.id.ivImageQueation:
			PhoneTipsDialog tipsDialog = new PhoneTipsDialog();
			Bundle bundle = new Bundle();
			bundle.putString("type", "Yi");
			tipsDialog.setArguments(bundle);
			tipsDialog.show(SetFreeActivity.this.getSupportFragmentManager(),
					"DialogTips");
			break;
		case R.id.ll_nextOpen://下次开放
			showTimeOptions();
			break;
		case R.id.ll_num://患者限数
			showNumberOptions();
			break;
		case R.id.ll_period://每几周
			showPeriodOptions();
			break;
		case R.id.ll_lose://流失时间
			showLoseOptions();
			break;
		}
	}

	/**
	 * Reads every setting back from the displayed text, converts it to the codes the submit call
	 * takes and sends it; the text is the only source, so the pickers and loader must keep their
	 * exact formats.
	 */
	private void saveSettings() {
		// This local shadows the inquiryType field, so the loaded baseline is not changed by a
		// save.
		String inquiryType = "";// 1图文 2电话
		String frequency = ""; //每几周
		String week = "";//周
		String cbWeekTime = this.startTimeText.getText().toString();
		String cbPriod = this.periodText.getText().toString();
		String cbLose = this.loseText.getText().toString();
		// e.g. 24小时后 becomes 24 and 5人 becomes 5, the bare numbers the submit takes.
		cbLose = cbLose.replace("小时后", "");
		String cbPose = this.imposeText.getText().toString();
		cbPose = cbPose.replace("人", "");
		// Display text maps back to codes, 每一周 to 1 through 仅本次 to 0; text outside these five
		// leaves frequency empty.
		if ("每一周".equals(cbPriod)) {
			frequency = "1";
			Log.e("type","每几周=3333==" + "1");
		} else if ("每两周".equals(cbPriod)) {
			frequency = "2";
			Log.e("type","每几周=4444==" + "2");
		} else if ("每三周".equals(cbPriod)) {
			frequency = "3";
			Log.e("type","每几周=555554==" + "3");
		} else if ("每四周".equals(cbPriod)) {
			frequency = "4";
			Log.e("type","每几周=666666==" + "4");
		} else if ("仅本次".equals(cbPriod)) {
			frequency = "0";
			Log.e("type","每几周=7777777==" + "0");
		}
		Log.e("type","每几周=88888800000==" + frequency);
		// Assumes the two-character weekday prefix written by the loader or picker; e.g. 周三14:00
		// gives 周三, hence week 3, and 14:00, hence hour 14 after removing :00.
		String week1 = cbWeekTime.substring(0, 2);
		String num1 = cbWeekTime.substring(2, cbWeekTime.length());
		String substring = num1.replace(":00", "");
		if ("周一".equals(week1)) {
			week = "1";
		} else if ("周二".equals(week1)) {
			week = "2";
		} else if ("周三".equals(week1)) {
			week = "3";
		} else if ("周四".equals(week1)) {
			week = "4";
		} else if ("周五".equals(week1)) {
			week = "5";
		} else if ("周六".equals(week1)) {
			week = "6";
		} else if ("周日".equals(week1)) {
			week = "0";
		}
		String is_open = null;
		if(toggleButton.isChecked()){
			is_open = "1";
		}else{
			is_open = "2";
		}
		if(bookCheckBox.isChecked()){
			inquiryType = "1";
		}
		if(tellCheckBox.isChecked()){
			inquiryType = "2";
		}
		Log.e("1212","wek=="+week1 + "====" + num1);
		Log.e("1212","weeks=="+week + "====" + substring);
		// Argument order: open state, type, period, the fixed unit week, weekday, hour, patient
		// limit, lapse hours. setData on this activity, the presenter's view, finishes the screen.
		freePresenter.submitFreeStatus(is_open, inquiryType, frequency, "week", week,
				substring, cbPose, cbLose);
	}

	/**
	 * Lapse-delay picker over five fixed choices, preselected from the current text.
	 */
	private void showLoseOptions() {
		if (this.loseOptions.size() != 0) {
			this.loseOptions.clear();
		}
		this.loseOptions.add("6小时后");
		this.loseOptions.add("12小时后");
		this.loseOptions.add("18小时后");
		this.loseOptions.add("24小时后");
		this.loseOptions.add("48小时后");
		// Preselects the row whose text equals the shown value; empty or unmatched text stays at
		// row 0, e.g. 24小时后 preselects index 3.
		int index = 0;
	      String losText = this.loseText.getText().toString();
	      if (!TextUtils.isEmpty(losText)){
		      for (int i = 0; i < this.loseOptions.size(); i++) {
		        if (losText.equals(this.loseOptions.get(i))) {
		          index = i;
		        }
		      }
	      }else{
	    	  index = 0;
	      }
		optionPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this,
				new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						// options1 is the chosen row index into loseOptions.
						String str = loseOptions.get(options1);
						loseText.setText(str);
					}
				}).setLayoutRes(R.layout.lose_item_title,
				new com.bigkoo.pickerview.listener.CustomListener() {
					@Override
					public void customLayout(
							View v) {
						TextView btnSubmit = (TextView) v.findViewById(R.id.tv_finish);
						TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
						btnSubmit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// returnData fires onOptionsSelect with the current wheel
										// position before the dialog closes; cancel closes without
										// writing the text.
										optionPicker.returnData();
										optionPicker.dismiss();
									}
								});
						ivCancel.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										optionPicker.dismiss();
									}
								});
					}
				}).setLineSpacingMultiplier(2.0F).setContentTextSize(17)
				.setDividerColor(-3355444)
				.setSelectOptions(index)
				.setBgColor(this.getResources().getColor(R.color.patient_bg))
				.setTitleBgColor(this.getResources().getColor(R.color.read_bg))
				.setTitleColor(this.getResources().getColor(R.color.text_bg))
				.setCancelColor(this.getResources().getColor(R.color.text_bg))
				.setSubmitColor(this.getResources().getColor(R.color.help_tel_bg))
				.setTextColorCenter(this.getResources().getColor(R.color.keyboard_black))
				.isRestoreItem(true).isCenterLabel(false)
				.setBackgroundId(this.getResources().getColor(R.color.bg_powders))
				.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
					@Override
					public void onOptionsSelectChanged(int options1, int options2,
							int options3) {

					}
				}).build();

		// The data is set after build, on the same list the select callback reads.
		optionPicker.setPicker(this.loseOptions);
		this.optionPicker.show();
	}

	/**
	 * Same picker setup as showLoseOptions for the repeat period; the five texts are exactly those
	 * saveSettings maps back to codes, e.g. 每两周 preselects index 1.
	 */
	private void showPeriodOptions() {
		if (this.periodOptions.size() != 0) {
			this.periodOptions.clear();
		}
		this.periodOptions.add("每一周");
		this.periodOptions.add("每两周");
		this.periodOptions.add("每三周");
		this.periodOptions.add("每四周");
		this.periodOptions.add("仅本次");
		int index = 0;
		String periText = this.periodText.getText().toString();
		if (!TextUtils.isEmpty(periText)){
			for (int i = 0; i < this.periodOptions.size(); i++) {
				if (periText.equals(this.periodOptions.get(i))) {
					index = i;
				}
			}
		}else{
			index = 0;
		}
		optionPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
				this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						String str = periodOptions.get(options1);
						periodText.setText(str);
					}
				}).setLayoutRes(R.layout.lose_item_title, new com.bigkoo.pickerview.listener.CustomListener() {
			@Override
			public void customLayout(
					View v) {
				TextView btnSubmit = (TextView) v.findViewById(R.id.tv_finish);
				TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
				btnSubmit
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								optionPicker.returnData();
								optionPicker.dismiss();
							}
						});
				ivCancel
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								optionPicker.dismiss();
							}
						});
			}
		}).setLineSpacingMultiplier(2.0F).setContentTextSize(17)
				.setDividerColor(-3355444)
				.setSelectOptions(index)
				.setBgColor(this.getResources().getColor(R.color.patient_bg))
				.setTitleBgColor(this.getResources().getColor(R.color.read_bg))
				.setTitleColor(this.getResources().getColor(R.color.text_bg))
				.setCancelColor(this.getResources().getColor(R.color.text_bg))
				.setSubmitColor(this.getResources().getColor(R.color.help_tel_bg))
				.setTextColorCenter(this.getResources().getColor(R.color.keyboard_black))
				.isRestoreItem(true).isCenterLabel(false)
				.setBackgroundId(this.getResources().getColor(R.color.bg_powders))
				.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
					@Override
					public void onOptionsSelectChanged(int options1, int options2,
							int options3) {
					}
				}).build();

		optionPicker.setPicker(this.periodOptions);
		optionPicker.show();
	}

	/**
	 * Patient-limit picker from 1 to 10; a stored limit outside this range, e.g. 12人, matches no
	 * row and opens at 1人, though the text changes only if the user confirms.
	 */
	private void showNumberOptions() {
		if (this.numberOptions.size() != 0) {
			this.numberOptions.clear();
		}
		this.numberOptions.add("1人");
		this.numberOptions.add("2人");
		this.numberOptions.add("3人");
		this.numberOptions.add("4人");
		this.numberOptions.add("5人");
		this.numberOptions.add("6人");
		this.numberOptions.add("7人");
		this.numberOptions.add("8人");
		this.numberOptions.add("9人");
		this.numberOptions.add("10人");
		int index = 0;
		String impText = this.imposeText.getText().toString();
		if (!TextUtils.isEmpty(impText)){
			for (int i = 0; i < this.numberOptions.size(); i++) {
				if (impText.equals(this.numberOptions.get(i))) {
					index = i;
				}
			}
		}else{
			index = 0;
		}
		optionPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this,
				new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						String str = numberOptions.get(options1);
						imposeText.setText(str);
					}
				}).setLayoutRes(R.layout.lose_item_title, new com.bigkoo.pickerview.listener.CustomListener() {
			@Override
			public void customLayout(
					View v) {
				TextView btnSubmit = (TextView) v.findViewById(R.id.tv_finish);
				TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
				btnSubmit
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								optionPicker.returnData();
								optionPicker.dismiss();
							}
						});
				ivCancel
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								optionPicker.dismiss();
							}
						});
			}
		}).setLineSpacingMultiplier(2.0F).setContentTextSize(17)
				.setDividerColor(-3355444)
				.setSelectOptions(index)
				.setBgColor(this.getResources().getColor(R.color.patient_bg))
				.setTitleBgColor(this.getResources().getColor(R.color.read_bg))
				.setTitleColor(this.getResources().getColor(R.color.text_bg))
				.setCancelColor(this.getResources().getColor(R.color.text_bg))
				.setSubmitColor(this.getResources().getColor(R.color.help_tel_bg))
				.setTextColorCenter(this.getResources().getColor(R.color.keyboard_black))
				.isRestoreItem(true).isCenterLabel(false)
				.setBackgroundId(this.getResources().getColor(R.color.bg_powders))
				.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
					@Override
					public void onOptionsSelectChanged(int options1, int options2,
							int options3) {
					}
				}).build();

		optionPicker.setPicker(this.numberOptions);
		optionPicker.show();
	}

	/**
	 * Formats epoch milliseconds with the given SimpleDateFormat pattern in the default locale and
	 * time zone; a new formatter per call avoids sharing SimpleDateFormat, which is not
	 * thread-safe.
	 */
	public static String formatDate(long datetime, String pattern){
        Date date = new Date(datetime);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

	/**
	 * Two-column picker for the next-release weekday and hour, preselected from the current text
	 * and warning when the stored start time has already passed.
	 */
	private void showTimeOptions() {
		if (this.weekOptions.size() != 0) {
			this.weekOptions.clear();
		}
		if (this.timeOptions.size() != 0) {
			this.timeOptions.clear();
		}
		this.weekOptions.add("周一");
		this.weekOptions.add("周二");
		this.weekOptions.add("周三");
		this.weekOptions.add("周四");
		this.weekOptions.add("周五");
		this.weekOptions.add("周六");
		this.weekOptions.add("周日");
		this.timeOptions.add("8:00");
		this.timeOptions.add("9:00");
		this.timeOptions.add("10:00");
		this.timeOptions.add("11:00");
		this.timeOptions.add("12:00");
		this.timeOptions.add("13:00");
		this.timeOptions.add("14:00");
		this.timeOptions.add("15:00");
		this.timeOptions.add("16:00");
		this.timeOptions.add("17:00");
		this.timeOptions.add("18:00");
		this.timeOptions.add("19:00");
		this.timeOptions.add("20:00");
		this.timeOptions.add("21:00");
		this.timeOptions.add("22:00");
		int weekOfDayIndex = 0;
		int timeIndex = 0;
		this.timeOptionGroups.add(this.timeOptions);
		String losText = this.startTimeText.getText().toString();
		// e.g. 周一9:00 gives weekday index 0 and, since the hours start at 8:00, time index 1; an
		// hour outside 8 to 22 opens at 8:00.
		String weekCurrText = losText.substring(0, 2);
		String num1 = losText.substring(2, losText.length());//时间
		if(!TextUtils.isEmpty(weekCurrText)){
			for(int i=0;i<weekOptions.size();i++){
				if(weekCurrText.equals(weekOptions.get(i))){
					weekOfDayIndex = i;
				}
			}
		}
		
		if (!TextUtils.isEmpty(num1)){
			for(int b=0;b<timeOptions.size();b++){
				if(num1.equals(timeOptions.get(b))){
					timeIndex = b;
				}
			}
		}
		timePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2,
							   int options3, View v) {
				// The two wheels are independent, so any weekday pairs with any hour; e.g. indexes
				// 4 and 12 give 周五20:00.
				String str = weekOptions.get(options1)+timeOptions.get(options2);
				long currentTimeMillis = System.currentTimeMillis();//long型毫秒数
				// Converted to seconds because startTimeSeconds is compared in seconds.
				long current = currentTimeMillis/1000;
				Log.e("123456", "12311111===" + startTimeSeconds + "*****=" + "dangqian =" + current);
				String tipStr = " 本周您已发放义诊名额，此次调整后，将从下周"+weekOptions.get(options1)+"开始发放。";
				// When a start time is known and already past, a notice says the change takes
				// effect from next week's chosen day; both buttons only close it, and the new text
				// is applied either way.
				if(startTimeSeconds != 0){//已设置过义诊时间
					if(startTimeSeconds < current){//已设置过时间并且在当前时间之前
						DialogHelper.showTipsDialog(SetFreeActivity.this, tipStr, "取消", "确定", new DialogHelper.ConfirmListener() {
							@Override
							public void onCancel() {

							}

							@Override
							public void onConfirm() {
							}
						});
					}
				}
				startTimeText.setText(str);
			}
		}).setLayoutRes(R.layout.lose_item_title, new com.bigkoo.pickerview.listener.CustomListener() {
			@Override
			public void customLayout(
					View v) {
				TextView btnSubmit = (TextView) v.findViewById(R.id.tv_finish);
				TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
				btnSubmit
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								timePicker.returnData();
								timePicker.dismiss();
							}
						});
				ivCancel
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								timePicker.dismiss();
							}
						});
			}
		}).setLineSpacingMultiplier(2.0F).setContentTextSize(17)
				.setDividerColor(-3355444)
				.setSelectOptions(weekOfDayIndex, timeIndex)
				.setBgColor(this.getResources().getColor(R.color.patient_bg))
				.setTitleBgColor(this.getResources().getColor(R.color.read_bg))
				.setTitleColor(this.getResources().getColor(R.color.text_bg))
				.setCancelColor(this.getResources().getColor(R.color.text_bg))
				.setSubmitColor(this.getResources().getColor(R.color.help_tel_bg))
				.setTextColorCenter(this.getResources().getColor(R.color.keyboard_black))
				.isRestoreItem(true).isCenterLabel(false)
				.setBackgroundId(this.getResources().getColor(R.color.bg_powders))
				.setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
					@Override
					public void onOptionsSelectChanged(int options1, int options2,
									   int options3) {

					}
				}).build();

		// The same hour list serves every weekday, with no third column.
		timePicker.setNPicker(this.weekOptions, this.timeOptions, null);
		timePicker.show();
	}

	/**
	 * Ignores the status content; any delivered result closes the screen.
	 */
	public void onFreeSaved(FreeStatus status) {
		finish();
	}

}
