/*
 * Drives the usage form for a pill dosage form: the tie count in etTie, the pill size radio group,
 * times per day, pills per time, days of use and time of taking. refreshContent restores these
 * values from RecipeCache. After that, the etTie text watcher, the size radio listener and the
 * click dialogs recompute the form from the shared fields gramPerPill, specification and
 * unitOptions. Total weight is the tie count times gramPerPill. Below 500 g the selectors are
 * hidden and a tip is shown; otherwise unitOptions caps pills per time and updateUsageTip writes
 * pill-count and day ranges into tvTag2. setMyReduction must be called before any count change or
 * selector click, since both clear its coupon.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.ShakeAnimations;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyHorizontalView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.VerticalCenterImageSpan;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 大蜜丸的服用方式。
 */

public class MyBigPillTakeWay extends ParentView implements MyHorizontalView.OnTittleClickListener{
    private Context context;
    /**
     * The first etTie text change sets only this flag. Every later change also sets
     * bigPillTieChanged, so the first change, even a setText made by refreshContent, is not
     * counted as a tie change.
     */
    public boolean edited = false;
    public boolean bigPillTieChanged = false;
    String prefix = "b/12";//显示时被提示图标替换
    /**
     * Stays empty until a size is chosen, then holds the checked radio's label, such as 6g. Other
     * methods read its first character or strip the g, so each label must be one digit followed by
     * g.
     */
    private   String  specification ="";
    /**
     * checkWeight sets this just before it raises the count. The etTie watcher then shows the
     * auto-added message once and clears the flag.
     */
    private Boolean autoAdded=false;
    @Bind(R.id.pillType)MyHorizontalView pillType;
    @Bind(R.id.takeDays)MyHorizontalView takeDays;
    @Bind(R.id.takeUnit)MyHorizontalView takeUnit;
    @Bind(R.id.takeUsedays)MyHorizontalView takeUsedays;
    @Bind(R.id.takeTimes)MyHorizontalView takeTimes;
    @Bind(R.id.et_tie)EditText etTie;
    @Bind(R.id.tvTag)TextView tvTag;
    @Bind(R.id.tvTag2)TextView tvTag2;
    @Bind(R.id.tvTie)TextView tvTie;
    @Bind(R.id.llPillAdvice)LinearLayout llPillAdvice;
    public static final String weightHint ="药材重量需大于500g";

    private List<String> timesOptions;
    private List<String> unitOptions;
    private List<String> useDayOptions;
    private Dialog dialog;
    private TextView tipView;
    private RadioGroup  gramGroup;
    private RadioButton  radio3g;
    private RadioButton  radio6g;
    private   RadioButton radio9g;
    /**
     * Weight per tie, read from RecipeCache in refreshContent. Every total weight in this class is
     * the integer tie count times this value, and it stays 0 until refreshContent has parsed it.
     */
    private float gramPerPill ;
    private TextView useModeTitle;
    private  String pillName;
    private View bigPillView;
    private MyReduction  reduction;
    public MyBigPillTakeWay(Context context) {
        this(context,null);
    }

    /**
     * initViews inflates and binds the layout before setListeners runs, because setListeners needs
     * the bound selectors and the radio group to be non-null.
     */
    public MyBigPillTakeWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setListeners();
    }


    public void refreshContent(){
        try {
            // Any exception anywhere in this method is swallowed, so a failure leaves the form
            // restored only up to that point.
            pillName=RecipeCache.getStorageAllMoney(context);
            gramPerPill= Float.parseFloat(RecipeCache.getRecipeWeight(context));//每帖药材重量(g)

            // With no cached content, every usage view is hidden and nothing else is restored.
            if(TextUtils.isEmpty(RecipeCache.getContent(context))){
                llPillAdvice.setVisibility(GONE);
                takeTimes.setVisibility(GONE);
                bigPillView.setVisibility(GONE);
                tipView.setVisibility(VISIBLE);
                tipView.setText("请先添加药材");
                return;
            }

            // Stops when neither the field nor the cache holds a count, because checkWeight below
            // parses etTie as an integer.
            if(TextUtils.isEmpty(etTie.getText().toString())&&TextUtils.isEmpty(RecipeCache.getAmount(context))){
                tipView.setVisibility(VISIBLE);
                tipView.setText("请先填写帖数");
                return;
            }

                bigPillView.setVisibility(VISIBLE);
                tipView.setVisibility(GONE);
                llPillAdvice.setVisibility(VISIBLE);
                timesOptions = new ArrayList<>();
                unitOptions = new ArrayList<>();
                useDayOptions = new ArrayList<>();
            // Builds the options 1次 to 5次. Other code reads only the first character of the chosen
            // value, which is a single digit for each of these options.
            for (int i = 1; i <=5 ; i++) {
                timesOptions.add(i+"次");
            }

            //帖数
            if(!TextUtils.isEmpty(RecipeCache.getAmount(context))){
                // setText fires the etTie watcher, which calls reduction.clearCoupon and updates
                // the edited flags, so the reduction must already be set at this point.
                etTie.setText(RecipeCache.getAmount(context));
            }
            // Runs after the cached count is in etTie and may raise it so the total reaches 500 g.
            checkWeight();

            //重量规格设置
            String weight = RecipeCache.getSpecification(context);
            if(!TextUtils.isEmpty(weight)){
                if(weight.equals("3g")){
                    // RadioGroup.check fires the size listener only when the checked id changes.
                    // The assignment on the next line also covers the case where that size is
                    // already checked.
                    gramGroup.check(R.id.gram3);
                    specification ="3g";
                }else if (weight.equals("6g")){
                    gramGroup.check(R.id.gram6);
                    specification= "6g";
                }else if (weight.equals("9g")){
                    gramGroup.check(R.id.gram9);
                    specification ="9g";
                }
            }


            //每日服用次数、每次颗数
            if(!TextUtils.isEmpty(RecipeCache.getAdviceMi(context))){
                restoreTakeCounts();
            }else{
                // Defaults used when no advice is cached: three times a day, one pill each time.
                takeDays.setContent("3次");
                takeUnit.setContent("1颗");
            }
            // Rebuilds the options from the current count, times per day and size. With a size
            // chosen and no option left, pills per time becomes 0颗; otherwise getAlter clamps it
            // to the largest option.
            updateUnitOptions();
            if(!specification.equals("")){
                if (unitOptions.size()==0){
                    takeUnit.setContent("0颗");
                }else {
                    getAlter();
                }
            }else {
                getAlter();
            }

            //服药时间
            if(!TextUtils.isEmpty(RecipeCache.getUsageTime(context))){
                takeTimes.setContent(RecipeCache.getUsageTime(context));
            }

            //恢复缓存的用量说明
            if(!TextUtils.isEmpty(RecipeCache.getScale(context))){
                // Shows the cached usage text exactly as stored; later calls to updateUsageTip
                // overwrite it.
                tvTag2.setVisibility(VISIBLE);
                tvTag2.setText(RecipeCache.getScale(context));
            }

        }catch (Exception ignored){
        }

    }

    /**
     * Example with gramPerPill 40 and 5 ties: 200 g is under 500, so the count becomes
     * ceil(500/40) = 13, which gives 520 g. With gramPerPill 10 the count would be 50, which is
     * capped at 30 and gives 300 g, so the check below hides the selectors and reports the
     * shortfall. An empty or non-numeric etTie makes parseInt throw.
     */
    public void checkWeight(){
        //校验总重量
        float totalWeight = Integer.parseInt(etTie.getText().toString())*gramPerPill;
            if(totalWeight>0&&totalWeight<500){
                int pillAmount = (int) Math.ceil(500/ gramPerPill);
                if(pillAmount>30){
                    pillAmount=30;
                }
                autoAdded = true;
                // This setText runs the etTie watcher synchronously, and the watcher reads
                // autoAdded before resetting it.
                etTie.setText(String.valueOf(pillAmount));
                tipView.setText("原有药材重量不足500g，自动为您添加至"+pillAmount+"帖");
                tipView.setVisibility(VISIBLE);
                llPillAdvice.setVisibility(VISIBLE);
                takeTimes.setVisibility(VISIBLE);
                bigPillView.setVisibility(VISIBLE);

            }


        // Re-reads etTie after any raise, so it catches counts that are still short because of the
        // cap of 30.
        if( Integer.parseInt(etTie.getText().toString())* gramPerPill <500){
            float weight=Integer.parseInt(etTie.getText().toString())* gramPerPill;
            tipView.setVisibility(VISIBLE);
            llPillAdvice.setVisibility(GONE);
            takeTimes.setVisibility(GONE);
            bigPillView.setVisibility(GONE);
            tipView.setText("药材重量需大于500g，当前重量"+weight+"g");
            return;
        }
    }


    /**
     * Hides the advice layout and writes the message into tvTag. The prefix characters at the
     * start are drawn as the tip icon through an image span.
     */
    public void showTag(String string){
        llPillAdvice.setVisibility(GONE);
        SpannableStringBuilder spannableString =  new SpannableStringBuilder(prefix+string);
        Drawable image =   getResources().getDrawable(R.mipmap.tip);
        image.setBounds(0,0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        spannableString.setSpan(new VerticalCenterImageSpan(image),0, prefix.length(), 256);
        tvTag.setText(spannableString);
    }

    /**
     * Expects times per day before the first comma and pills per time after it; for example,
     * 每天3次,每次1颗 gives 3次 and 1颗. Both numbers are parsed before either selector is set, so a
     * missing part or a part without digits leaves both selectors unchanged.
     */
    public void restoreTakeCounts() {
        String taste = RecipeCache.getAdviceMi(context);//每天3次，每次1颗
        if (!TextUtils.isEmpty(taste)) {
            try {
                String[] strings = taste.split(",");
                int takeDays = Integer.valueOf(TextHelper.extractDigits(strings[0]));
                int takeUnit = Integer.valueOf(TextHelper.extractDigits(strings[1]));
                this.takeDays.setContent(takeDays + "次");
                this.takeUnit.setContent(takeUnit + "颗");
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }


    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById on this view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.my_big_pill_way,this,true);
        ButterKnife.bind(this,view);
        radio3g =(RadioButton) findViewById(R.id.gram3);
        gramGroup =(RadioGroup) findViewById(R.id.gram);
        radio6g =(RadioButton) findViewById(R.id.gram6);
        radio9g =(RadioButton) findViewById(R.id.gram9);
        tipView = (TextView) findViewById(R.id.tvTagTo);
        useModeTitle = (TextView) findViewById(R.id.tvUseModeTittle);
        bigPillView = findViewById(R.id.viewBigPill);

    }

    private void setListeners() {
        pillType.setOnMyHorizontalViewOnclickListener(this);
        takeDays.setOnMyHorizontalViewOnclickListener(this);
        takeUnit.setOnMyHorizontalViewOnclickListener(this);
        takeUsedays.setOnMyHorizontalViewOnclickListener(this);
        takeTimes.setOnMyHorizontalViewOnclickListener(this);
        // Each branch does the same work for its size. It takes the radio label as specification
        // and restores the title color that validate may have turned red. It then recomputes the
        // usage tip and the pill options and clamps pills per time.
        gramGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This first call still uses the previous specification; the call inside the
                // matching branch recomputes with the new one.
                updateUsageTip();
                if(radio3g.getId()==i){
                    specification =radio3g.getText().toString();
                    useModeTitle.setTextColor(getResources().getColor(R.color.black));
                    updateUsageTip();
                    updateUnitOptions();
                    getAlter();
                    //规格变换后没有可选颗数时置为0颗
                    try {
                        if (unitOptions.size() == 0) {
                            takeUnit.setContent("0颗");
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                if(radio6g.getId()==i){
                    specification =radio6g.getText().toString();
                    useModeTitle.setTextColor(getResources().getColor(R.color.black));
                    updateUsageTip();
                    updateUnitOptions();
                    getAlter();
                    //规格变换后没有可选颗数时置为0颗
                    try {
                        if (unitOptions.size() == 0) {
                            takeUnit.setContent("0颗");
                        }
                    } catch (Exception ignored) {
                    }
                }
                if(radio9g.getId()==i){
                    specification =radio9g.getText().toString();
                    useModeTitle.setTextColor(getResources().getColor(R.color.black));
                    updateUsageTip();
                    updateUnitOptions();
                    getAlter();
                    //规格变换后没有可选颗数时置为0颗

                    try {
                        if (unitOptions.size() == 0) {
                            takeUnit.setContent("0颗");
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        etTie.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                // Every count change drops any applied coupon before any check runs.
                reduction.clearCoupon();
                if(edited) bigPillTieChanged=true;
                edited=true;

                //没有填写数量时
                if(TextUtils.isEmpty(editable.toString())){
                    tipView.setVisibility(VISIBLE);
                    tipView.setText("请先填写帖数");
                    llPillAdvice.setVisibility(GONE);
                    takeTimes.setVisibility(GONE);
                    bigPillView.setVisibility(GONE);
                    return;
                }
                //填写了数量-重新计算每次颗数的备选项
                List unitDays = buildUnitOptions(editable.toString());

                    if(unitOptions!=null){
                        if(unitOptions.size()!=0){
                            unitOptions.clear();
                        }
                    }

                    if(unitDays.size()!=0){
                        unitOptions.addAll(unitDays);
                    }
                getAlter();//每次颗数不超过最大值

                llPillAdvice.setVisibility(VISIBLE);
                try {
                    // Writing 1 in place of 0, or 30 in place of anything above 30, re-enters this
                    // watcher with the corrected text. Returning here leaves the remaining work to
                    // that nested call. The selection index equals the length of the new text,
                    // which puts the cursor at its end.
                    if("0".equals(editable.toString())){
                        etTie.setText("1");
                        etTie.setSelection(1);
                        ToastUtils.showShort(context, "帖数至少为1帖");
                        return ;
                    }
                    else if(Integer.valueOf(editable.toString())>30){
                        etTie.setText("30");
                        etTie.setSelection(2);
                        ToastUtils.showShort(context, "最多输入30帖");
                        return ;
                    }

                    float weight= Integer.parseInt(editable.toString())* gramPerPill;
                    if( Integer.parseInt(editable.toString())* gramPerPill <500){
                        llPillAdvice.setVisibility(GONE);
                        takeTimes.setVisibility(GONE);
                        bigPillView.setVisibility(GONE);
                        tipView.setVisibility(VISIBLE);
                        tipView.setText("药材重量需大于500g，当前重量"+weight+"g");
                        getMoney();
                    }else {
                        // At or above 500 g, the auto-added message from checkWeight is shown
                        // once. Clearing the flag afterwards makes later edits hide the tip.
                        if(autoAdded){
                            tipView.setText("原有药材重量不足500g，自动为您添加至"+editable.toString()+"帖");
                            tipView.setVisibility(VISIBLE);
                        }
                        else {
                            tipView.setVisibility(GONE);
                        }
                        autoAdded=false;
                        llPillAdvice.setVisibility(VISIBLE);
                        takeTimes.setVisibility(VISIBLE);
                        bigPillView.setVisibility(VISIBLE);
                    }
                }catch (Exception e){
                    ThrowableExtension.printStackTrace(e);
                }
                // Undoes the error color that validate puts on the tie label when the count is
                // empty.
                tvTie.setTextColor(getResources().getColor(R.color.tv_title));
                //默认服用天数
               int  days = getDefaultUseDays();
                takeUsedays.setContent(String.valueOf(days)+"天");

                updateUsageTip();
                getMoney();
            }
        });
    }
  /**
   * Clamps pills per time to the last element of unitOptions; for example, 40颗 with options up to
   * 30颗 becomes 30颗, and smaller values are kept. Under 500 g it does nothing. An empty or null
   * list, or unparsable text, ends in the catch with no change.
   */
  public void getAlter(){
      try {
          if (Integer.parseInt(etTie.getText().toString()) * gramPerPill < 500) {
              return;
          }
          String maxUnit = unitOptions.get(unitOptions.size() - 1);
          String unit = this.takeUnit.getContent();
          unit=unit.replace("颗","");
          maxUnit=maxUnit.replace("颗","");
          if (Integer.parseInt(unit) > Integer.parseInt(maxUnit)) {
              this.takeUnit.setContent(Integer.parseInt(maxUnit) + "颗");
          }
      }catch (Exception e){
          ThrowableExtension.printStackTrace(e);
      }
  }

    public String getSpecification() {
        return specification;
    }

    /**
     * Lists 1颗 up to (int)gramPerPill × ties × 1.8 / size / times per day; the cast truncates
     * gramPerPill before the product is taken. Example: gramPerPill 30, 10 ties, 6g and 3次 give
     * 540 / 6 / 3 = 30, so the options run from 1颗 to 30颗. An empty count or no size yields an
     * empty list. The 1.8 factor matches the maximum output in updateUsageTip.
     */
    public List buildUnitOptions (String tieCount){
        List<String> data = new ArrayList<>();
        if(!TextUtils.isEmpty(tieCount)){
            if(specification.equals("")) return  data;
            int  day= Integer.parseInt(takeDays.getContent().substring(0,1));
            int count=Integer.parseInt(tieCount);
            int pillWeight =Integer.parseInt((specification.substring(0,1)));
            int takeUnit=(int) ((int) gramPerPill *count*1.8/pillWeight/day);
            for (int i = 1; i <=takeUnit ; i++) {
            data.add(i+"颗");
            }}


        return  data;
    }
//剂型-自适应 改变单位颗的备选项
    public void updateUnitOptions (){
       // Uses the buildUnitOptions formula on the etTie text, rebuilding unitOptions in place.
       // With no size or no cached content it returns before touching the list. An empty count
       // leaves the list cleared.
       if(specification.equals(""))return;
        if(TextUtils.isEmpty(RecipeCache.getContent(context))) return;
        if(unitOptions==null) unitOptions = new ArrayList<>();
        unitOptions.clear();
        if(TextUtils.isEmpty(etTie.getText().toString())) return;
            String tieCount = etTie.getText().toString();
            String takeDays =this.takeDays.getContent();
            int count = Integer.parseInt(tieCount);
            int  day= Integer.parseInt(takeDays.substring(0,1));
            int pillWeight =Integer.parseInt((specification.substring(0,1)));
            int takeUnit=(int) ((int) gramPerPill *count*1.8/pillWeight/day);
                    for (int i = 1; i <=takeUnit ; i++) {
                        unitOptions.add(i+"颗");
                    }

    }

    /**
     * Every selector first clears the coupon. Changing times per day or pills per time runs
     * refreshAll; choosing days refreshes only the tip, and choosing a time changes nothing else.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.takeDays://每天几次
                reduction.clearCoupon();
                ConfirmDialog.showListDialog(context, timesOptions, "每天服用", true,true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int id) {
                        takeDays.setContent(option);
                        //每天几次-改变时-逻辑
                        updateUnitOptions();
                        getAlter();
                        refreshAll();
                    }
                });
                break;
            case R.id.takeTimes://服用时间
                reduction.clearCoupon();

                final List<String> timesOptions = Arrays.asList("饭后半小时服用", "饭前半小时服用", "空腹服用", "睡前服用", "晨起服用", "其他");
                ConfirmDialog.showListDialog(context, timesOptions, "选择服用时间", true,true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int id) {
                        if ("其他".equals(option)){
                            // The free-text option opens an input dialog, stored in a field so
                            // onConfirm can dismiss it. Empty input shows a toast and returns
                            // without setting the time.
                            dialog = ConfirmDialog.showInputDialog(context, "服用时间", "取消", "确定", "", false, new ConfirmDialog.InputDialogListener() {
                                @Override
                                public void onConfirm(String edit) {
                                    if(TextUtils.isEmpty(edit)){
                                        ToastUtils.showShort(context,"请输入服用时间");
                                        return;
                                    }
                                    takeTimes.setContent(edit);
                                    if(dialog!=null&&dialog.isShowing()) dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                }
                            }) ;//自定义弹框
                        }
                        else{
                            takeTimes.setContent(option);
                        }
                    }
                });
                break;
            case R.id.takeUnit://每次几颗
                reduction.clearCoupon();
                // Rebuilding first makes the list match the current count, frequency and size. An
                // empty result shows a toast asking for a size instead of opening the list.
                updateUnitOptions();
                if(unitOptions!=null){
                    if(unitOptions.size()==0){
                        ToastUtils.showShort(context,"请选择丸剂规格");
                        return;
                    }
                }

                ConfirmDialog.showListDialogWithHeight(context, unitOptions, "每次服用", true,true, ScreenUtils2.getScreenHeight(), new OptionCallback() {
                    @Override
                    public void onOption(String option, int id) {
                        takeUnit.setContent(option);
                        refreshAll();
                    }
                });
                break;
            case R.id.takeUsedays:
                reduction.clearCoupon();
                ConfirmDialog.showListDialogWithHeight(context, useDayOptions, "服用天数", true,true, ScreenUtils2.getScreenHeight(), new OptionCallback() {
                    @Override
                    public void onOption(String option, int id) {
                        takeUsedays.setContent(option);
                        updateUsageTip();
                    }
                });
                break;
        }
    }


    /**
     * Example: count 10, pillWeight 30 and 3 times of 1 pill give floor(300 × 0.7 / 3) = 70 days.
     * An empty count, a zero for times or unit, or a result below 1 gives 1.
     */
    public int calcMinCount(String count , float pillWeight){
        int day=1;//最低至少一天
        if(TextUtils.isEmpty(count)){
           return day;
        }
        float  weight=Integer.parseInt(count)*pillWeight;
        float  times=getTimes();
        float unit =getUnit();
        if(times>0&&unit>0)
        day= (int) Math.floor( (weight*0.7)/(times*unit));
       if(day<1){
            day =1;
        }

        return day;
    }

    /**
     * Takes the same inputs as calcMinCount but uses the factor 0.05 and rounds up: 10 and 30 with
     * 3 × 1 give ceil(15 / 3) = 5 days. The result is never below 1.
     */
    public int calcMaxCount(String count , float pillWeight){
        int day=1;//最低至少一天
        if(TextUtils.isEmpty(count)){
            return day;
        }
        float  weight=Integer.parseInt(count)*pillWeight;
        float  times=getTimes();
        float unit =getUnit();

        if(times>0&&unit>0)
            day = (int) Math.ceil((weight*0.05)/(times*unit));

        if(day<1){
            day =1;
        }

        return day;
    }
    //获取次数
    public Float getTimes(){
        // Parses the digits of the times-per-day text; 3次 gives 3.0. Empty text gives 0, which
        // calcMinCount and calcMaxCount treat as not set.
        float times = 0.0f;
        if (!TextUtils.isEmpty(takeDays.getContent())) {
            String times_ = takeDays.getContent().replace("次", "");
            if (!TextUtils.isEmpty(times_)) {
                times = Float.parseFloat(TextHelper.extractDigits(times_));
            }
        }
        return times;
    }
    //获取每次剂量
    public Float getUnit(){
        // Reads the digits of the pills-per-time text through extractDigits; 1颗 gives 1.0. Empty
        // text gives 0.
        float unit = 0.0f;
        if (!TextUtils.isEmpty(takeUnit.getContent())) {
            String unit_ = takeUnit.getContent().replace("g", "");
            if (!TextUtils.isEmpty(unit_)) {
                unit = Float.parseFloat(TextHelper.extractDigits(unit_));
            }
        }
        return unit;
    }
    /**
     * A filled tie count whose total is under 500 g returns at once and scrolls to index. Otherwise the tie and
     * specification errors are all reported before a single scroll to index+distance.
     */
    public boolean validate(ScrollView scrollView, int index,int distance) {
        boolean result = true;

        // The shake targets tvTag, the label where updateTagText writes the weight message.
        if(!isTieEmpty()&&getTotalWeight()<500){
            ShakeAnimations.startDelayedHorizontalShake(tvTag);
            ToastUtils.showShort(context,"药材重量需大于500g，当前重量"+getTotalWeight()+"g");
            scrollView.smoothScrollTo(0, index);
            return false;
        }

        if (isTieEmpty()) {
            tvTie.setTextColor(getResources().getColor(R.color.tv_error));
            ShakeAnimations.startDelayedHorizontalShake(etTie);
            ToastUtils.showShort(context,"请填写帖数");
            result=false;
        }
        //校验丸剂规格
        if("".equals(specification)){
            useModeTitle.setTextColor(getResources().getColor(R.color.tv_error));
            ToastUtils.showShort(context,"请选择丸剂规格");
            result=false;
        }
        if(!result){
            scrollView.smoothScrollTo(0, index+distance);
        }
        return result;
    }

    public boolean isTieEmpty(){
        return   TextUtils.isEmpty(etTie.getText().toString());
    }

    public String getTotalWeightStr() {
        float  total=getTotalWeight();
        // At least one integer digit and exactly two decimals; 520 gives 520.00.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(total);
    }

    public Float getTotalWeight(){
        // Zero for an empty count; otherwise ties times gramPerPill, for example 13 × 40 = 520.
        float totalWeight = 0.0f;
        if (!TextUtils.isEmpty(etTie.getText().toString())) {
            totalWeight = Integer.parseInt(etTie.getText().toString())*gramPerPill;
        }
        return totalWeight;
    }

    public int getUseDays(){
        String day = takeUsedays.getContent();
        // Empty content gives 0 and exactly 0 gives 1. Any other content is parsed as a whole
        // integer.
        return !TextUtils.isEmpty(day) ? day.equals("0")?Integer.parseInt("1"):Integer.parseInt(day) : 0;
    }

    public String getCount(){
        return  etTie.getText().toString() ;
    }
    public String getTime(){
        String time = takeTimes.getContent();
        // Both the placeholder text and empty content come back as an empty string.
        if ("请选择".equals(time)||TextUtils.isEmpty(time)) time ="";
        return time;
    }
    public boolean isPillTypeEmpty() {
        return TextUtils.isEmpty(pillType.getContent().toString())||"请选择".equals(pillType.getContent().toString());
    }

    public String getDecoctWay() {
        // Builds text such as 每日3次,每次1颗, the comma-separated shape that restoreTakeCounts splits
        // and reads digits from.
        return "每日"+takeDays.getContent()+","+"每次"+takeUnit.getContent();
    }

    public String getTakeDays(){
        // Returns the days text without the 天 unit; 30天 gives 30.
        return takeUsedays.getContent().replace("天","");
    }
    /**
     * The order matters: options are rebuilt first, then the weight tag and the usage tip that
     * read the chosen counts, and getMoney runs last.
     */
    private void refreshAll(){
        updateUnitOptions();
        updateTagText();
        refreshUsage();
        getMoney();
    }


    /**
     * Example: 10 ties at 60 g give 600 g, shown with a maximum output of 600 × 7 / 10 = 420.00 g.
     * Under 500 g, showTag shows the shortfall with the icon instead. maxWeight is the same
     * product as totalWeight.
     */
    public void updateTagText(){
        if(!TextUtils.isEmpty(etTie.getText().toString())){
            float totalWeight=Integer.parseInt(etTie.getText().toString())*gramPerPill;
            if(totalWeight>0){
                if(totalWeight<500){
                    showTag("药材重量需大于500g,当前重量"+getTotalWeightStr()+"g");
                }
                else {
                    float maxWeight = Integer.parseInt(etTie.getText().toString()) * gramPerPill;
                    tvTag.setText("药材重量"+DecimalUtil.formatTwoDecimals(totalWeight) + "g,最大出丸量" +
                            DecimalUtil.formatTwoDecimals(maxWeight * 7 / 10) + "g");
                    llPillAdvice.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public void refreshUsage() {
          updateUsageTip();
    }

    public int getDefaultUseDays ()    {
        int useDay = 0;
        String count = etTie.getText().toString();
                if(!TextUtils.isEmpty(count)){
                    // Returns 0 for an empty count. Otherwise it returns the ceiling of ties ×
                    // gramPerPill × 0.35, divided by times per day × pills per time.
                    int times = Integer.parseInt(count);
                    useDay= (int) Math.ceil((gramPerPill *times*0.35)/(getTimes()*getUnit()));
                }
                    return  useDay;
    }
    //更换丸剂规格时更新出丸量、颗数和服用天数提示
    public void updateUsageTip() {
        // Example: gramPerPill 30, 10 ties, 6g, 1 pill 3 times a day gives output of 450–540 g,
        // 75–90 pills and 25–30 days, so the last branch shows a 25-30 day range and takeUsedays
        // is set from the upper bound. When the lower bound truncates to 0, only the upper bound
        // is shown, or 1 day if both are 0. Without a size, tvTag2 is hidden. Any parse failure is
        // printed and leaves tvTag2 unchanged.
        try {
            if(!specification.equals("")){
                int count =Integer.parseInt(etTie.getText().toString());
                String  Unit= takeUnit.getContent().replace("颗","");
                String  Day= takeDays.getContent().substring(0,1);
                int unit =Integer.parseInt(Unit);
                int  day= Integer.parseInt(Day);
                //按照3g、6g、9g规格计算颗数，天数=颗数/每次颗数/每天服用次数

                float   pillWeight=(float)Integer.parseInt(specification.replace("g",""));
                float   minWeight=(float) (gramPerPill *count*1.5);
                //最小出丸量
                float   maxWeight=(float) (gramPerPill *count*1.8);
                //最大出丸量
                float   minKe=minWeight/pillWeight;
                //最小颗数
                float   maxKe=maxWeight/pillWeight;
                //最大颗数
                float dayMax=(maxKe/unit)/day;
                float dayMix=(minKe/unit)/day;
                //最小天数

                tvTag2.setVisibility(VISIBLE);
                Log.e("大蜜丸","11111pillKe"+specification+"asd=etTie="+etTie.getText().toString()
                        +"takeUnit="+takeUnit.getContent()+"takeDays"+takeDays.getContent());
                Log.e("大蜜丸","1111minKe"+minKe+"maxKe="+maxKe+"dayMax="+dayMax+"dayMix"+dayMix);
                takeUsedays.setContent(TextHelper.floatToIntString(dayMax));
                int minDays = (int) dayMix;
                if (minDays <= 0) {
                    int maxDays = (int) dayMax;
                    if (maxDays > 0) {
                        tvTag2.setText("出丸量约"+DecimalUtil.formatTwoDecimals(minWeight)+"-"+DecimalUtil.formatTwoDecimals(maxWeight) +"g，大约"+(int)minKe+"-"+(int)maxKe+"颗，大约服用"+maxDays+"天");
                        Log.e("大蜜丸","11111111==1111minKe"+minKe+"maxKe="+maxKe+"dayMax="+dayMax+"dayMix"+dayMix);
                        return;
                    }
                }
                if(minDays<=0&&(int)dayMax<=0) {
                    tvTag2.setText("出丸量约"+DecimalUtil.formatTwoDecimals(minWeight)+"-"+DecimalUtil.formatTwoDecimals(maxWeight) +"g，大约"+(int)minKe+"-"+(int)maxKe+"颗，大约服用1天");
                    Log.e("大蜜丸","222222222==1111minKe"+minKe+"maxKe="+maxKe+"dayMax="+dayMax+"dayMix"+dayMix);
                } else {
                    tvTag2.setText("出丸量约"+DecimalUtil.formatTwoDecimals(minWeight)+"-"+DecimalUtil.formatTwoDecimals(maxWeight) +"g，大约"+(int)minKe+"-"+(int)maxKe+"颗，大约服用"+minDays+"-"+(int)dayMax+"天");
                    Log.e("大蜜丸","33333333333==1111minKe"+minKe+"maxKe="+maxKe+"dayMax="+dayMax+"dayMix"+dayMix);
                }

            }
            else{
                tvTag2.setVisibility(GONE);
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    public String getScales(){
        // Returns tvTag2's current text, whether restored from the cache by refreshContent or
        // recomputed by updateUsageTip.
        return  tvTag2.getText().toString();
    }
    public boolean getChangeBigPillTie (){
        return    bigPillTieChanged;
    }

    public void setMyReduction(MyReduction reduction){
         this.reduction = reduction;
    }
}
