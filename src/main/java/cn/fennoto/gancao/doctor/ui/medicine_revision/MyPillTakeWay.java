/*
 * Pill-form dosage panel. It reads a recipe's per-tie weight and earlier choices from RecipeCache,
 * then lets the user pick pill type, tie count, doses per day, grams per dose, usage days and
 * timing while keeping the derived values consistent. Changes flow through etTie's text watcher or
 * the dialogs opened in click, which clamp ties to 1..30, refresh the 500 g weight tip in
 * updateWeightTip, recompute the day range, rewrite the summary, clear the coupon and call
 * getMoney. Shared state is pillWeight, calcMode and the textEdited/tieChanged pair.
 * setMyReduction must come before initDefaults, which must come before any picker click.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyHorizontalView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.VerticalCenterImageSpan;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPillTakeWay extends ParentView implements MyHorizontalView.OnTittleClickListener {
    public static final String PILL_WATER = "水丸";
    public static final String PILL_HONEY = "蜜丸";
    public static final String MIN_WEIGHT_TIP = "药材重量需大于500g";

    @Bind(R.id.pillType)
    TextView pillType;

    @Bind(R.id.takeDays)
    MyHorizontalView takeDays;
    @Bind(R.id.takeUnit)
    MyHorizontalView takeUnit;
    @Bind(R.id.takeUsedays)
    MyHorizontalView takeUsedays;
    @Bind(R.id.takeTimes)
    MyHorizontalView takeTimes;

    /**
     * Dialog option lists. All are null until initDefaults creates them, and click reads
     * timesOptions, unitOptions and useDayOptions.
     */
    private List<String> unitOptions;
    private List<String> useDayOptions;
    private List<String> timesOptions;
    private List<String> formOptions;

    private Context context;

    /**
     * Recipe weight of one tie, parsed in initDefaults. Every total is this value times the tie
     * count, and it is 0 after a parse failure.
     */
    private float pillWeight;

    @Bind(R.id.et_tie)
    EditText etTie;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.tvTag2)
    TextView tvTag2;
    @Bind(R.id.tvTie)
    TextView tvTie;
    @Bind(R.id.llPillAdvice)
    LinearLayout llPillAdvice;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    public MyPillTakeWay(Context context) {
        this(context, null);
    }

    public MyPillTakeWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Binding must come first, because setListeners dereferences the bound fields.
        bindViews();
        setListeners();
    }

    private Dialog customTimeDialog;
    /**
     * These two separate code-driven tie changes from user edits. Code sets textEdited to false
     * before calling setText, so the watcher's next run only sets textEdited. Any later run sets
     * tieChanged, which getChangePillTie reports.
     */
    public boolean textEdited = false;
    public boolean tieChanged = false;

    public void initDefaults() {
        formOptions = new ArrayList<>();
        formOptions.add("水丸");
        formOptions.add("蜜丸");
        timesOptions = new ArrayList<>();
        unitOptions = new ArrayList<>();
        useDayOptions = new ArrayList<>();

        for (int i = 1; i <= 5; i++)
            timesOptions.add(i + "次");

        for (int i = 1; i <= 30; i++)
            unitOptions.add(i + "g");

        // Both early returns leave the advice block hidden by showTip and pillWeight at its
        // earlier value; the option lists already exist by then.
        if (TextUtils.isEmpty(RecipeCache.getContent(context))) {
            showTip("请先添加药材");
            return;
        }
        if (TextUtils.isEmpty(etTie.getText().toString())) {
            showTip("请先填写帖数");
            return;
        }
        llPillAdvice.setVisibility(View.VISIBLE);

        // Each setText on etTie fires the text watcher at once, so every one below reruns
        // clamping, the weight tip, use days, the summary and getMoney.
        try {
            pillWeight = Float.parseFloat(RecipeCache.getRecipeWeight(context));
            restoreSavedDosage();
            if (!TextUtils.isEmpty(RecipeCache.getUsageTime(context)))
                takeTimes.setContent(RecipeCache.getUsageTime(context));
            calcMode = PillWeightMode.DEFAULT;
            textEdited = false;
            if (!TextUtils.isEmpty(RecipeCache.getAmount(context))) {
                etTie.setText(RecipeCache.getAmount(context));
            } else
                etTie.setText("1");
            // Example: 120 g per tie and 1 tie gives 120 g, which is under 500. The tie count then
            // becomes ceil(500 / 120) = 5, for 600 g. The 30-tie cap can still leave a very light
            // recipe under 500 g.
            float totalWeight = pillWeight * Integer.parseInt(etTie.getText().toString());
            if (totalWeight > 0 && totalWeight < 500) {
                int tie = (int) Math.ceil(500 / pillWeight);
                if (tie > 30) {
                    tie = 30;
                }
                // CALC makes the updateWeightTip call reached from this setText show the
                // auto-added-ties message instead of the plain weight tip.
                calcMode = PillWeightMode.CALC;
                textEdited = false;
                etTie.setText(String.valueOf(tie));
            }
            Log.e("12312", "pilltyoe" + RecipeCache.getPillType(context));
            // Reads the same WATER/HONEY codes that getPillType writes. Checking a button also
            // fires the radio listener.
            if ("HONEY".equals(RecipeCache.getPillType(context)))
                radioGroup.check(R.id.rbHoney);
            else if ("WATER".equals(RecipeCache.getPillType(context)))
                radioGroup.check(R.id.rbWater);
        } catch (Exception e) {
            // Any parse failure, such as a blank or non-numeric cached weight, zeroes pillWeight.
            // Totals are then 0, and updateWeightTip shows no weight tip.
            pillWeight = 0;
        }
    }

    public void showTip(String text) {
        // Hides the advice block and writes the message to tvTag. The tip icon is drawn over the
        // tagPrefix characters, so the prefix text is not shown.
        llPillAdvice.setVisibility(View.GONE);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tagPrefix + text);
        Drawable drawable = getResources().getDrawable(R.mipmap.tip);
        // A drawable needs bounds before a span can draw it; the intrinsic size keeps the icon at
        // its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ssb.setSpan(new VerticalCenterImageSpan(drawable), 0, tagPrefix.length(), Spanned.SPAN_COMPOSING);
        tvTag.setText(ssb);
    }

    public void restoreSavedDosage() {
        // The cached advice is a comma-separated pair; its first item fills takeDays and its
        // second fills takeUnit, each after extracting digits. Both are parsed before either is
        // set, so a short or malformed value only logs and changes nothing.
        String advicePill = RecipeCache.getAdvicePill(context);
        if (!TextUtils.isEmpty(advicePill)) {
            try {
                String[] split = advicePill.split(",");
                int unit = Integer.valueOf(TextHelper.extractDigits(split[0]));
                int day = Integer.valueOf(TextHelper.extractDigits(split[1]));
                takeDays.setContent(unit + "次");
                takeUnit.setContent(day + "g");
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void bindViews() {
        // attachToRoot true makes the layout this view's child. ButterKnife then fills the fields
        // through the generated ViewBinder.
        View view = LayoutInflater.from(context).inflate(R.layout.my_pill_way_reversion, this, true);
        ButterKnife.bind(this, view);
    }

    private void setListeners() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A pill type change clears the applied coupon before the price is recalculated.
                reduction.clearCoupon();
                getMoney();
            }
        });
        takeDays.setOnMyHorizontalViewOnclickListener(this);
        takeUnit.setOnMyHorizontalViewOnclickListener(this);
        takeUsedays.setOnMyHorizontalViewOnclickListener(this);
        takeTimes.setOnMyHorizontalViewOnclickListener(this);
        etTie.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                reduction.clearCoupon();
                if (textEdited) {
                    tieChanged = true;
                }
                textEdited = true;
                if (!TextUtils.isEmpty(s.toString())) {
                    llPillAdvice.setVisibility(View.VISIBLE);
                    try {
                        // Out-of-range input is replaced, and the method returns. The replacing
                        // setText runs this watcher again, which then does the full update with
                        // the valid value. setSelection puts the cursor after the one or two new
                        // digits.
                        if ("0".equals(s.toString())) {
                            etTie.setText("1");
                            etTie.setSelection(1);
                            ToastUtils.showShort(context, "帖数至少为1帖");
                            return;
                        } else if (Integer.valueOf(s.toString()) > 30) {
                            etTie.setText("30");
                            etTie.setSelection(2);
                            ToastUtils.showShort(context, "最多输入30帖");
                            return;
                        }
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    tvTie.setTextColor(MyPillTakeWay.this.getResources().getColor(R.color.tv_title));
                    updateWeightTip();
                    int defaultUseDays = getDefaultUseDays();
                    Log.e("12312", "takedat3333=" + defaultUseDays);
                    // Use days are replaced only while autoUseDays is on and both times and unit
                    // are positive, because getDefaultUseDays divides by their product.
                    if (autoUseDays && getTimes() > 0 && getUnit() > 0) {
                        Log.e("12312", "takedat444444=" + defaultUseDays);
                        takeUsedays.setContent(defaultUseDays + "天");
                    }
                    updateSummary();
                    getMoney();
                    return;
                }
                // Empty input shows the fill-in-ties tip and keeps the advice block hidden.
                showTip("请先填写帖数");
                llPillAdvice.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.takeDays:
                reduction.clearCoupon();
                ConfirmDialog.showOptionDialog(context, timesOptions, "每天服用", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int position) {
                        takeDays.setContent(option);
                        refreshAll();
                    }
                });
                break;
            case R.id.takeUnit:
                reduction.clearCoupon();
                ConfirmDialog.showHeightOptionDialog(context, unitOptions, "每次服用", true, true, ScreenUtils2.getScreenHeight(),
                        new OptionCallback() {
                            @Override
                            public void onOption(String option, int position) {
                                takeUnit.setContent(option);
                                refreshAll();
                            }
                        });
                break;
            case R.id.takeUsedays:
                reduction.clearCoupon();
                // Offers every day count from minUseDays to maxUseDays inclusive for the current
                // ties and doses. For example, 600 g with 3 doses of 6 g offers 2 to 23 days.
                int min = minUseDays(etTie.getText().toString(), pillWeight);
                int max = maxUseDays(etTie.getText().toString(), pillWeight);
                useDayOptions.clear();
                for (int i = min; i <= max; i++)
                    useDayOptions.add(i + "天");

                ConfirmDialog.showHeightOptionDialog(context, useDayOptions, "服用天数", true, true, ScreenUtils2.getScreenHeight(),
                        new OptionCallback() {
                            @Override
                            public void onOption(String option, int position) {
                                takeUsedays.setContent(option);
                                updateSummary();
                            }
                        });
                break;
            case R.id.takeTimes:
                reduction.clearCoupon();
                List<String> timeOptions = Arrays.asList(new String[]{
                        "饭后半小时服用", "饭前半小时服用", "空腹服用", "睡前服用",
                        "晨起服用", "其他"});
                ConfirmDialog.showOptionDialog(context, timeOptions, "选择服用时间", true, true,
                        new OptionCallback() {
                            @Override
                            public void onOption(String option, int position) {
                                // Choosing the last entry opens a free-text dialog. Its reference
                                // is kept so the confirm callback can dismiss it.
                                if ("其他".equals(option)) {
                                    customTimeDialog = ConfirmDialog.showInputDialog(context, "服用时间", "取消", "确定", "", false, new ConfirmDialog.InputDialogListener() {

                                        @Override
                                        public void onConfirm(String value) {
                                            // An empty entry only shows a toast, and the dialog
                                            // stays open.
                                            if (TextUtils.isEmpty(value)) {
                                                ToastUtils.showShort(context, "请输入服用时间");
                                            } else {
                                                takeTimes.setContent(value);
                                                if (customTimeDialog != null) {
                                                    if (customTimeDialog.isShowing()) {
                                                        customTimeDialog.dismiss();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                } else {
                                    takeTimes.setContent(option);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Largest offered day count: 70% of the total weight divided by daily grams, floored, at least
     * 1. Example: 5 ties of 120 g give 600 g, and 3 doses of 6 g give 18 g a day, so 420 / 18 =
     * 23.3 gives 23. With no dose count or size chosen, it returns 1.
     */
    public int maxUseDays(String _tie, float pillWeight) {
        int maxUseDays = 1;
        if (!TextUtils.isEmpty(_tie)) {
            float totalWight = Integer.parseInt(_tie) * pillWeight;
            Float times = getTimes();
            Float unit = getUnit();
            if (times > 0 & unit > 0) {
                maxUseDays = (int) Math.floor(totalWight * 0.7 / (times * unit));
            }
        }
        if (maxUseDays < 1) {
            maxUseDays = 1;
        }
        return maxUseDays;
    }

    /**
     * Smallest offered day count: 5% of the total weight divided by daily grams, rounded up, at
     * least 1. The same 600 g and 18 g give ceil(30 / 18) = 2.
     */
    public int minUseDays(String _tie, float pillWeight) {
        int minUseDays = 1;
        if (!TextUtils.isEmpty(_tie)) {
            float totalWight = Integer.parseInt(_tie) * pillWeight;
            Float times = getTimes(); // 每天几次
            Float unit = getUnit(); // 一次几克
            if (times > 0 & unit > 0) {
                minUseDays = (int) Math.ceil(totalWight * 0.05 / (times * unit));
            }
        }
        if (minUseDays < 1) {
            minUseDays = 1;
        }
        return minUseDays;
    }

    /**
     * Doses per day, read from the takeDays text with its suffix removed and digits extracted. It
     * returns 0 when the text is empty or holds only the suffix.
     */
    public Float getTimes() {
        //每天服用
        Float f = 0f;
        if (!TextUtils.isEmpty(takeDays.getContent()) && !TextUtils.isEmpty(takeDays.getContent().replace("次", ""))) {
            f = Float.parseFloat(TextHelper.extractDigits(takeDays.getContent().replace("次", "")));
        }
        return f;
    }

    /**
     * Grams per dose, read the same way from takeUnit with its gram suffix removed.
     */
    public Float getUnit() {
        Float floatUnit = 0f;
        if (!TextUtils.isEmpty(takeUnit.getContent()) && !TextUtils.isEmpty(takeUnit.getContent().replace("g", ""))) {
            floatUnit = Float.parseFloat(TextHelper.extractDigits(takeUnit.getContent().replace("g", "")));
        }
        return floatUnit;
    }

    @SuppressLint("ResourceType")
    public boolean validate(ScrollView scrollView, int maxYPos) {
        boolean flag = true;
        boolean prompted = false;  //只提示一次
        // getCheckedRadioButtonId returns -1 when no button is checked.
        if (radioGroup.getCheckedRadioButtonId() <= 0) {
            flag = false;
            prompted = true;
            pillType.setTextColor(getResources().getColor(R.color.tv_error));
            ShakeAnimations.startDelayedHorizontalShake(pillType);
            // 只提示一次
            ToastUtils.showShort(context, "请选择丸剂类型");
        }
        //帖数为空时不可以提交
        if (isTieEmpty()) {
            flag = false;
            if (!prompted) {
                prompted = true;
                tvTie.setTextColor(getResources().getColor(R.color.tv_error));
                ShakeAnimations.startDelayedHorizontalShake(etTie);
                // 只提示一次
                ToastUtils.showShort(context, "请填写帖数");
            }
        }
        if (getTotalWeight() < 500) {
            flag = false;
            if (!prompted) {
                //只提示一次
                ShakeAnimations.startDelayedHorizontalShake(tvTag);
                // Reuses the tip already in tvTag, with the icon prefix removed.
                ToastUtils.showShort(context, tvTag.getText().toString().replace(tagPrefix, ""));
            }
        }
        if (!flag)
            scrollView.smoothScrollTo(0, maxYPos);
        return flag;
    }

    public boolean isTieEmpty() {
        return TextUtils.isEmpty(etTie.getText().toString());
    }

    /**
     * Always two decimals: 480 becomes 480.00.
     */
    public String getTotalWeightStr() {
        float totalWeight = getTotalWeight();
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(totalWeight);
    }

    /**
     * Returns 0 for an empty tie field, otherwise pillWeight times the tie count.
     */
    public Float getTotalWeight() {
        return TextUtils.isEmpty(etTie.getText().toString()) ? 0 : pillWeight * Integer.parseInt(etTie.getText().toString());
    }

    public int getUseDays() {
        String days = takeUsedays.getContent();
        return TextUtils.isEmpty(days) ? 0 : Integer.parseInt(TextHelper.extractDigits(days));
    }

    public String getCount() {
        return etTie.getText().toString();
    }

    public String getTime() {
        String text = takeTimes.getContent();
        // The picker's placeholder text counts as not chosen and gives an empty string.
        return "请选择".equals(text) || TextUtils.isEmpty(text) ? "" : text;
    }

    @SuppressLint("ResourceType")
    public boolean isPillTypeUnchecked() {
        return radioGroup.getCheckedRadioButtonId() <= 0;
    }


    public String getDecoctWay() {
        return "每日" + takeDays.getContent() + ",每次" + takeUnit.getContent();
    }

    public String getPillType() {
        String type = "";
        // These codes match the ones initDefaults reads back from RecipeCache. The result is empty
        // when no type is checked.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbWater) type = "WATER";
        else if (radioGroup.getCheckedRadioButtonId() == R.id.rbHoney) type = "HONEY";
        return type;
    }

    public String getTakeDays() {
        return takeUsedays.getContent().replace("天", "");
    }

    private void refreshAll() {
        updateWeightTip();
        updateUseDays();
        getMoney();
    }

    /**
     * Leading characters of each tvTag tip; showTip covers them with the icon, and validate strips
     * them before reusing the text.
     */
    String tagPrefix = "  b/12";

    /**
     * initDefaults sets CALC before raising the tie count itself. updateWeightTip switches CALC to
     * AUTO for its nested call and ends by resetting calcMode to DEFAULT.
     */
    private PillWeightMode calcMode;
    /**
     * When false, the watcher stops replacing use days with the computed default.
     */
    private boolean autoUseDays = true;

    private enum PillWeightMode {
        DEFAULT, CALC, AUTO
    }

    /**
     * Under 500 g, this shows the current weight. At 500 g or more in DEFAULT mode, it clears and
     * hides tvTag. In CALC mode it shows the auto-added-ties message, then reruns in AUTO mode.
     * That rerun keeps the message if the weight now suffices, but replaces it with the shortfall
     * tip if the 30-tie cap still leaves the recipe short.
     */
    public void updateWeightTip() {
        String nPillTie = etTie.getText().toString();
        if (calcMode != PillWeightMode.AUTO)
            tvTag.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(nPillTie)) {
            float total = pillWeight * Integer.parseInt(nPillTie);
            if (total > 0) {
                if (total < 500) {
                    showTip("药材重量需大于500g,当前重量" + getTotalWeightStr() + "g");
                } else {
                    if (calcMode == PillWeightMode.DEFAULT) {
                        tvTag.setText("");
                        tvTag.setVisibility(View.GONE);
                    }
                    llPillAdvice.setVisibility(View.VISIBLE);
                }
            }
            if (calcMode == PillWeightMode.CALC) {
                // showTip hides the advice block; the nested call shows it again once the weight
                // is enough.
                showTip("原有药材不足500g，系统已自动添加帖数至" + nPillTie + "帖");
                calcMode = PillWeightMode.AUTO;
                updateWeightTip();
            }
        }
        calcMode = PillWeightMode.DEFAULT;
    }

    /**
     * Chooses use days in this order: cached days from RecipeCache, then the computed default if
     * the picker is blank or shows the placeholder, else the picker's current number. The result
     * is clamped into minUseDays..maxUseDays and written back along with the summary. Example: a
     * cached 30 with a 2..23 range gives 23.
     */
    public void updateUseDays() {
        String _tie = etTie.getText().toString();
        int maxDays = maxUseDays(_tie, pillWeight);
        int minDays = minUseDays(_tie, pillWeight);
        int usedays;
        if (maxDays > 0 && minDays > 0) {
            Log.e("12312", "takedat111=" + RecipeCache.getTakeDays(context));
            if (!TextUtils.isEmpty(RecipeCache.getTakeDays(context))) {
                Log.e("12312", "takedat222=" + RecipeCache.getTakeDays(context));
                usedays = Integer.parseInt(RecipeCache.getTakeDays(context));
            } else if (TextUtils.isEmpty(takeUsedays.getContent().toString()) || "请选择".equals(takeUsedays.getContent().toString())) {
                usedays = getDefaultUseDays();
            } else {
                String trimUseDays = takeUsedays.getContent().toString();
                usedays = Integer.parseInt(TextHelper.extractDigits(trimUseDays));
            }
            if (usedays > minDays && usedays < maxDays) {
            } else if (usedays < minDays) {
                usedays = minDays;
            } else if (usedays > maxDays) {
                usedays = maxDays;
            }
            Log.e("12312", "takedat555555=" + usedays);
            takeUsedays.setContent(usedays + "天");
            updateSummary();
        }
    }

    public int getDefaultUseDays() {
        String _tie = etTie.getText().toString();
        int usedays = 0;
        if (!TextUtils.isEmpty(_tie)) {
            int iTie = Integer.parseInt(_tie);
            // Default days use 35% of the total weight: 600 g at 18 g a day gives ceil(11.67) =
            // 12. With no ties it returns 0.
            usedays = (int) Math.ceil(pillWeight * iTie * 0.35 / (getTimes() * getUnit()));
        }
        return usedays;
    }

    public void updateSummary() {
        String takeTimes = takeDays.getContent().replace("次", "");
        String takeUnit = this.takeUnit.getContent().replace("g", "");
        String usedays = takeUsedays.getContent().replace("天", "");
        // Writes only when dose count, dose size and days are all filled. The yield is times ×
        // grams × days, and pills per dose is grams × 10. Example: 3 doses of 6 g for 12 days give
        // 216 g and 60 pills.
        if (!TextUtils.isEmpty(takeTimes) && !TextUtils.isEmpty(takeUnit) && !TextUtils.isEmpty(usedays)) {
            int amount = Integer.parseInt(takeTimes) * Integer.parseInt(takeUnit) * Integer.parseInt(usedays);
            int takeCount = Integer.parseInt(takeUnit) * 10;
            // 每次吃多少颗
            tvTag2.setText("每次服用约" + takeCount + "颗,出丸量约" + amount + "g±5%");
        }
    }

    public boolean getChangePillTie() {
        // True once the tie count changed after the last code-driven reset of textEdited.
        return tieChanged;
    }

    public void setConentDay(String autoDay) {
        Log.e("12312", "takedat888888=" + autoDay);
        // Sets use days directly, without the min/max clamp used by updateUseDays.
        takeUsedays.setContent(autoDay + "天");
    }

    public void setAutoUseDays(boolean autoDays) {
        this.autoUseDays = autoDays;
    }

    /**
     * Every listener and the text watcher use this coupon handler. It must be set before
     * initDefaults, whose setText calls reach the watcher.
     */
    private MyReduction reduction;

    public void setMyReduction(MyReduction myReduction) {
        this.reduction = myReduction;
    }
}
