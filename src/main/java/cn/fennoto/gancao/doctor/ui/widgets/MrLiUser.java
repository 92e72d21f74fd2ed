/*
 * Offers a compound form view for a patient's sex and age. The constructor inflates the layout,
 * binds the views, then attaches listeners; listeners come last because they use the bound fields.
 * The two checkboxes keep each other exclusive, and the age box is checked as it changes against
 * the unit shown in tv_age, years or months. A popup opened from the age row switches that unit,
 * and getAge and setAge convert using the same label.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MrLiUser extends RelativeLayout implements View.OnClickListener {
	private Context context;
	private List<CheckBox> sexBoxes;

	@Bind(R.id.ll_down_age)
	LinearLayout ll_down_age;
	@Bind(R.id.man)
	CheckBox cb_man;
	@Bind(R.id.women)
	CheckBox cb_women;
	@Bind(R.id.et_age)
	EditText et_age;
	@Bind(R.id.tv_age)
	TextView tv_age;

	int ageType=0;
	public static final String YEAR_UNIT="岁";
	public static final String MONTH_UNIT="月";
	AgePopup popup;

	public MrLiUser(Context context) {
		this(context, null);
	}

	public MrLiUser(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		sexBoxes = new ArrayList<CheckBox>();
		bindViews();
		setListeners();
	}

	private void bindViews(){
		// Passing this as parent with attach set to true makes the inflated layout a child of this
		// view; binding must come before the boxes are added to sexBoxes, or nulls would be
		// stored.
		View view = LayoutInflater.from(context).inflate(R.layout.item_user, this, true);
		ButterKnife.bind(this, view);
		sexBoxes.add(cb_man);
		sexBoxes.add(cb_women);
	}

	private void setListeners(){
		ll_down_age.setOnClickListener(this);
		cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking one box unchecks the other, so at most one is checked; unchecking a box
				// leaves both clear.
				if(isChecked){
					cb_women.setChecked(false);
				}
			}
		});

		cb_women.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					cb_man.setChecked(false);
				}
			}
		});

		et_age.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				// Clearing the field below runs this watcher again with empty text, which stops
				// here.
				if(TextUtils.isEmpty(text)){
					return;
				}
				//单位为月时最多只能输入36
				if (MONTH_UNIT.equals(tv_age.getText().toString())) {
					// Example: with unit 月, typing 40 shows a toast and empties the field.
					if(Integer.parseInt(text)>36){
						ToastUtils.showShort(context,"最多可输入36月");
						et_age.setText("");
					}
				}
				// Any text that parses to zero, such as 0 or 00, is cleared in either unit.
				if (Integer.parseInt(text)==0) {
					et_age.setText("");
				}
			}
		});
	}

	public String getSex(){
		if(cb_man.isChecked()){
			return "1";
		}else if(cb_women.isChecked()){
			return "0";
		}
		// An empty string means no sex was chosen.
		return "";
	}

	public void setSex(String sex){
		// Values other than "1" and "0" clear both boxes first, so "男" or "女" then checks one
		// box alone and any other value leaves both clear.
		if("1".equals(sex)){
			cb_man.setChecked(true);
		}else if("0".equals(sex)){
			cb_women.setChecked(true);
		}else{
			cb_man.setChecked(false);
			cb_women.setChecked(false);
		}
		if("男".equals(sex)){ cb_man.setChecked(true);}
		if("女".equals(sex)){ cb_women.setChecked(true);}
	}

	public String getAge(){
		String age=et_age.getText().toString();
		if(!TextUtils.isEmpty(age) && MONTH_UNIT.equals(tv_age.getText().toString().trim())){
			// Months are returned as hundredths, so 6 months gives 0.06, while an age in years is
			// returned as typed.
			float result=Float.parseFloat(age)/100.00f;
			return String.valueOf(result);
		}
		return age;
	}

	public void setAge(String age){
		if(!TextUtils.isEmpty(age)){
			// Parsing then re-formatting normalises the text, so "5" reaches AgeFormatter as
			// "5.0"; null or empty input leaves both fields unchanged.
			float fAge=Float.parseFloat(age);
			//填充年龄字段
			AgeFormatter.fillAgeFields(et_age,tv_age,String.valueOf(fAge));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ll_down_age:
				showAgePopup();
				break;
		}
	}

	private void showAgePopup(){
		// A fresh popup view and window are built on each tap; the 60 by 100 dp window drops below
		// tv_age, shifted 17 dp down.
		View popView = LayoutInflater.from(context).inflate(R.layout.pop_layout, null);
		bindPopupClicks(popView);
		popup = new AgePopup.Builder(context)
				.setContentView(popView)
				.setSize(DensityUtils.dpToPx(60, context), DensityUtils.dpToPx(100, context))
				.setFocusable(true)
				.setBackgroundAlpha(0.7f)
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						Log.e("TAG", "onDismiss");
					}
				})
				.build()
				.showAsDropDownWithOffset(tv_age,0, DensityUtils.dpToPx(17, context));
	}

	private void bindPopupClicks(View v){
		View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is read at tap time rather than when the listener is built, since
				// bindPopupClicks runs before popup is assigned.
				if (popup!=null) {
					popup.dismiss();
				}

				switch (v.getId()) {
					case R.id.ll_year:
						tv_age.setText(YEAR_UNIT);
						break;
					case R.id.ll_month:
						tv_age.setText(MONTH_UNIT);

						// Switching to months rechecks a value typed under years: 40 exceeds 36
						// months, so it is cleared with a toast.
						String inputMonth=et_age.getText().toString().trim();
						if(!TextUtils.isEmpty(inputMonth)){
							if(Float.parseFloat(inputMonth)>36){
								ToastUtils.showShort(context,"最高可输入36个月");
								et_age.setText("");
							}
						}
						break;
				}
			}
		};
		v.findViewById(R.id.ll_year).setOnClickListener(listener);
		v.findViewById(R.id.ll_month).setOnClickListener(listener);
	}
}
