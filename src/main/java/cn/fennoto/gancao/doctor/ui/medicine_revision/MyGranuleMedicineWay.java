/*
 * Custom ParentView form for the granule prescription's usage: oral or external mode, number of
 * doses (tie) capped at 1 to 30, intake time, intake manner and an external-use note. Changes to
 * the count, time, mode or manner clear the coupon on the MyReduction set by the host, and count,
 * time and mode changes also call getMoney. The host must call setMyReduction and setMyAdvice
 * before any view event or restoreDraft, because the listeners and switchToExternal call both
 * objects directly. restoreDraft refills the form from RecipeCache, and validateInput and the
 * getters read it back.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.ShakeAnimations;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 颗粒剂用药方式
 */
public class MyGranuleMedicineWay extends ParentView implements View.OnClickListener{

    @Bind(R.id.llTakeTime)
    LinearLayout llTakeTime;
    @Bind(R.id.tvDecoctWay)
    TextView tvDecoctWay;
    @Bind(R.id.tvTakTime)
    TextView tvTakTime;
    @Bind(R.id.llExternal)
    LinearLayout llExternal;
    @Bind(R.id.et_tie)
    EditText etTie;
    @Bind(R.id.etBrief)
    EditText etBrief;
    @Bind(R.id.tvUseModeTittle)
    TextView tvUseModeTittle;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.cbOrally)
    RadioButton rbOrally;
    @Bind(R.id.cbExternal)
    RadioButton rbExternal;
    @Bind(R.id.tvTie)
    TextView tvTie;
    @Bind(R.id.tvBriefTittle)
    TextView tvBriefTittle;
    private List<String> modeNames;
    public static final String EXTERNAL_MODE_LABEL = "外用";
    public static final String ORAL_MODE_LABEL = "内服";

    private Context context;
    /**
     * Holds the free-text time dialog so that onConfirm can dismiss it, which happens only after a
     * non-empty entry.
     */
    private Dialog dialog;

    private MyReduction reduction;
    private LinearLayout llTakeManner;
    private TextView tvTakManner;
    /**
     * Receives the "ORAL" or "EXTERNAL_USE" state whenever the mode switches.
     */
    private MyAdvice advice;

    // tieChanged is only set by edits after the first one
    public boolean tieEdited = false;
    public boolean tieChanged = false;

    public MyGranuleMedicineWay(Context context) {
        this(context, null);
    }

    public MyGranuleMedicineWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with attach set to true makes the layout children of this view, so the bound
        // fields and the findViewById calls below resolve; setupListeners needs all of them.
        ButterKnife.bind(this, LayoutInflater.from(this.context).inflate(R.layout.my_granule_way, this, true));
        llTakeManner = (LinearLayout) findViewById(R.id.llTakeManner);
        llTakeManner.setOnClickListener(this);
        tvTakManner = (TextView) findViewById(R.id.tvTakManner);
        setupListeners();
    }

    /**
     * Each field is restored only when the cache holds a non-empty value, so blank entries keep
     * the layout defaults. Setting etTie's text fires its watcher, which calls
     * reduction.clearCoupon and getMoney, so setMyReduction must come first; the external branch
     * uses advice, so setMyAdvice must come first too.
     */
    public void restoreDraft(){
        if(!TextUtils.isEmpty(RecipeCache.getAmount(context))){
            etTie.setText(RecipeCache.getAmount(context));
        }
        if(!TextUtils.isEmpty(RecipeCache.getAdviceGranule(context))){
            tvTakManner.setText(RecipeCache.getAdviceGranule(context));
        }
        if(!TextUtils.isEmpty(RecipeCache.getUsageTime(context))){
            tvTakTime.setText(RecipeCache.getUsageTime(context));
        }
        if("EXTERNAL_USE".equals(RecipeCache.getUsageMode(context))){
            // Checking an unchecked button also fires the radio group's listener, which sets
            // modeCode to "2". A cached mode other than the two codes leaves both buttons
            // unchecked.
            rbExternal.setChecked(true);
            switchToExternal();
            if(!TextUtils.isEmpty(RecipeCache.getUsageBrief(context))){
                etBrief.setText(RecipeCache.getUsageBrief(context));
            }
        }else if("ORAL".equals(RecipeCache.getUsageMode(context))){
            rbOrally.setChecked(true);
        }
    }

    /**
     * Hides the intake-time row and shows the external-use row, after which isTimeUnset reports
     * false whatever tvTakTime shows.
     */
    public void switchToExternal(){
        llTakeTime.setVisibility(View.GONE);
        llExternal.setVisibility(View.VISIBLE);
        advice.setState("EXTERNAL_USE");
        getMoney();
    }

    /**
     * Checks the mode first, then the count, and scrolls to amountHeight if either check fails.
     * holzeTerror stops the count's toast and shake from stacking on the mode's: with neither
     * filled in, only the mode toast shows, but both titles turn red and false is returned.
     */
    public boolean validateInput(ScrollView scrollView,int amountHeight) {
        boolean pass = true;
        boolean holzeTerror = true;
        if (!(rbOrally.isChecked()) && !(rbExternal.isChecked())) {
            ToastUtils.showShort(context, "请选择用药方式");
            ShakeAnimations.startDelayedHorizontalShake(radioGroup);
            tvUseModeTittle.setTextColor(getResources().getColor(R.color.tv_error));
            pass = false;
            holzeTerror = false;
        }
        if(TextUtils.isEmpty(etTie.getText().toString())){
            pass = false;
            tvTie.setTextColor(getResources().getColor(R.color.tv_error));
            if(holzeTerror){
                ShakeAnimations.startDelayedHorizontalShake(etTie);
                ToastUtils.showShort(context,"请填写帖数");
            }
        }

        if(!pass){
            scrollView.smoothScrollTo(0,amountHeight);
        }

        return pass;
    }

    public boolean isTieEmpty(){
        return TextUtils.isEmpty(etTie.getText().toString());
    }

    public boolean isTimeUnset(){
        // The time counts as unset only while its row is visible and still shows "请选择". In
        // external mode the row is gone, so this returns false.
        if(llTakeTime.getVisibility() == View.VISIBLE && "请选择".equals(tvTakTime.getText().toString())){
            return true;
        }
        return false;
    }

    private void setupListeners() {
        modeNames = new ArrayList<>();
        modeNames.add("内服");
        modeNames.add("外用");
        llTakeTime.setOnClickListener(this);
        etTie.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every change to the count clears the coupon first, including the automatic
                // corrections below.
                reduction.clearCoupon();
                if(tieEdited){
                    tieChanged = true;
                }
                tieEdited = true;
                if(!TextUtils.isEmpty(editable.toString())){
                    try {
                        // Setting text inside afterTextChanged re-enters this watcher. Typing "0"
                        // rewrites it to "1"; the nested call sees "1", restores the title color
                        // and calls getMoney, and this outer call then returns early. Typing "45"
                        // becomes "30" the same way.
                        if("0".equals(editable.toString())){
                            etTie.setText("1");
                            etTie.setSelection(1);
                            ToastUtils.showShort(context, "帖数至少为1帖");
                            return;
                        }
                        int count = Integer.valueOf(editable.toString());
                        if(count>30){
                            etTie.setText("30");
                            etTie.setSelection(2);
                            ToastUtils.showShort(context,"最多输入30帖");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvTie.setTextColor(getResources().getColor(R.color.tv_title));
                }
                // This also runs on empty text, so clearing the count still calls getMoney.
                getMoney();
            }
        });
        etTie.setOnFocusChangeListener((view, hasfocus) -> {
            if(!hasfocus){
                etTie.getText();
            }
        });
        etBrief.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Resets the note title to the normal color once focus leaves the note with
                // non-empty text.
                if (!hasFocus && !TextUtils.isEmpty(etBrief.getText().toString())) {
                    tvBriefTittle.setTextColor(getResources().getColor(R.color.tv_title));
                }
            }
        });
        // Fires for both option picks and free-text entries, since each path ends in
        // tvTakTime.setText.
        tvTakTime.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                reduction.clearCoupon();
                getMoney();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                tvUseModeTittle.setTextColor(getResources().getColor(R.color.tv_title));
                // modeCode tracks the checked button ("1" for oral, "2" for external) and is read
                // by getTime.
                switch (i) {
                    case R.id.cbOrally:
                        reduction.clearCoupon();
                        modeCode = "1";
                        llTakeTime.setVisibility(View.VISIBLE);
                        llExternal.setVisibility(View.GONE);
                        advice.setState("ORAL");
                        getMoney();
                        break;

                    case R.id.cbExternal:
                        reduction.clearCoupon();
                        modeCode = "2";
                        switchToExternal();
                        getMoney();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private String modeCode = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTakeTime:
                reduction.clearCoupon();
                // Choosing the last option, "其他", opens a free-text dialog instead of writing the
                // choice directly.
                List<String> timeList = Arrays.asList("饭后半小时服用", "饭前半小时服用", "空腹服用", "睡前服用", "晨起服用", "其他");

                ConfirmDialog.showOptionDialog(context, timeList, "选择服用时间", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String s, int which) {

                        if ("其他".equals(s)) {
                            dialog = ConfirmDialog.showInputDialog(context, "服用时间", "取消", "确定", "", false, new ConfirmDialog.InputDialogListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm(String s) {
                                    // An empty entry shows a toast and returns before setting the
                                    // text or dismissing the dialog.
                                    if (TextUtils.isEmpty(s)) {
                                        ToastUtils.showShort(context, "请输入服用时间");
                                        return;
                                    }

                                    tvTakTime.setText(s);
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            tvTakTime.setText(s);
                        }
                    }
                });

                break;
            case R.id.llTakeManner:
                reduction.clearCoupon();
                List<String> manner = Arrays.asList("一天2次,一次1袋", "一天3次,一次1袋", "遵医嘱");
                ConfirmDialog.showOptionDialog(context, manner, "选择服用方式", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String s, int which) {
                        tvTakManner.setText(s);
                    }
                });
                break;
        }

    }

    public String getCount() {
        return etTie.getText().toString();
    }

    /**
     * Returns "ORAL" or "EXTERNAL_USE", the same codes restoreDraft reads from RecipeCache, or an
     * empty string when neither button is checked.
     */
    public String getModel() {
        String model = "";
        if (rbOrally.isChecked()) {
            model = "ORAL";
        } else if (rbExternal.isChecked()) {
            model = "EXTERNAL_USE";
        }
        return model;
    }

    public String getBrief() {
        // The note is returned only in external mode; otherwise the result is an empty string,
        // even if etBrief still holds text.
        return rbExternal.isChecked() ? etBrief.getText().toString() : "";
    }

    /**
     * In external mode (modeCode "2") this returns an empty string whatever the time text.
     * Otherwise, including before any mode is picked, it returns tvTakTime's text, "请选择" included.
     */
    public String getTime() {
        String string = tvTakTime.getText().toString();
        if (modeCode.equals("2")) {
            if ("请选择".equals(string) || TextUtils.isEmpty(string)) {
                return "";
            }
            return "";
        } else {
            return string;
        }
    }

    public String getDecoctWay() {
        return tvTakManner.getText().toString();
    }

    /**
     * Returns the same count text as getCount.
     */
    public String getTimeRe() {
        return etTie.getText().toString();
    }

    public void setMyAdvice(MyAdvice advice) {
        this.advice = advice;
    }

    public boolean isModeUnset(){
        return !rbOrally.isChecked() && !rbExternal.isChecked();
    }

    /**
     * Becomes true on the second change to the count, and restoreDraft's setText on etTie counts
     * as a change.
     */
    public boolean getChangeGranuleTie() {
        return tieChanged;
    }

    public void setMyReduction(MyReduction reduction) {
        this.reduction = reduction;
    }
}
