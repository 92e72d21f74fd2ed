/*
 * Runs the dosage section of a prescription form: the route of use (oral or external), whether the
 * pharmacy decocts the herbs, the dose count, the usage text, the time of day, and a note for
 * external use. The constructor inflates the layout, binds the views and calls initViews to attach
 * the listeners. The host must call the four setters (advice, reduction, money, medicine info)
 * before any listener fires, because the handlers use those objects without checking them first.
 * restoreState refills the fields from RecipeCache. refreshPrice sends the cached content to
 * JudgePresenter, and its result comes back through setData into applyStorage, which enables or
 * disables the decoction choices. Almost every user edit clears the coupon and calls getMoney, and
 * validateAndScroll checks the form before it is submitted.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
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
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.entity.Storage;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.CommonPrescriptPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.JudgePresenter;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.ShakeAnimations;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTakeMedicineWay extends ParentView implements View.OnClickListener, ContentStorageJudgeView {
    @Bind(R.id.llDecocWayDetail)
    LinearLayout llDecocWayDetail;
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
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.cbOrally)
    RadioButton rbOrally;
    @Bind(R.id.cbExternal)
    RadioButton rbExternal;
    @Bind(R.id.tvTie)
    TextView tvTie;
    @Bind(R.id.tvDecoctWayTittle)
    TextView tvDecoctWayTittle;
    @Bind(R.id.tvTakTimeTittle)
    TextView tvTakTimeTittle;
    @Bind(R.id.tvUseModeTittle)
    TextView tvUseModeTittle;
    @Bind(R.id.rbDecoct)
    RadioButton rbDecoct;
    @Bind(R.id.rbDecoctNot)
    RadioButton rbDecoctNot;
    @Bind(R.id.rgDecoct)
    RadioGroup rgDecoct;
    @Bind(R.id.tvBriefTittle)
    TextView tvBriefTittle;
    /**
     * Becomes true on the first change to the dose count, which includes the text that
     * restoreState fills in. sliceTieChanged becomes true only on the second or a later change.
     */
    public boolean tieTextEdited = false;
    public boolean sliceTieChanged = false;
    public boolean changeOral = false;
    /**
     * Set to "1" for oral and "2" for external use by the route radio group, and stays empty until
     * a route is picked. getTime reads it.
     */
    private String useMode = "";
    public static final String NOT_SUPPORT_TAG = "NOT_SUPPORT";
    public static final String ORAL_USE_LABEL = "内服";
    public static final String EXTERNAL_USE_LABEL = "外用";
    private List<String> routeOptions;
    /**
     * Backing list for the usage option dialog. It is refilled from decoctUsage or sliceUsage each
     * time the usage row is clicked.
     */
    private List<String> decoctWays;
    /**
     * The usage options when the pharmacy decocts (decoctUsage) or does not (sliceUsage).
     * applyStorage replaces both lists with the ones that storage provides.
     */
    private List<String> decoctUsage;
    private List<String> sliceUsage;
    private List<String> takeTimeOptions;
    private String[] takeTimeChoices = new String[]{"饭后半小时服用", "饭前半小时服用", "空腹服用", "睡前服用", "晨起服用", "其他"};
    private Dialog timeDialog;
    private MyAdvice advice;
    private MyReduction reduction;
    private MyMoney money;
    private MyMedicineInfo medicineInfo;
    private CommonPrescriptPresenter presenter;
    private Context context;

    public MyTakeMedicineWay(Context context) {
        this(context, null);
    }

    /**
     * initViews must run after ButterKnife.bind, because it attaches listeners to the bound
     * fields.
     */
    public MyTakeMedicineWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_takemedicine_way, this, true);
        ButterKnife.bind(this, view);
        initViews();
    }

    /**
     * Restores the form from RecipeCache. Each setText or check here fires the matching listener,
     * so getMoney runs several times during the restore. The cached advice is applied after the
     * decoction choice, because checking rbDecoctNot puts the first slice usage into tvDecoctWay,
     * and the cached text must replace it.
     */
    public void restoreState() {
        if (!TextUtils.isEmpty(RecipeCache.getAmount(context))) {
            etTie.setText(RecipeCache.getAmount(context));
        }
        if ("0".equals(RecipeCache.getIsDecoctionList(context))) {
            Log.e("代建不代建", "代建不代建1111===:" + RecipeCache.getIsDecoctionList(context));
            rgDecoct.check(R.id.rbDecoctNot);
        }
        if (!TextUtils.isEmpty(RecipeCache.getUsageTime(context))) {
            tvTakTime.setText(RecipeCache.getUsageTime(context));
        }
        // Checking rbExternal fires the route group's listener, which sets useMode to "2". The
        // brief is restored only in external mode, because that is the only mode in which getBrief
        // reads it.
        if ("EXTERNAL_USE".equals(RecipeCache.getUsageMode(context))) {
            rbExternal.setChecked(true);
            selectExternalMode();
            if (!TextUtils.isEmpty((RecipeCache.getUsageBrief(context)))) {
                etBrief.setText(RecipeCache.getUsageBrief(context));
            }
        } else if ("ORAL".equals(RecipeCache.getUsageMode(context))) {
            rbOrally.setChecked(true);
        }
        if (!TextUtils.isEmpty(RecipeCache.getAdvice(context))) {
            tvDecoctWay.setText(RecipeCache.getAdvice(context));
        }
        // When cached content exists, the storage rules are requested again, so applyStorage later
        // re-applies which decoction options are allowed.
        String content = RecipeCache.getContent(context);
        if (!TextUtils.isEmpty(content)) {
            refreshPrice(content);
        }
    }

    public void refreshPrice(String content) {
        String isDecoctionList = RecipeCache.getIsDecoctionList(context);
        String storageId = RecipeCache.getStorageId(context);
        // An empty storage ID is sent as "0".
        storageId = TextUtils.isEmpty(storageId) ? "0" : storageId;
        String type4 = RecipeCache.getType4(context);
        presenter.judgeContent(content, type4, isDecoctionList, storageId);
    }

    /**
     * A0 controls the not-decocting button and A1 the decocting button. An enable value of 0 tags
     * that button as unsupported and checks the other one, and that check fires the rgDecoct
     * listener. If storage is null, the tags are left unchanged, but the default usage text below
     * still runs.
     */
    public void applyStorage(Storage storage) {
        if (storage != null) {
            decoctUsage = storage.getRecipe_usage_pieces().getDecoct();
            sliceUsage = storage.getRecipe_usage_pieces().getSlice();
            Storage.Is_decoction_pieces.A0 ds0 = storage.getIs_decoction_pieces().getA0();
            Storage.Is_decoction_pieces.A1 ds1 = storage.getIs_decoction_pieces().getA1();
            // An unsupported option is tagged so its radio button refuses selection
            rbDecoct.setTag(ds1.getEnable() == 0 ? NOT_SUPPORT_TAG : null);
            if (ds0.getEnable() == 0) {
                rbDecoctNot.setTag(NOT_SUPPORT_TAG);
                rgDecoct.check(R.id.rbDecoct);
            } else {
                rbDecoctNot.setTag(null);
            }
            if (ds1.getEnable() == 0) {
                rbDecoct.setTag(NOT_SUPPORT_TAG);
                rgDecoct.check(R.id.rbDecoctNot);
            } else {
                rbDecoct.setTag(null);
            }
        }
        // Puts the first option of the list for the current decoction choice into the usage field,
        // but only when no advice is cached. A usage the user already chose is therefore not
        // overwritten.
        if (rbDecoct.isChecked()) {
            if (decoctUsage != null && decoctUsage.size() > 0 && TextUtils.isEmpty(RecipeCache.getAdvice(context))) {
                tvDecoctWay.setText(decoctUsage.get(0));
            }

        } else {
            if (sliceUsage != null && sliceUsage.size() > 0 && TextUtils.isEmpty(RecipeCache.getAdvice(context))) {
                tvDecoctWay.setText(sliceUsage.get(0));
            }

        }
        // A cached decoction flag of "0" always leaves the not-decocting button checked at the
        // end.
        if (TextUtils.equals("0", RecipeCache.getIsDecoctionList(getContext()))) {
            rbDecoctNot.setChecked(true);
        }
    }

    /**
     * Checks four things in order: the route, the dose count, the usage and the time of day. Each
     * failure turns false the result, but only the first failure shows a toast or a shake. For
     * example, with no route and an empty dose count, the only toast asks for the route, and both
     * titles turn red. When the result is false, the view scrolls to scrollY.
     */
    public boolean validateAndScroll(ScrollView scrollView, int scrollY) {
        boolean valid = true;
        boolean alreadyWarned = false;
        if (!rbOrally.isChecked() && !rbExternal.isChecked()) {
            ToastUtils.showShort(context, "请选择用药方式");
            ShakeAnimations.startDelayedHorizontalShake(radioGroup);
            tvUseModeTittle.setTextColor(getResources().getColor(R.color.tv_error));
            valid = false;
            alreadyWarned = true;
        }
        // An empty count turns the title red. A count that is too low, checked below, shows a
        // toast only, and the title keeps its colour.
        if (TextUtils.isEmpty(etTie.getText().toString())) {
            tvTie.setTextColor(getResources().getColor(R.color.tv_error));
            if (!alreadyWarned) {
                ShakeAnimations.startDelayedHorizontalShake(etTie);
                ToastUtils.showShort(context, "请填写帖数");
                alreadyWarned = true;
            }
            valid = false;
        } else {
            String tie = etTie.getText().toString();
            // With decoction, 0, 1 or 2 doses is rejected; the toast asks for at least 3. Only the
            // literal strings "0", "1" and "2" are caught.
            if ("1".equals(RecipeCache.getIsDecoctionList(context))) {
                if ("0".equals(tie) || "1".equals(tie) || "2".equals(tie)) {
                    if (!alreadyWarned) {
                        money.hideMoneyLayout();
                        // In this branch the count is one character long, so selection position 1
                        // puts the cursor at the end.
                        etTie.setSelection(1);
                        ToastUtils.showShort(context, "帖数至少为3帖");
                        alreadyWarned = true;
                    }
                    valid = false;
                }
            } else {
                if ("0".equals(tie)) {
                    if (!alreadyWarned) {
                        etTie.setText("1");
                        etTie.setSelection(1);
                        ToastUtils.showShort(context, "帖数至少为1帖");
                        alreadyWarned = true;
                    }
                    valid = false;
                }
            }
        }

        // "请选择" is the placeholder text for a usage that has not been chosen.
        if ("请选择".equals(tvDecoctWay.getText().toString())) {
            tvDecoctWayTittle.setTextColor(getResources().getColor(R.color.tv_error));
            if (!alreadyWarned) {
                ToastUtils.showShort(context, "请选择服法");
                alreadyWarned = true;
            }
            valid = false;
        }
        // The time of day is checked only when its row is visible, which is in oral mode. External
        // mode hides the row.
        if (llTakeTime.getVisibility() == View.VISIBLE &&
                "请选择".equals(tvTakTime.getText().toString())) {
            tvTakTimeTittle.setTextColor(getResources().getColor(R.color.tv_error));
            if (!alreadyWarned) {
                ToastUtils.showShort(context, "请选择服用时间");
                alreadyWarned = true;
            }
            valid = false;
        }
        if (!valid) {
            scrollView.smoothScrollTo(0, scrollY);
        }
        return valid;
    }

    public boolean isUseModeEmpty() {
        return !rbOrally.isChecked() && !rbExternal.isChecked();
    }

    public boolean isTieEmpty() {
        return TextUtils.isEmpty(etTie.getText().toString());
    }

    public boolean isTakeTimeUnset() {
        return llTakeTime.getVisibility() == View.VISIBLE && "请选择".equals(tvTakTime.getText().toString());
    }

    /**
     * Every handler registered here calls getMoney after a change, and most of them first call
     * reduction.clearCoupon. The presenter is created last and only once, with this view as its
     * callback target.
     */
    private void initViews() {
        routeOptions = new ArrayList<>();
        routeOptions.add(ORAL_USE_LABEL);
        routeOptions.add(EXTERNAL_USE_LABEL);
        decoctWays = new ArrayList<>();
        decoctUsage = new ArrayList<>();
        sliceUsage = new ArrayList<>();
        takeTimeOptions = Arrays.asList(takeTimeChoices);
        llDecocWayDetail.setOnClickListener(this);
        llTakeTime.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                tvUseModeTittle.setTextColor(getResources().getColor(R.color.tv_title));
                switch (checkedId) {
                    case R.id.cbExternal:
                        reduction.clearCoupon();
                        useMode = "2";
                        selectExternalMode();
                        getMoney();
                        break;
                    case R.id.cbOrally:
                        reduction.clearCoupon();
                        useMode = "1";
                        llTakeTime.setVisibility(View.VISIBLE);
                        llExternal.setVisibility(View.GONE);
                        advice.setState("ORAL");
                        getMoney();
                        break;
                }
            }
        });
        rgDecoct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDecoct:
                        reduction.clearCoupon();
                        // When decoction is selected with fewer than 3 doses, the money layout is
                        // hidden. A count that is not a number makes parseInt throw here.
                        String tie = etTie.getText().toString().trim();
                        if (!TextUtils.isEmpty(tie)) {
                            Integer integer = Integer.parseInt(tie);
                            if (integer < 3) {
                                money.hideMoneyLayout();
                            }
                        }
                        String isSupport = "";
                        // A button with no tag has a null getTag, so toString throws. The
                        // exception is caught, isSupport stays empty, and the option counts as
                        // supported.
                        try {
                            isSupport = rbDecoct.getTag().toString();
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        // Checking the other button fires this listener again for that button. The
                        // return skips the prescription resubmission below.
                        if (NOT_SUPPORT_TAG.equals(isSupport)) {
                            ToastUtils.showShort(context, "暂不支持代煎");
                            rgDecoct.check(R.id.rbDecoctNot);
                            return;
                        } else {
                            RecipeCache.setIsDecoctionList(context, "1");
                            RecipeCache.setIsDijian(context, "1");
                            // Unlike applyStorage, switching here always replaces the usage text
                            // with the first option of the list, if the list has any.
                            if (decoctUsage != null && decoctUsage.size() > 0) {
                                tvDecoctWay.setText(decoctUsage.get(0));
                            }
                            getMoney();
                        }
                        break;
                    case R.id.rbDecoctNot:
                        reduction.clearCoupon();
                        String isNotSupport = "";
                        try {
                            isNotSupport = rbDecoctNot.getTag().toString();
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        if (NOT_SUPPORT_TAG.equals(isNotSupport)) {
                            ToastUtils.showShort(context, "暂不支持不代煎");
                            rgDecoct.check(R.id.rbDecoct);
                            return;
                        } else {
                            RecipeCache.setIsDecoctionList(context, "0");
                            RecipeCache.setIsDijian(context, "0");
                            if (sliceUsage != null && sliceUsage.size() > 0) {
                                tvDecoctWay.setText(sliceUsage.get(0));
                            }
                            getMoney();
                        }
                        break;
                }
                // After an accepted switch, the prescription is resubmitted with the new decoction
                // flag, as long as there is cached content and the host has set medicineInfo.
                if (!TextUtils.isEmpty(RecipeCache.getContent(context)) && medicineInfo != null) {
                    medicineInfo.submitPrescription(RecipeCache.getContent(context));
                }
            }
        });
        etTie.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                reduction.clearCoupon();
                if (tieTextEdited) {
                    sliceTieChanged = true;
                }
                tieTextEdited = true;
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        if ("0".equals(s.toString())) {
                            etTie.setText("1");
                            etTie.setSelection(1);
                            ToastUtils.showShort(context, "帖数至少为1帖");
                        }
                        if (Integer.valueOf(s.toString()) > 30) {
                            etTie.setText("30");
                            etTie.setSelection(2);
                            ToastUtils.showShort(context, "最多输入30帖");
                            return;
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    tvTie.setTextColor(getResources().getColor(R.color.tv_title));
                }
                getMoney();
            }
        });
        // On losing focus, the rule for the current decoction flag is applied. With decoction, a
        // count below 3 hides the money layout and shows a warning but keeps the value. Without
        // decoction, a count of "0" is replaced with "1".
        etTie.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                String tie = etTie.getText().toString();
                if ("1".equals(RecipeCache.getIsDecoctionList(context))) {
                    if ("0".equals(tie) || "1".equals(tie) || "2".equals(tie)) {
                        money.hideMoneyLayout();
                        etTie.setSelection(1);
                        ToastUtils.showShort(context, "帖数至少为3帖");
                    }
                } else {
                    if ("0".equals(tie)) {
                        etTie.setText("1");
                        etTie.setSelection(1);
                        ToastUtils.showShort(context, "帖数至少为1帖");
                    }
                }
            }
        });
        tvDecoctWay.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                getMoney();
            }
        });
        tvTakTime.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                getMoney();
            }
        });
        // The brief title is reset to its normal colour only when the field loses focus and has
        // text in it.
        etBrief.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(etBrief.getText().toString())) {
                        tvBriefTittle.setTextColor(MyTakeMedicineWay.this.getResources().getColor(R.color.tv_title));
                    }
                }
            }
        });
        if (presenter == null) {
            presenter = new JudgePresenter(this);
        }
    }

    /**
     * Public because restoreState also calls it. advice must already be set.
     */
    public void selectExternalMode() {
        llTakeTime.setVisibility(View.GONE);
        llExternal.setVisibility(View.VISIBLE);
        advice.setState("EXTERNAL_USE");
        getMoney();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDecocWayDetail:
                reduction.clearCoupon();
                if (TextUtils.isEmpty(RecipeCache.getContent(context))) {
                    ToastUtils.showShort(context, "请先添加药材");
                    return;
                }
                // When the list for the current decoction choice is empty, decoctWays keeps
                // whatever it held before. Picking an option sets tvDecoctWay, and its watcher
                // then calls getMoney.
                if (rbDecoct.isChecked()) {
                    if (decoctUsage != null && decoctUsage.size() > 0) {
                        decoctWays.clear();
                        decoctWays.addAll(decoctUsage);
                    }
                } else {
                    if (sliceUsage != null && sliceUsage.size() > 0) {
                        decoctWays.clear();
                        decoctWays.addAll(sliceUsage);
                    }
                }
                ConfirmDialog.showOptionDialog(context, decoctWays, "选择服用方式", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int optionIndex) {
                        tvDecoctWay.setText(option);
                    }
                });
                break;
            case R.id.llTakeTime:
                reduction.clearCoupon();
                List<String> takeTimeData = Arrays.asList(new String[]{"饭后半小时服用", "饭前半小时服用", "空腹服用", "睡前服用", "晨起服用", "其他"});
                ConfirmDialog.showOptionDialog(context, takeTimeData, "选择服用时间", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int optionIndex) {
                        // "其他" opens a free-text dialog. This code dismisses it only after the
                        // user enters text that is not empty. Empty text shows a toast and leaves
                        // the dialog open.
                        if ("其他".equals(option)) {
                            timeDialog = ConfirmDialog.showInputDialog(context, "服用时间", "取消", "确定", "", false, new ConfirmDialog.InputDialogListener() {
                                @Override
                                public void onConfirm(String text) {
                                    if (TextUtils.isEmpty(text)) {
                                        ToastUtils.showShort(context, "请输入服用时间");
                                    } else {
                                        tvTakTime.setText(text);
                                        if (timeDialog != null && timeDialog.isShowing()) {
                                            timeDialog.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            tvTakTime.setText(option);
                        }
                    }
                });
                break;
        }
    }

    public String getCount() {
        return etTie.getText().toString();
    }

    /**
     * Returns "ORAL", "EXTERNAL_USE" or an empty string when no route is checked. These are the
     * same strings that restoreState compares with the cached usage mode.
     */
    public String getModel() {
        String option = "";
        if (rbOrally.isChecked()) {
            option = "ORAL";
        } else if (rbExternal.isChecked()) {
            option = "EXTERNAL_USE";
        }
        return option;
    }

    /**
     * The brief is sent only in external mode. In oral mode the result is an empty string.
     */
    public String getBrief() {
        return rbExternal.isChecked() ? etBrief.getText().toString() : "";
    }

    public String getIsDecList() {
        if (rbDecoct.isChecked()) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * In external mode (useMode "2") this returns an empty string in every branch. In any other
     * mode it returns the displayed text as it is, which can be the placeholder.
     */
    public String getTime() {
        String option = tvTakTime.getText().toString();
        if (useMode.equals("2")) {
            if (!"请选择".equals(option)) {
                if (!TextUtils.isEmpty(option)) {
                    option = "";
                }
            } else {
                option = "";
            }
        }
        return option;
    }

    /**
     * Converts the placeholder, or an empty field, to an empty string. Any other text is returned
     * as it is.
     */
    public String getDecoctWay() {
        String option = tvDecoctWay.getText().toString();
        if (!"请选择".equals(option)) {
            if (!TextUtils.isEmpty(option)) {
                return option;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public void resetDecoctWay() {
        tvDecoctWay.setText("请选择");
    }

    public String getTimeRe() {
        return etTie.getText().toString();
    }

    public void setMyAdvice(MyAdvice advice) {
        this.advice = advice;
    }

    public void setMyReduction(MyReduction reduction) {
        this.reduction = reduction;
    }

    public void setMoneys(MyMoney money) {
        this.money = money;
    }

    public void setMedicineInfo(MyMedicineInfo medicineInfo) {
        this.medicineInfo = medicineInfo;
    }

    /**
     * The presenter's callbacks for loading, errors, updates and token errors are left empty, so
     * they have no visible effect in this view.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void isUpdate(Base base) {

    }

    @Override
    public void tokenError(Base base) {

    }

    @Override
    public void setData(ContentStorageJudge base) {
        if (base.getData() != null && base.getData().getContent() != null && base.getData().getContent().size() > 0
                && base.getData().getStorage() != null) {
            applyStorage(base.getData().getStorage());
        }
    }

    public boolean getChangeSliceTie() {
        return sliceTieChanged;
    }

    public boolean getChangeOral() {
        return changeOral;
    }
}
