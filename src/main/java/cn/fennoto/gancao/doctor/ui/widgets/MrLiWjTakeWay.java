/*
 * A form widget for choosing how a pill-type prescription is taken: times per day, grams per dose
 * and number of days, plus a take-time selector. Each row opens a RollerDialog scroll picker, and
 * picking a value writes its text into a TextView. Those TextViews are the state that later
 * calculations parse back into numbers. The total herb weight is the tieshu count, read from the
 * MrLiTieshu set by setTieshu, times unitWeight. The days are capped at 70% of that weight divided
 * by the daily use. setTieshu must be called before a row is clicked or a weight method runs.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.content.Context;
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
import cn.fennoto.gancao.doctor.ui.adapter.TimesAdapter;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class MrLiWjTakeWay extends RelativeLayout implements View.OnClickListener {
    private Context context;
    @Bind(R.id.rl_per_day)
    RelativeLayout rl_per_day;
    @Bind(R.id.rl_per_ci)
    RelativeLayout rl_per_ci;
    @Bind(R.id.rl_take_days)
    RelativeLayout rl_take_days;
    @Bind(R.id.tv_day_count)
    TextView tv_day_count;
    @Bind(R.id.tv_ci_count)
    TextView tv_ci_count;
    @Bind(R.id.tv_days)
    TextView tv_days;

    private RollerDialog dayPopup;
    private RollerDialog dosePopup;
    private RollerDialog daysPopup;

    private List<String> dayCountOptions; // 每天服用次数
    private List<String> doseOptions; // 每次服用剂量
    private List<String> useDayOptions; // 服用天数

    private TimesAdapter dayCountAdapter;
    private TimesAdapter doseAdapter;
    private TimesAdapter dayAdapter;

    /**
     * Grams per tieshu unit, parsed once in initData from the cached recipe weight. It is 0 when
     * the cached value cannot be parsed, which makes every total weight 0.
     */
    private float unitWeight;

    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    @Bind(R.id.tv_tip1)
    TextView tv_tip1;
    @Bind(R.id.tv_tip2)
    TextView tv_tip2;
    @Bind(R.id.take_time)
    MrLiTakeTime mTakeTime;

    public MrLiWjTakeWay(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated and bound before initData, because initData attaches listeners to the
     * bound rows. The context must be an Activity, since the days dialog built during construction
     * casts it.
     */
    public MrLiWjTakeWay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        bindViews();
        initData();

    }

    private void bindViews() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_take_way_wanji, this, true));
    }

    private void initData() {
        try {
            unitWeight = Float.parseFloat(RecipeCache.getRecipeWeight(context));
        } catch (Exception e) {
            unitWeight = 0f;
        }


        rl_per_day.setOnClickListener(this);
        rl_per_ci.setOnClickListener(this);
        rl_take_days.setOnClickListener(this);

        dayCountOptions = new ArrayList<>();
        doseOptions = new ArrayList<>();
        useDayOptions = new ArrayList<>();

        // Picker entries carry their unit in the text: 1次 to 5次, 1g to 30g and 1天 to 30天. getDay,
        // getCi and getUseDays later strip the unit back to digits.
        int i;
        // 初始化PICKER中的待选项
        for (i = 1; i <= 5; i++) {
            dayCountOptions.add(i + "次");
        }
        for (i = 1; i <= 30; i++) {
            doseOptions.add(i + "g");
        }
        for (i = 1; i <= 30; i++) {
            useDayOptions.add(i + "天");
        }

        // 设置3种PICK选择的选项
        dayCountAdapter = new TimesAdapter(context, dayCountOptions);
        doseAdapter = new TimesAdapter(context, doseOptions);
        dayAdapter = new TimesAdapter(context, useDayOptions);
        initDaysPicker();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_per_day:
                // The per-day and per-dose dialogs are created on the first click and then reused;
                // build() and the title are applied again on every show.
                if (dayPopup == null) {
                    dayPopup = new RollerDialog((Activity) context, dayCountAdapter);
                    dayPopup.setItemListener(new RollerDialog.ItemClickListener() {
                        @Override
                        public void onItemClick2(int position) {
                            tv_day_count.setText(dayCountOptions.get(position));
                            checkUseDays();
                            //更新每天次数控件后更新总重量
                            updateTip();
                        }
                    });
                }
                dayPopup.build().setTitle("每天服用").show();
                break;
            case R.id.rl_per_ci:
                if (dosePopup == null) {
                    dosePopup = new RollerDialog((Activity) context, doseAdapter);
                    dosePopup.setItemListener(new RollerDialog.ItemClickListener() {
                        @Override
                        public void onItemClick2(int position) {
                            tv_ci_count.setText(doseOptions.get(position));
                            //更新每次服用剂量控件后更新服用天数
                            checkUseDays();
                            //更新每次服用剂量控件后更新总重量
                            updateTip();
                        }
                    });
                }
                dosePopup.build().setTitle("每次服用").show();
                break;
            case R.id.rl_take_days:
                String tieshu = this.tieshu.getTieshu();
                if (TextUtils.isEmpty(tieshu)) {
                    return;
                }
                //如果帖数不为空，计算出服用天数并显示对应的滚动选择内容
                //将服用天数加入可选范围
                int maxDays = calcMaxDays(tieshu, unitWeight);

                // The days list is rebuilt as 1天 up to maxDays. When maxDays is 0, because the
                // per-day or per-dose value is not set, the previous list is kept; at first that
                // list runs from 1 to 30 days.
                if (maxDays > 0) {
                    useDayOptions.clear();
                    for (int i = 1; i <= maxDays; i++) {
                        useDayOptions.add(i + "天");
                    }

                }

                dayAdapter.notifyDataSetChanged();
                // daysPopup is not null here, because initDaysPicker creates it in the
                // constructor.
                daysPopup.show();
                break;
        }
    }

    /**
     * Creates the days dialog only once. Its listener reads the picked position from
     * useDayOptions, so the positions must match what dayAdapter shows.
     */
    public void initDaysPicker() {
        if (daysPopup == null) {
            daysPopup = new RollerDialog((Activity) context, dayAdapter);
            daysPopup.setItemListener(new RollerDialog.ItemClickListener() {
                @Override
                public void onItemClick2(int position) {
                    String days = useDayOptions.get(position);
                    tv_days.setText(days);
                    int intdays = Integer.parseInt(days.replace("天", ""));

                    updateTip();

                }
            });
        }
        daysPopup.build().setTitle("服用天数");
    }


    /**
     * 毎天次数、毎次剂量修改后服用天数要重新算
     */
    private void checkUseDays() {
        // Returns early when a tieshu is set but tieshu times unitWeight is under 500 g, so the
        // days text stays as it is.
        String tieshu = this.tieshu.getTieshu();
        if (!TextUtils.isEmpty(tieshu)) {
            int t = Integer.parseInt(tieshu);
            if (t * unitWeight < 500) {
                return;
            }
        }

        String days = "";
        if (!TextUtils.isEmpty(tv_days.getText().toString())) {
            days = tv_days.getText().toString().replace("天", "");
        }

        //帖数不为空并且不是显示“需要500g”的时候
        if (!TextUtils.isEmpty(tieshu) && !weightWarning.equals(tv_days.getText().toString())) {
            // Clamps the days after the per-day or per-dose value changed. At 500 g, 3 times a day
            // and 10 g each, maxDays is 11, so 20天 becomes 11天 while 8天 is kept. An empty days
            // text becomes 0天.
            int maxDays = calcMaxDays(tieshu, unitWeight);
            if (maxDays > 0) {
                if (!TextUtils.isEmpty(days)) {
                    // 超过最大天数时，服用天数改成最大天数
                    if (maxDays < Integer.parseInt(days)) {
                        tv_days.setText(maxDays + "天");
                    }
                } else {
                    tv_days.setText("0天");
                }
            }
        }
    }

    /**
     * getUseDays, getTakeDays, updateTip and checkUseDays compare the days field with this text
     * before reading that field as a number.
     */
    public static final String weightWarning = "药材重量需大于500g";

    /**
     * 根据药材总重量填入推荐的服用天数
     */
    public void autoFillDays() {
        // Picks a suggestion by total weight: under 500 g shows the warning, under 1000 g suggests
        // 15 days, under 2000 g 30 days, and above that 45 days. The suggestion is capped by
        // calcMaxDays when that value is positive. For example, 10 tieshu of 120 g at 3 times of
        // 10 g gives 1200 g, a suggestion of 30 and a cap of 28, so 28天 is shown.
        String tieshu = this.tieshu.getTieshu();
        //帖数不为空
        if (TextUtils.isEmpty(tieshu)) return;


        float tweight = Integer.parseInt(tieshu) * unitWeight;

        int maxDays = calcMaxDays(tieshu, unitWeight);

        if (tweight < 500) {
            tv_days.setText(weightWarning);
            return;
        } else if (tweight >= 500 && tweight < 1000) {
            if (maxDays <= 0) {
                tv_days.setText(15 + "天");
            } else {
                setUseDaysText(15, maxDays);
            }
            return;
        } else if (tweight >= 1000 && tweight < 2000) {
            if (maxDays <= 0) {
                tv_days.setText(30 + "天");
            } else {
                setUseDaysText(30, maxDays);
            }
            return;
        } else {
            if (maxDays <= 0) {
                tv_days.setText(45 + "天");
            } else {
                setUseDaysText(45, maxDays);
            }
        }
    }

    /**
     * 根据帖数、单帖重量计算总重量
     */
    public Float getTotalWeight() {

        String tieshu = this.tieshu.getTieshu();

        //帖数不为空
        if (TextUtils.isEmpty(tieshu)) return 0f;


        return Integer.parseInt(tieshu) * unitWeight;
    }


    /**
     * Returns 0 when tieshu is empty, or when the per-day or per-dose field is empty or 0.
     * Integer.parseInt throws if tieshu is not a whole number.
     */
    public int calcMaxDays(String tieshu, float unit) {
        if (TextUtils.isEmpty(tieshu)) return 0;

        float weight = Integer.parseInt(tieshu) * unit;

        float day = getDay();
        float ci = getCi();

        if (day <= 0 || ci <= 0) return 0;

        // Only 70% of the weight counts, divided by the grams used per day and truncated. For
        // example, 500 g at 3 times of 10 g gives 350 / 30 = 11.67, so 11 days.
        double tmp = weight * 0.7 / (day * ci);

        //计算最大服用天数
        int maxDays = (int) (tmp);

        return maxDays;
    }
    /**
     * Parses the digits that TextHelper.extractDigits takes from the text, so 3次 becomes 3.0. An
     * empty field gives 0.
     */
    public Float getDay() {
        String dayStr = tv_day_count.getText().toString().trim();
        return !TextUtils.isEmpty(dayStr) ? Float.parseFloat(TextHelper.extractDigits(dayStr)) : 0f;
    }
    public int getUseDays() {
        String daysStr = tv_days.getText().toString().trim();
        return !TextUtils.isEmpty(daysStr) && !weightWarning.equals(daysStr) ? Integer.parseInt(TextHelper.extractDigits(daysStr)) : 0;
    }
    public Float getCi() {
        String ciStr = tv_ci_count.getText().toString().trim();
        return !TextUtils.isEmpty(ciStr) ? Float.parseFloat(TextHelper.extractDigits(ciStr)) : 0f;
    }

    /**
     * 服药天数计算
     */
    public void setUseDaysText(int day, int maxDays) {
        //如果最大限制天数小于推荐天数，写入最大天数,否则写入推荐天数
        if (day > maxDays) {
            // The suggested count is used unless it exceeds the maximum: (30, 28) shows 28天, while
            // (15, 28) shows 15天.
            tv_days.setText(maxDays + "天");
        } else {
            tv_days.setText(day + "天");
        }
    }

    /**
     * Sibling widgets supplied by the caller. Every weight calculation starts from tieshu, while
     * timeRe is only stored.
     */
    private MrLiTimeRe timeRe;
    private MrLiTieshu tieshu;

    public void setTimeRe(MrLiTimeRe timeRe) {
        this.timeRe = timeRe;
    }

    public void setTieshu(MrLiTieshu tieshu) {
        this.tieshu = tieshu;
    }

    /**
     * 更新说明，显示药材重量等
     */
    public void updateTip() {
        // Hides the tip when tieshu or the days text is empty, or when the days field shows the
        // warning. Otherwise tv_tip1 shows the total weight and tv_tip2 shows days × per-day ×
        // per-dose. For example, 28 days at 3 times of 10 g gives 840.0g±5%.
        String tieshu = this.tieshu.getTieshu();
        String days = tv_days.getText().toString().trim();
        if (
                TextUtils.isEmpty(tieshu)   //帖数为空
                        || TextUtils.isEmpty(days) //服用天数为空   //隐藏提示
                        || weightWarning.equals(days) //需要大于500g
                ) {
            ll_tip.setVisibility(GONE);
            return;
        }
        ll_tip.setVisibility(VISIBLE);

        float tw = Integer.parseInt(tieshu) * unitWeight;
        float day = getDay();
        float ci = getCi();

        float weight = Float.parseFloat(TextHelper.extractDigits(days)) * day * ci;
        tv_tip1.setText("药材重量" + tw + "g");
        tv_tip2.setText(weight + "g" + "±5%");
    }

    /**
     * Returns an empty string for an empty field, the warning text unchanged, or else only the
     * digits, so 28天 gives 28.
     */
    public String getTakeDays() {
        return !TextUtils.isEmpty(tv_days.getText().toString().trim()) ?
                (weightWarning.equals(tv_days.getText().toString().trim()))?weightWarning:TextHelper.extractDigits(tv_days.getText().toString().trim())
                : "";
    }

    /**
     * Builds text such as 每天3次,每次10g, adding the unit when a field lacks it. It returns an empty
     * string unless both fields have text.
     */
    public String getAdvice() {
        String advice = "";
        String dayCount = tv_day_count.getText().toString();
        if (!TextUtils.isEmpty(dayCount)) {
            if (!dayCount.contains("次")) dayCount += "次";
        }
        String ci = tv_ci_count.getText().toString();
        if (!TextUtils.isEmpty(ci)) {
            if (!ci.contains("g")) ci += "g";
        }
        if (!TextUtils.isEmpty(dayCount) && !TextUtils.isEmpty(ci)) {
            advice = "每天" + dayCount + "," + "每次" + ci;
        }
        return advice;
    }




    public String getTakeTime() {
        return mTakeTime.getTime();
    }

    public void resetTakeTime() {
        mTakeTime.restoreSelection();
    }
    public void reset() {

    }



}
