/*
 * Compound view for pill-form dosing: it inflates its layout, binds the input views and keeps them
 * consistent through text watchers. The field perPillWeight, loaded by restoreSavedState from
 * RecipeCache, scales the pill count into a total weight. Changes to count, times or grams run
 * refreshPillInfo, which rewrites the weight tag, sets take days to a 50% default capped at a 70%
 * maximum, and calls getMoney. The clamp methods and checkInputValid are run by callers on demand,
 * and the getters turn the fields into strings and numbers for them. Until restoreSavedState runs,
 * perPillWeight is 0, so every total is 0.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 丸剂服用方法
 */
public class MyPillTakeMedicineWay extends ParentView implements View.OnClickListener {
    @Bind(R.id.llPillWay)
    LinearLayout llPillWay;
    @Bind(R.id.llTakeTime)
    LinearLayout llTakeTime;
    @Bind(R.id.tvPillWay)
    TextView tvPillWay;
    @Bind(R.id.tvTakTime)
    TextView tvTakTime;
    /**
     * Holds the free-text dialog opened by the last take-time option, so its confirm callback can
     * dismiss it; null until that option is chosen.
     */
    private Dialog takeTimeDialog;
    @Bind(R.id.et_tie)
    EditText etTie;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.tvTag2)
    TextView tvTag2;
    @Bind(R.id.etTimes)
    EditText etTimes;
    @Bind(R.id.etUnit)
    EditText etUnit;
    @Bind(R.id.etTakeDays)
    EditText etTakeDays;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;


    private Context context;
    /**
     * Labels for the pill-type dialog, filled in initListeners with the two type constants, water
     * first.
     */
    private List<String> pillWayOptions;

    /**
     * The two labels tvPillWay can show; getPillType and restoreSavedState map them to and from
     * the cache codes WATER and HONEY.
     */
    public static final String WATER_TYPE = "水丸";
    public static final String HONEY_TYPE = "蜜丸";

    /**
     * Weight per pill count, parsed from the cache in restoreSavedState; every total is count ×
     * this value, so it stays 0 before a restore or after one that fails.
     */
    private float perPillWeight;
    /**
     * Prefix of the weight tag while the total weight is under 500 g.
     */
    public static final String WEIGHT_LIMIT_HINT = "药材重量需大于500g";

    public MyPillTakeMedicineWay(Context context) {
        this(context, null);
    }

    public MyPillTakeMedicineWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches the layout, so the views exist before
        // ButterKnife.bind fills the fields; initListeners comes last because it dereferences
        // those fields.
        View rootView = LayoutInflater.from(context).inflate(R.layout.my_pill_way, this, true);
        ButterKnife.bind(this, rootView);
        initListeners();
    }

    /* ===================================================================================
       保存态恢复
       =================================================================================== */

    /**
     * 从缓存中恢复用户之前保存的丸剂数据
     */
    public void restoreSavedState() {
        try {
            // Parsed first so the watchers fired by the setText calls below compute with the
            // cached weight. A missing or non-numeric value throws, jumping to the catch and
            // skipping every later step.
            perPillWeight = Float.parseFloat(RecipeCache.getRecipeWeight(context));

            if (!TextUtils.isEmpty(RecipeCache.getAmount(context))) {
                // Setting the count fires the etTie watcher, which runs refreshPillInfo and may
                // rewrite the days field.
                etTie.setText(RecipeCache.getAmount(context));
            } else {
                etTie.setText("1");
            }

            // Times and unit are restored before the 500 g check and the days default, because
            // both read them.
            restoreTimesAndUnit();

            if (!TextUtils.isEmpty(RecipeCache.getUsageTime(context))) {
                tvTakTime.setText(RecipeCache.getUsageTime(context));
            }

            // Raises the count so the total reaches 500 g, capped at 30. Example: 1 × 120 g = 120
            // g gives ceil(500 / 120) = 5. The divisor is the per-unit weight, and the result is
            // not checked again after the cap.
            int tieInt = Integer.parseInt(etTie.getText().toString());
            float totalWeight = tieInt * perPillWeight;
            if (totalWeight < 500.0F) {
                int minPills = (int) Math.ceil(500.0F / perPillWeight);
                if (minPills > 30) {
                    minPills = 30;
                }
                etTie.setText(String.valueOf(minPills));
            }

            // Runs after the count is final, so a cached day count written here is not overwritten
            // by the adjustTakeDays runs that the count changes above triggered.
            if (!TextUtils.isEmpty(RecipeCache.getTakeDays(context))) {
                etTakeDays.setText(RecipeCache.getTakeDays(context));
            } else {
                // A default of 0 or less, or empty times or unit, leaves the days field as it
                // is.
                int defaultUseDays = getDefaultUseDays();
                if (defaultUseDays > 0 && getTimes() * getUnit() > 0) {
                    etTakeDays.setText(String.valueOf(defaultUseDays));
                }
            }

            // Maps the cache codes back to labels; any other value leaves the type text unchanged.
            if ("HONEY".equals(RecipeCache.getPillType(context))) {
                tvPillWay.setText(HONEY_TYPE);
            } else if ("WATER".equals(RecipeCache.getPillType(context))) {
                tvPillWay.setText(WATER_TYPE);
            }
        } catch (Exception e) {
            // Any failure above lands here; zeroing the weight makes every later total 0, while
            // fields already set keep their values.
            perPillWeight = 0f;
        }
    }

    public void restoreTimesAndUnit() {
        // Expects at least two comma-separated parts, times first and grams second, with digits
        // pulled out of each, e.g. 3次,10g gives 3 and 10.
        String advicePill = RecipeCache.getAdvicePill(context);

        if (!TextUtils.isEmpty(advicePill)) {
            try {
                String[] split = advicePill.split(",");
                // A value with only one part throws an index error, which is caught and leaves
                // both fields as they were.
                int times = Integer.valueOf(TextHelper.extractDigits(split[0]));
                int unit = Integer.valueOf(TextHelper.extractDigits(split[1]));

                // 恢复用户之前选择的服用方法中的那些数据
                etTimes.setText("" + times);
                etUnit.setText("" + unit);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }

        }
    }

    /* ===================================================================================
       入口校验
       =================================================================================== */

    /**
     * 丸剂输入的整体校验
     */
    public boolean checkInputValid(ScrollView scrollView, int scrollY) {
        // Checks run in a fixed order and stop at the first failure, which shows a toast, scrolls
        // scrollView to scrollY and returns false: pill type, count, 500 g minimum, times, grams
        // and days come before take time and the weight tag.
        if ("请选择".equals(tvPillWay.getText().toString())) {
            ToastUtils.showShort(context, "请选择丸剂类型");
            scrollView.smoothScrollTo(0, scrollY);
            return false;
        }
        if (isTieCountEmpty()) {
            ToastUtils.showShort(context, "请填写帖数");
            scrollView.smoothScrollTo(0, scrollY);
            return false;
        }
        // An empty count would give 0 here, but the emptiness check above returns first.
        if (getTotalWeight() < 500.0F) {
            ToastUtils.showShort(context, getResources().getString(R.string.weightNeedThanFiveHundredGrams));
            scrollView.smoothScrollTo(0, scrollY);
            return false;
        }
        if (isTimesEmpty()) {
            ToastUtils.showShort(context, "请选择每天服用次数");
            scrollView.smoothScrollTo(0, scrollY);
            return false;
        }
        if (isUnitEmpty()) {
            ToastUtils.showShort(context, "请选择每天服用克数");
            scrollView.smoothScrollTo(0, scrollY);
            return false;
        }
        if (isTakeDaysEmpty()) {
            ToastUtils.showShort(context, "请选择服用天数");
            scrollView.smoothScrollTo(0, scrollY);
            return false;
        }
        // Take time is only required while its row is visible.
        if (llTakeTime.getVisibility() == VISIBLE) {
            if ("请选择".equals(tvTakTime.getText().toString())) {
                ToastUtils.showShort(context, "请选择服用时间");
                scrollView.smoothScrollTo(0, scrollY);
                return false;
            }
        }
        // Rejects only when the tag text equals the hint exactly.
        if (WEIGHT_LIMIT_HINT.equals(tvTag.getText().toString())) {
            ToastUtils.showShort(context, "丸剂药材总重量小于500g:丸剂制作需500g以上药材");
            scrollView.smoothScrollTo(0, scrollY);
            return false;
        }

        return true;
    }

    /* ===================================================================================
       初始化与监听
       =================================================================================== */

    private void initListeners() {
        pillWayOptions = new ArrayList<>();
        pillWayOptions.add(WATER_TYPE);
        pillWayOptions.add(HONEY_TYPE);

        // Both rows route to onClick, which tells them apart by view id.
        llPillWay.setOnClickListener(this);
        llTakeTime.setOnClickListener(this);

        tvPillWay.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                getMoney();
            }
        });

        // The exact text "0" is rewritten to "1", and values over 30 to "30". Each rewrite fires
        // this watcher again with the new text, which then takes the refresh branch, so
        // refreshPillInfo runs once per accepted value.
        etTie.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String countStr = s.toString();
                if ("0".equals(countStr)) {
                    etTie.setText("1");
                    etTie.setSelection(1);
                    ToastUtils.showShort(context, "帖数至少为1帖");
                } else if (!TextUtils.isEmpty(countStr)) {
                    int count = Integer.parseInt(s.toString());
                    if (count > 30) {
                        etTie.setText("30");
                        etTie.setSelection(2);
                        ToastUtils.showShort(context, getResources().getString(R.string.max_count));
                    } else {
                        refreshPillInfo();
                    }
                }
            }
        });

        // Empty times or grams skip the refresh, so clearing a field leaves the tag and days
        // showing their last values.
        etTimes.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    refreshPillInfo();
                }
            }
        });

        etUnit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    refreshPillInfo();
                }
            }
        });

        // Only the weight tag is refreshed here: adjustTakeDays writes this field, so calling it
        // from this watcher would fire the watcher again.
        etTakeDays.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    updateWeightTag();
                }
            }
        });

        // Like the pill-type watcher, a new take time only calls getMoney.
        tvTakTime.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                getMoney();
            }
        });
    }

    /* ===================================================================================
       可对外提供的手动校正方法
       =================================================================================== */

    /**
     * 极端帖数校正
     */
    public void clampPillCount() {
        // Empty text is left alone; over 30 is reset with a long toast and the cursor placed at
        // the end.
        if (!TextUtils.isEmpty(etTie.getText().toString())) {
            if (Integer.parseInt(etTie.getText().toString()) > 30) {
                ToastUtils.showLong(context, "丸剂帖数最多为30帖，已为您重置");
                etTie.setText(String.valueOf(30));
                etTie.setSelection(etTie.getText().toString().length());
            }
        }
    }

    /**
     * 每日服用次数校正 1 ~ 5 次
     */
    public void clampTimesPerDay() {
        // Below 1 becomes 1 and above 5 becomes 5, e.g. 0 → 1, 7 → 5; values in range are
        // untouched.
        if (!TextUtils.isEmpty(etTimes.getText().toString())) {
            int times = Integer.parseInt(etTimes.getText().toString());
            if (times < 1) {
                etTimes.setText("1");
                etTimes.setSelection(etTimes.getText().length());
                ToastUtils.showLong(context, "每天服用次数最少为1次,已为您重置");
            } else if (times > 5) {
                etTimes.setText("5");
                etTimes.setSelection(etTimes.getText().length());
                ToastUtils.showLong(context, "每天服用次数最多为5次,已为您重置");
            }
        }
    }

    /**
     * 每次服用克数校正 5 ~ 30 g
     */
    public void clampUnitGrams() {
        // Same pattern over 5–30 g: 3 → 5, 40 → 30.
        if (!TextUtils.isEmpty(etUnit.getText().toString())) {
            int unit = Integer.parseInt(etUnit.getText().toString());
            if (unit < 5) {
                etUnit.setText("5");
                etUnit.setSelection(etUnit.getText().length());
                ToastUtils.showLong(context, "每次服用克数最小值应为5g,已为您重置");
            } else if (unit > 30) {
                etUnit.setText("30");
                etUnit.setSelection(etUnit.getText().length());
                ToastUtils.showLong(context, "每次服用克数最大值应为30g,已为您重置");
            }
        }
    }

    /**
     * 用药天数校正
     */
    public void clampTakeDays() {
        if (!TextUtils.isEmpty(etTakeDays.getText().toString())) {
            if (!TextUtils.isEmpty(etTie.getText().toString())) {
                String tieText = etTie.getText().toString();
                int takeDays = Integer.parseInt(etTakeDays.getText().toString());
                // Example: 2 counts at 300 g give 600 g; with 3 doses of 10 g a day (30 g), max is
                // floor(420 / 30) = 14 and min is ceil(180 / 30) = 6, so 20 becomes 14 and 4
                // becomes 6.
                int maxTakeDays = getMaxTakeDays(tieText, perPillWeight);
                int minTakeDays = getMinTakeDays(tieText, perPillWeight);
                if (takeDays > maxTakeDays) {
                    ToastUtils.showShort(context, "最大服用天数为" + maxTakeDays + "天,已为您重置");
                    etTakeDays.setText(String.valueOf(maxTakeDays));
                }
                // Compares the original takeDays, not a value written by the max branch above.
                if (takeDays < minTakeDays) {
                    ToastUtils.showShort(context, "最小服用天数为" + minTakeDays + "天,已为您重置");
                    etTakeDays.setText(String.valueOf(minTakeDays));
                }
            }
        }
    }

    /* ===================================================================================
       状态判定 & 取值
       =================================================================================== */

    /**
     * 判断「丸剂类型」是否尚未选择
     */
    public boolean isPillWayUnset() {
        // Both empty text and the placeholder count as unset.
        return TextUtils.isEmpty(tvPillWay.getText().toString())
                || "请选择".equals(tvPillWay.getText().toString());
    }

    public String getPillType() {
        String pillType = "";
        // The placeholder or any other label yields an empty string.
        if (!TextUtils.isEmpty(tvPillWay.getText().toString())) {
            if (WATER_TYPE.equals(tvPillWay.getText().toString())) {
                pillType = "WATER";
            } else if (HONEY_TYPE.equals(tvPillWay.getText().toString())) {
                pillType = "HONEY";
            }
        }
        return pillType;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPillWay:
                // The chosen label goes into tvPillWay, whose watcher then calls getMoney.
                ConfirmDialog.showOptionDialog(context, pillWayOptions, "选择丸剂类型", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int position) {
                        tvPillWay.setText(option);
                    }
                });
                break;
            case R.id.llTakeTime:
                final List<String> takeTimeOptions = Arrays.asList(new String[]{"饭后半小时服用",
                        "饭前半小时服用", "空腹服用", "睡前服用", "晨起服用", "其他"});
                ConfirmDialog.showOptionDialog(context, takeTimeOptions, "选择服用时间",
                        true, true,
                        new OptionCallback() {
                            @Override
                            public void onOption(String option, int position) {
                                // The last option opens a free-text dialog instead of being used
                                // as the take time.
                                if ("其他".equals(option)) {
                                    takeTimeDialog = ConfirmDialog.showInputDialog(context, "服用时间", "取消",
                                            "确定", "", false, new ConfirmDialog.InputDialogListener() {
                                                @Override
                                                public void onConfirm(String str) {
                                                    // Empty input shows a toast and keeps the dialog
                                                    // open; it is dismissed only after a non-empty value
                                                    // is stored.
                                                    if (TextUtils.isEmpty(str)) {
                                                        ToastUtils.showShort(context, "请输入服用时间");
                                                    } else {
                                                        tvTakTime.setText(str);

                                                        if (takeTimeDialog != null && takeTimeDialog.isShowing()) {
                                                            takeTimeDialog.dismiss();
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
        // Raw count text, possibly empty; getTimeRe returns the same text.
        return etTie.getText().toString();
    }

    public String getTime() {
        // The placeholder and empty text both map to an empty string.
        String takeTime = tvTakTime.getText().toString();
        if ("请选择".equals(takeTime)) {
            return "";
        }
        if (TextUtils.isEmpty(takeTime)) {
            return "";
        }
        return takeTime;
    }

    public String getDecoctWay() {
        // Builds the dosing text straight from the two fields, e.g. 3 and 10 give 每日3次,每次10g;
        // empty fields leave gaps in it.
        return "每日" + etTimes.getText().toString() + "次" + ",每次" + etUnit.getText().toString() + "g";
    }

    public String getTimeRe() {
        return etTie.getText().toString();
    }

    public String getIsDecList() {
        return "2";
    }


    /* ===================================================================================
       帖数 / 次数 / 克数 的空状态判定
       =================================================================================== */

    public boolean isTieCountEmpty() {
        return TextUtils.isEmpty(etTie.getText().toString());
    }

    public boolean isTimesEmpty() {
        return TextUtils.isEmpty(etTimes.getText().toString());
    }

    public boolean isUnitEmpty() {
        return TextUtils.isEmpty(etUnit.getText().toString());
    }

    public boolean isTakeDaysEmpty() {
        return TextUtils.isEmpty(etTakeDays.getText().toString());
    }

    /**
     * 判断「服用时间」可见时是否尚未选择
     */
    public boolean isTakeTimeUnset() {
        // The same rule checkInputValid applies to take time: a hidden row never counts as unset.
        return llTakeTime.getVisibility() == VISIBLE
                && "请选择".equals(tvTakTime.getText().toString());
    }

    /* ===================================================================================
       提供数值 / 字符串的取值方法
       =================================================================================== */

    public Float getTimes() {
        // Returns 0 for empty text, so callers can test times × unit > 0 instead of checking
        // emptiness.
        float times = 0;
        String timesString = etTimes.getText().toString().trim();
        if (!TextUtils.isEmpty(timesString)) {
            // '1次' -> 匹配出1
            times = Float.parseFloat(TextHelper.extractDigits(timesString));
        }
        return times;
    }

    public Float getUnit() {
        float unit = 0;
        String unitString = etUnit.getText().toString().trim();
        if (!TextUtils.isEmpty(unitString)) {
            // '2g' -> 匹配出2
            unit = Float.parseFloat(TextHelper.extractDigits(unitString));
        }
        return unit;
    }

    /**
     * Trims and extracts digits, unlike getTakeDays, which returns the raw text.
     */
    public int getUseDays() {
        int useDays = 0;
        String useDaysString = etTakeDays.getText().toString().trim();
        if (!TextUtils.isEmpty(useDaysString)) {
            // '7天' -> 匹配出7
            useDays = Integer.parseInt(TextHelper.extractDigits(useDaysString));
        }
        return useDays;
    }

    /**
     * 取服用天数（原始字符串）
     */
    public String getTakeDays() {
        return etTakeDays.getText().toString();
    }

    /* ===================================================================================
       重量标签 / 联动计算
       =================================================================================== */

    /**
     * 帖数/次数/克数变化后,刷新重量标签、服用天数和金额
     */
    private void refreshPillInfo() {
        // The tag runs first, then days, then getMoney. When the total reaches 500 g, the tag step
        // builds the dose hint from the days field before adjustTakeDays changes it; the days
        // change then reruns updateWeightTag through its watcher.
        updateWeightTag();
        adjustTakeDays();
        getMoney();
    }

    /**
     * 刷新重量标签
     */
    public void updateWeightTag() {
        String tieText = etTie.getText().toString();
        if (!TextUtils.isEmpty(tieText)) {
            // Below 500 g the tag shows the hint with the current weight and getMoney runs.
            // Otherwise it shows the weight and 70% of it as maximum output, e.g. 600 g → 420.00
            // g, and refreshes the dose hint.
            int tieInt = Integer.parseInt(tieText);
            float totalWeight = tieInt * perPillWeight;
            if (totalWeight < 500.0F) {
                tvTag.setText(WEIGHT_LIMIT_HINT + ",当前重量" + getTotalWeightStr() + "g");
                getMoney();
            } else {
                int tieInt2 = Integer.parseInt(etTie.getText().toString());
                float totalWeight2 = tieInt2 * perPillWeight;
                float maxWeight = totalWeight2 * 7.0F / 10.0F;
                tvTag.setText("药材重量" + DecimalUtil.formatTwoDecimals(totalWeight) + "g," +
                        "最大出丸量" + DecimalUtil.formatTwoDecimals(maxWeight) + "g");
                updateDoseHint();
            }
        }
    }

    /**
     * 根据帖数/次数/克数实时调整服用天数
     */
    public void adjustTakeDays() {
        String tieText = etTie.getText().toString();
        // Sets days to the 50% default capped at the 70% maximum: default 10 with max 14 keeps 10,
        // and default 10 with max 8 writes 8. An empty count gives a default of 0, which is
        // written.
        int maxTakeDays = getMaxTakeDays(tieText, perPillWeight);
        if (maxTakeDays > 0) {
            int defaultUseDays = getDefaultUseDays();
            if (maxTakeDays < defaultUseDays) {
                etTakeDays.setText(String.valueOf(maxTakeDays));
            } else {
                etTakeDays.setText(String.valueOf(defaultUseDays));
            }
        }
    }

    public int getMinTakeDays(String tieText, float perPillWeight) {
        // Minimum days use up 30% of the total weight at the daily dose, rounded up. An empty
        // count or zero times or grams give 1, and the result is never below 1.
        int minTakeDays = 1;
        if (!TextUtils.isEmpty(tieText)) {
            int tieInt = Integer.parseInt(tieText);
            float totalWeight = tieInt * perPillWeight;
            float times = getTimes();
            float unit = getUnit();
            if (times > 0 && unit > 0) {
                double totalNeedRaw = totalWeight * 0.3;
                float dayNeed = times * unit;
                minTakeDays = (int) Math.ceil(totalNeedRaw / dayNeed);
            }
        }
        return minTakeDays < 1 ? 1 : minTakeDays;
    }

    public int getMaxTakeDays(String tieText, float perPillWeight) {
        // Maximum days fit within 70% of the total weight, rounded down, with the same fallback
        // and the same floor of 1.
        int maxTakeDays = 1;
        if (!TextUtils.isEmpty(tieText)) {
            int tieInt = Integer.parseInt(tieText);
            float totalWeight = tieInt * perPillWeight;
            float times = getTimes();
            float unit = getUnit();
            if (times > 0 && unit > 0) {
                double maxWeight = totalWeight * 0.7;
                float dayNeed = times * unit;
                maxTakeDays = (int) Math.floor(maxWeight / dayNeed);
            }
        }
        return maxTakeDays < 1 ? 1 : maxTakeDays;
    }

    public Float getTotalWeight() {
        // An empty count gives 0; no rounding is applied.
        float totalWeight = 0;
        if (!TextUtils.isEmpty(etTie.getText().toString())) {
            totalWeight = Integer.parseInt(etTie.getText().toString()) * perPillWeight;
        }
        return totalWeight;
    }

    public String getTotalWeightStr() {
        String formatWeight = "";
        float totalWeight = getTotalWeight();
        // Always two decimals, e.g. 120 → 120.00.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        formatWeight = decimalFormat.format(totalWeight);
        return formatWeight;
    }

    public int getDefaultUseDays() {
        String tieText = etTie.getText().toString();
        // Half the total weight divided by times × grams, rounded up: 600 g at 30 g a day gives
        // ceil(300 / 30) = 10. With a positive total, zero times or grams make the double division
        // infinite, which the int cast turns into Integer.MAX_VALUE; an empty count returns 0.
        int defaultUseDays = 0;
        if (!TextUtils.isEmpty(tieText)) {
            int tieInt = Integer.parseInt(tieText);
            float totalWeight = tieInt * perPillWeight;
            double defaultDrawWeight = totalWeight * 0.5;
            defaultUseDays = (int) Math.ceil(defaultDrawWeight / (getTimes() * getUnit()));
        }
        return defaultUseDays;
    }

    /**
     * 每次服用颗数 + 预计出丸总量 文本
     */
    public void updateDoseHint() {
        String timesString = etTimes.getText().toString();
        String unitString = etUnit.getText().toString();
        String daysString = etTakeDays.getText().toString();

        // All three fields are needed; if any is empty, the previous hint stays in place.
        if (TextUtils.isEmpty(timesString) || TextUtils.isEmpty(unitString) || TextUtils.isEmpty(daysString)) {
            return;
        }

        // Parsed directly, so these fields must hold bare digits here, unlike getTimes, which
        // extracts them.
        int times = Integer.parseInt(timesString);
        int unit = Integer.parseInt(unitString);
        int days = Integer.parseInt(daysString);

        // Example: 3 times × 10 g × 10 days gives 300 g in total, and 10 g per dose gives 100
        // pills.
        int totalTake = times * unit * days;
        int eachTake = unit * 10;  //一克约10颗
        tvTag2.setText("每次服用约" + eachTake + "颗,出丸量约" + totalTake + "g" + "±5%");
    }
}
