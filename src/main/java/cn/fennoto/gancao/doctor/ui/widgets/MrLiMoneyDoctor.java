/*
 * Edits a doctor's fee amount behind an on/off toggle: off shows the free label, and on shows the
 * amount field, filled from the recipe cache or the user's default. The constructor inflates and
 * binds the views and applies the toggle state once. Callers must then call initMoneyInput to
 * restore the cached toggle and to start validating and caching typed amounts. Toggle changes and
 * amount changes are reported through OnToggleListener.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.medicine_revision.SimpleTextWatcher;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyKeyboard;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

public class MrLiMoneyDoctor extends RelativeLayout {
    @Bind(R.id.etMoney)
    MyKeyboard etMoney;
    @Bind(R.id.myToggleMoney)
    MyToggleButton mToggleView;
    @Bind(R.id.tvFree)
    TextView tvFree;
    @Bind(R.id.ll_money)
    LinearLayout ll_money;
    private Context context;

    public MrLiMoneyDoctor(Context context) {
        this(context, null);
    }

    public MrLiMoneyDoctor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initListeners();
    }

    public void initMoneyInput() {
        // Only a cached value of "1" turns the toggle on, matching the codes getRegistration_fee
        // returns.
        if ("1".equals(RecipeCache.getRegistrationFee(context))) {
            mToggleView.setCurrState(true);
        }else{
            mToggleView.setCurrState(false);
        }
        etMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())){
                    float v = Float.parseFloat(s.toString());
                    // Resetting the text runs this watcher again. With a maximum of 50, typing 80
                    // becomes "50", which the second pass stores; typing 0 clears the field and
                    // nothing is stored.
                    if (v <= 0) {
                        ToastUtils.showShort(context, "诊金需大于0");
                        etMoney.setText("");
                    } else if(v>getMaxMoneyDoctor()){
                        ToastUtils.showShort(context, "您最多可设置咨询费"+getMaxMoneyDoctor()+"元");
                        etMoney.setText(String.valueOf(getMaxMoneyDoctor()));
                    } else{
                        RecipeCache.setMoneyDoctor(context, s.toString());
                    }
                }


                // Fires after every text change, including the empty and corrected passes.
                if (listener != null) {
                    listener.onMoneyChanged();
                }
            }
        });
    }

    public OnToggleListener listener;


    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_money_doctor, this, true);
        ButterKnife.bind(this, contentView);
    }

    private void initListeners() {
        mToggleView.setOnCheckedChangeListener(new MyToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean currState) {
                updateView(true);
            }
        });

        mToggleView.setOnClickListener(new MyToggleButton.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                updateView(true);
            }
        });
        // Runs before any listener can be set, so only the views change here.
        updateView(false);
    }

    public void updateView(boolean focus) {
        if (mToggleView.isChecked()) {
            ll_money.setVisibility(VISIBLE);
            tvFree.setVisibility(GONE);
            String cachedMoney = RecipeCache.getMoneyDoctor(context);
            String doctorMoney;
            // An empty or zero cached amount falls back to the user's stored doctor_money.
            if(!TextUtils.isEmpty(cachedMoney)&& !"0".equals(cachedMoney)&& !"0.0".equals(cachedMoney) && !"0.00".equals(cachedMoney) ){
                 doctorMoney= RecipeCache.getMoneyDoctor(context);
            }else {
                // prefsName is static and shared, so it is set right before the read.
                UserPrefs.prefsName = "user";
                doctorMoney= (String) UserPrefs.getValue(context, "doctor_money", "");
            }
            if(!TextUtils.isEmpty(doctorMoney)){
                    // Only the whole part is shown, so "30.50" becomes "30"; if initMoneyInput has
                    // run, this setText also passes through its watcher.
                    if(doctorMoney.indexOf(".")>-1){
                        etMoney.setText(doctorMoney.substring(0,doctorMoney.indexOf(".")));
                    }else{
                        etMoney.setText(doctorMoney);
                    }

                etMoney.setSelection(etMoney.getText().toString().length());
            }
            // Focus and the keyboard popup come only from toggle taps and changes, not from the
            // constructor's call.
            if (focus) {
                etMoney.requestFocus();
                etMoney.showPopup();
            }


        } else {
            ll_money.setVisibility(GONE);
            tvFree.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onToggle();
        }

    }

    public String getMoneyDoc() {
        // Empty input counts as "0".
        return etMoney != null && !TextUtils.isEmpty(etMoney.getText().toString()) ? etMoney.getText().toString() : "0";
    }

    public String getMonText() {
        return etMoney.getText().toString().trim();
    }
    public String getRegistration_fee() {
        if(mToggleView!=null)
            return mToggleView.isChecked()?"1":"0";
        return "";
    }

    /**
     * Returns false only when the toggle is on and the field is empty; the amount's value is not
     * checked here.
     */
    public boolean isMoneyValid(){
        if (mToggleView.isChecked()){
            if(TextUtils.isEmpty(etMoney.getText())) return false;
        }
        return true;
    }


    public void setOnToggleListener(OnToggleListener listener) {

        this.listener = listener;
    }

    /**
     * The stored maximum is parsed with Integer.parseInt, so it must be a whole number.
     */
    public Integer getMaxMoneyDoctor() {
        UserPrefs.prefsName = "user";
        String max = (String) UserPrefs.getValue(context, "doctor_money_max", "");
        // With no stored maximum, the 50 that the photo prescription and add patient screens use.
        return TextUtils.isEmpty(max) ? 50 : Integer.parseInt(max);
    }

    public interface OnToggleListener {
        void onToggle();
        void onMoneyChanged();
    }
}
