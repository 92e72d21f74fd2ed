/*
 * Drives the powder-medicine usage part of a recipe form: it restores its state from RecipeCache,
 * lets the user choose oral or external powder type, tie count (帖数), times per day, grams per
 * dose, days and timing, and exposes the results through getters. Storage data arriving in setData
 * fills parallel title and pill-type lists, per-pill-type dose maps and pack prices, and getAlter
 * then clamps the grams per dose into the dose list of the current pill type. A threshold of 150
 * on total herb weight (ties × grams per tie) or on money decides, in the etTie watcher, getAlter,
 * applyPowderType and validateAndScroll, whether the usage rows are shown or a requirement text
 * replaces them. useMode ("1" oral, "2" external) and pillType are the shared state most methods
 * branch on. setMyReduction and setMyAdvice must be called before initWithFragmentManager,
 * otherwise its try block stops at the first use of reduction or advice.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Storage;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.RegisterCallback;
import cn.fennoto.gancao.doctor.presenter.impl.ChooseStoragePresenter;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.ShakeAnimations;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyHorizontalView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.VerticalCenterImageSpan;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.TipsDialogFragment;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;
import cn.fennoto.gancao.doctor.utils.HudToast;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.ShareUtils;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.donkingliang.labels.LabelsView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as click listener for its own rows, as title-click listener for the MyHorizontalView
 * rows, and as the DataView handed to ChooseStoragePresenter.
 */
public class PowderMedicineWay extends ParentView implements View.OnClickListener,
        MyHorizontalView.OnTittleClickListener, DataView<ChooseStorage> {

    public final static String WEIGHT_WARNING = "药材重量需大于150g";
    private TextView tvUseModeTitle;
    private TextView tvNotice;
    private TextView tvTagTo;
    private EditText etBrief;
    private List<Storage.Recipe_usage_powder.PowderOralBean> oralBeans;
    private List<Storage.Recipe_usage_powder.PowderExternalUseBean> externalBeans;
    /**
     * herbWeight, herbWeightOral and herbWeightExternal each cache the recipe weight read from
     * RecipeCache at their own use site, and each keeps its previous value when the cache is
     * empty.
     */
    private float herbWeight;
    private float herbWeightOral;
    private float herbWeightExternal;
    private RelativeLayout rlPowderType;
    private TextView tvPowderType;
    private TextView tvPowderContents;
    /**
     * contentIndex and typeIndex are the preselected second- and first-level positions for the
     * powder-type picker; when the cache has a value that matches nothing, they keep whatever they
     * held from the last opening.
     */
    private int contentIndex;
    private int typeIndex;
    private com.bigkoo.pickerview.view.OptionsPickerView picker;
    private float herbWeightSetting;
    private LinearLayout llPackaging;
    private View viewPackaging;
    private RelativeLayout rlPackType;
    private TextView tvPackType;
    private TextView tvPackTip;
    /**
     * Dose lists keyed by pill type, one map per usage mode, filled in setData; each value is a
     * list of integer gram strings read by getAlter, applyPowderType and the takeUnit picker.
     */
    private Map<String, List<String>> oralDoseMap;
    private Map<String, List<String>> externalDoseMap;
    private ImageView ivQuestion;
    private FragmentManager fragmentManager;
    private MyReduction reduction;
    private RegisterCallback presenter;
    private MyAdvice advice;
    private Dialog dialog;
    /**
     * listenChanges gates the tie-edit tracking in the etTie watcher: tieTouched becomes true on
     * the first tracked change and tieChanged only on the second or a later one, so the first
     * change is never counted by getChangTie.
     */
    public boolean listenChanges = true;
    public boolean tieChanged = false;
    public boolean typeChanged = false;
    public boolean tieTouched = false;
    @Bind(R.id.et_tie)
    EditText etTie;//帖数
    @Bind(R.id.takeDays)
    MyHorizontalView takeDays;//每天次数
    @Bind(R.id.takeUnit)
    MyHorizontalView takeUnit;//每次用量/单位（g）
    @Bind(R.id.takeUsedays)
    MyHorizontalView takeUsedays;//总天数

    @Bind(R.id.takeTimes)
    MyHorizontalView takeTimes;//用药时间
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.tvTag2)
    TextView tvTag2;
    @Bind(R.id.tvTie)
    TextView tvTie;
    @Bind(R.id.llPillAdvice)
    LinearLayout llPillAdvice;//服药帖数布局
    /**
     * Two-level data for the powder-type picker, rebuilt by showPowderTypeDialog: index 0 holds
     * the oral group and index 1 the external group, and typePillTypes runs parallel to
     * typeContents so the same two indices give a title and its pill type.
     */
    private ArrayList<ArrayList<String>> typeContents = new ArrayList<>();
    private ArrayList<ArrayList<String>> typePillTypes = new ArrayList<>();
    private ArrayList<String> typeNames = new ArrayList<>();    //类型名称（内服）（外用）

    private LayoutInflater inflater;
    private LabelsView labelsOral;
    private LabelsView labelsExternal;
    private LinearLayout llExternal;
    private View viewLine;
    private TextView tvNotice1;
    /**
     * showTip covers exactly these characters with an image span, so the tip icon is drawn in
     * their place.
     */
    String tipPrefix = "  b/12";
    /**
     * Grams of herbs in one tie, loaded from RecipeCache in initWithFragmentManager; until then it
     * is 0, which updateWeightHint and showWeightHint treat as no weight.
     */
    private float gramPerPill;   //单帖克数
    private String selectedCode = "";
    private String pillType = "";         //饮片类型
    private String defaultModeCode = "2";
    private String defaultModeOral = "1";
    private int defaultCount = 1;    //默认帖数
    /**
     * Option lists for the takeDays and takeUsedays pickers; they are created only in the
     * non-empty-content branch of initWithFragmentManager, and dayOptions is refilled each time
     * the days picker opens.
     */
    private List<String> timesOptions;
    private List<String> unitOptions;
    private List<String> dayOptions;
    /**
     * Usage mode code: "1" oral, "2" external, "" before any mode is restored or picked; getModel,
     * getTime, getBriefs, getAlter and the etTie watcher branch on it.
     */
    private String useMode = "";  //服用方式
    //默认粉剂类型数据源
    private ArrayList<String> oralTitles = new ArrayList<>();
    /**
     * Position i of oralPillTypes is the pill type of position i in oralTitles, and the external
     * pair is aligned the same way, as both setData methods fill them.
     */
    private ArrayList<String> oralPillTypes = new ArrayList<>();
    private ArrayList<String> externalTitles = new ArrayList<>();
    private ArrayList<String> externalPillTypes = new ArrayList<>();
    //包装费用
    private String teaExquisitePrice ="";
    /**
     * Pack prices per packable pill type and pack style, copied from powder_pack_fee in setData; a
     * price of "-1" removes that style from the pack picker in onClick.
     */
    private String teaOrdinaryPrice ="";
    private String feetExquisitePrice ="";
    private String feetOrdinaryPrice ="";
    private String sachetExquisitePrice ="";
    private String sachetOrdinaryPrice ="";

    private Context context;

    public PowderMedicineWay(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated and bound, then listeners are registered, which already sends the
     * first chooseStorage request.
     */
    public PowderMedicineWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // initViews has to run first because initListeners uses the views it finds and the
        // presenter it creates.
        initViews();
        initListeners();
    }
    /**
     * Restores the saved form state from RecipeCache and stores the host's FragmentManager for the
     * rules dialog opened from ivQueations. The whole body sits in one try, so a parse failure or
     * a missing collaborator stops the remaining restore steps without any error reaching the
     * caller.
     */
    public void initWithFragmentManager(FragmentManager fragmentManager) {
        Log.e("sadadad", "111222");
        this.fragmentManager = fragmentManager;
        try {
            if (!TextUtils.isEmpty(RecipeCache.getRecipeWeight(context))) {
                // Loaded before anything writes etTie, because the watcher and updateWeightHint
                // multiply the tie count by this value.
                gramPerPill = Float.parseFloat(RecipeCache.getRecipeWeight(context));
            }
            if (!TextUtils.isEmpty(RecipeCache.getPack(context))) {
                // A cached "ordinary" or "exquisite" becomes the label that getPacks maps back;
                // any other value leaves the label as the layout set it.
                if ("ordinary".equals(RecipeCache.getPack(context))) {
                    tvPackType.setText("普通包装");
                } else if ("exquisite".equals(RecipeCache.getPack(context))) {
                    tvPackType.setText("精美包装");
                }
            }
            // With no herbs cached, only the add-herbs prompt and an empty tie count are shown;
            // clearing etTie runs its watcher, which also calls reduction.clearCoupon.
            if (TextUtils.isEmpty(RecipeCache.getContent(context))) {
                tvTagTo.setVisibility(View.VISIBLE);
                tvTagTo.setText("请先添加药材");
                etTie.setText("");
                llPillAdvice.setVisibility(GONE);
                takeTimes.setVisibility(GONE);
                llExternal.setVisibility(GONE);
            } else {
                tvTagTo.setVisibility(View.GONE);
                llPillAdvice.setVisibility(VISIBLE);
                takeTimes.setVisibility(VISIBLE);
                timesOptions = new ArrayList<>();
                unitOptions = new ArrayList<>();
                dayOptions = new ArrayList<>();
                // Per-day options are built only here, so the takeDays picker has no list until
                // this branch has run.
                for (int i = 1; i <= 5; i++) {
                    timesOptions.add(i + "次");
                }
                if (!TextUtils.isEmpty(RecipeCache.getAmount(context))) {
                    // Setting the cached count runs the etTie watcher, which rebuilds gram
                    // options, clamps the dose and updates the threshold views before this method
                    // goes on.
                    etTie.setText(RecipeCache.getAmount(context));
                }
                if (!TextUtils.isEmpty(RecipeCache.getUsageTime(context))) {
                    takeTimes.setContent(RecipeCache.getUsageTime(context));
                }
                //总价
                String yaoMoney = RecipeCache.getStorageAllMoney(context);
                if (!TextUtils.isEmpty(yaoMoney)) {
                    // Both the order total and the grams of a single tie are compared with 150: if
                    // either is below, updateWeightHint may raise the tie count, otherwise one tie
                    // is filled in when the count is empty. Example: a total of "120元" goes to
                    // updateWeightHint, while "200元" with 160 g per tie skips it.
                    if (Float.parseFloat(yaoMoney.replace("元", "")) < 150 || gramPerPill < 150) {
                        updateWeightHint(yaoMoney);
                        buildGramOptions(etTie.getText().toString());
                    } else {
                        if (TextUtils.isEmpty(etTie.getText().toString())) {
                            etTie.setText("1");
                        }
                        llPillAdvice.setVisibility(VISIBLE);
                        takeTimes.setVisibility(VISIBLE);
                        getMoney();
                        tvTagTo.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(RecipeCache.getUsageBrief(context))) {
                    etBrief.setText(RecipeCache.getUsageBrief(context));
                }
                // A new presenter replaces the one from initViews and, when the cached type and
                // decoction list are both set, repeats the storage request with the current cache
                // values; an empty cached phone is replaced by a fixed digit string.
                presenter = new ChooseStoragePresenter(this);
                if (!TextUtils.isEmpty(RecipeCache.getType4(context)) && !TextUtils.isEmpty(RecipeCache.getType4(context))) {
                    if (!TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context))) {
                        String phone = RecipeCache.getPhone(context);
                        if (TextUtils.isEmpty(phone)) {
                            phone = "99999999999";
                        }
                        presenter.chooseStorage(RecipeCache.getContent(context), RecipeCache.getType4(context), RecipeCache.getIsDecoctionList(context), phone);
                    }
                }
                if (!TextUtils.isEmpty(RecipeCache.getPillType(context))) {
                    pillType = RecipeCache.getPillType(context);
                }
                if (!TextUtils.isEmpty(RecipeCache.getUsageType(context))) {
                    String usageType = RecipeCache.getUsageType(context);
                    tvPowderContents.setText(usageType);
                    if (!TextUtils.isEmpty(RecipeCache.getPillType(context))) {
                        String pills = RecipeCache.getPillType(context);
                        // Only these three pill types have pack options, so only they show the
                        // packaging row; the picker callback applies the same rule.
                        if ("O_TEA".equals(pills) || "E_SACHET".equals(pills)|| "E_FEET".equals(pills)) {
                            Log.e("显示","111144"+tvPowderContents.getText().toString());
                            llPackaging.setVisibility(View.VISIBLE);
                            viewPackaging.setVisibility(View.VISIBLE);
                        } else {
                            Log.e("显示","2222255"+tvPowderContents.getText().toString());
                            llPackaging.setVisibility(View.GONE);
                            viewPackaging.setVisibility(View.GONE);
                        }
                        getMoney();                    }
                } else {
                    tvPowderContents.setText("请选择粉剂类型");
                }
                // The cached usage mode sets the row titles, the advice state and useMode;
                // external mode shows the external block and hides timing, since getTime returns
                // nothing for external use.
                if ("EXTERNAL_USE".equals(RecipeCache.getUsageMode(context))) {
                    tvPowderType.setText("外用:");
                    pillType = RecipeCache.getPillType(context);
                    advice.setState("EXTERNAL_USE");
                    takeDays.setTvTittle("每天使用");
                    takeUnit.setTvTittle("每次使用");
                    llExternal.setVisibility(View.VISIBLE);
                    takeTimes.setVisibility(View.GONE);
                    tvTag2.setVisibility(GONE);
                    useMode = "2";
                } else if ("ORAL".equals(RecipeCache.getUsageMode(context))) {
                    advice.setState("ORAL");
                    tvPowderType.setText("内服:");
                    pillType = RecipeCache.getPillType(context);
                    takeDays.setTvTittle("每天服用");
                    takeUnit.setTvTittle("每次服用");
                    llExternal.setVisibility(View.GONE);
                    tvTag2.setVisibility(GONE);
                    useMode = "1";
                }
                // A cached advice string restores times and grams, otherwise the rows start at 1次
                // and 1g; getAlter then clamps the grams into the dose list of the pill type if
                // setData has already filled the maps.
                if (!TextUtils.isEmpty(RecipeCache.getAdvicePowder(context))) {
                    if ("EXTERNAL_USE".equals(RecipeCache.getUsageMode(context))) {
                        restoreDoseFromPrefs("2");
                    } else if ("ORAL".equals(RecipeCache.getUsageMode(context))) {
                        restoreDoseFromPrefs("1");
                    } else {
                        restoreDoseFromPrefs("1");
                    }
                } else {
                    Log.e("克数", "内服原来克数asd1231min=999");
                    takeUnit.setContent("1g");
                    takeDays.setContent("1次");
                }
                getAlter();
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * Hides the tie-advice block and shows the text in tvTag with the tip icon over tipPrefix; the
     * drawable's bounds are set to its intrinsic size so the span can measure it.
     */
    public void showTip(String text) {
        llPillAdvice.setVisibility(GONE);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tipPrefix + text);
        Drawable drawable = getResources().getDrawable(R.mipmap.tip);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(drawable);
        ssb.setSpan(imageSpan, 0, tipPrefix.length(), 256);
        tvTag.setText(ssb);
    }

    /**
     * Raises the tie count so the total herb weight reaches 150, up to 30 ties, and explains the
     * change in tvTagTo; yaoMoney is the cached order total with an optional "元" suffix. Example:
     * 40 g per tie and a total of 100元 give ceil(150 / 40) = 4, so etTie becomes "4" and the hint
     * says it was raised to 4 ties.
     */
    public void updateWeightHint(String yaoMoney) {
        // An empty count is treated as one tie; this setText, like the one below, runs the etTie
        // watcher.
        if(etTie.getText().toString().equals("")){
            etTie.setText("1");
        }
        float totalWeight = Integer.parseInt(etTie.getText().toString()) * gramPerPill;

        // A zero or negative weight, a weight already at 150 or a total of at least 150元 needs no
        // change and only hides the hint, so the division below runs only with a positive weight.
        if (totalWeight <= 0 || totalWeight >= 150 || Float.parseFloat(yaoMoney.replace("元", ""))>=150) {
            tvTagTo.setVisibility(GONE);
            return;
        }

        // 计算需要的最小帖数使重量达到 150g
        int needCount = (int) Math.ceil(150f / gramPerPill);
        // 最多 30 帖
        if (needCount > 30) {
            // Capped at 30, the same maximum the etTie watcher enforces. Example: 4 g per tie
            // gives ceil(37.5) = 38, so 30 is used.
            needCount = 30;
        }

        etTie.setText(String.valueOf(needCount));

        // At the 30-tie cap the weight may still fall short, and the requirement text appears only
        // when both 30 ties' weight and the cached total stay below 150. Below the cap, the raised
        // count has reached 150 g and the auto-increase message is shown.
        if (Integer.parseInt(etTie.getText().toString()) == 30
                && Float.parseFloat(yaoMoney.replace("元", "")) * Integer.parseInt(etTie.getText().toString()) < 150) {
            if (Float.parseFloat(etTie.getText().toString()) * gramPerPill < 150 && Float.parseFloat(yaoMoney.replace("元", "")) < 150) {
                tvTagTo.setVisibility(View.VISIBLE);
                tvTagTo.setText("打粉药材重量需超过150g或订单总价超过150元");
            } else {
                tvTagTo.setVisibility(GONE);
            }
        } else {
            if (Integer.parseInt(etTie.getText().toString()) < 30) {
                tvTagTo.setText("原有药材重量不足150g，自动为您添加至" + etTie.getText().toString() + "帖");
                tvTagTo.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Restores takeDays and takeUnit from the cached advice, stored as "times,grams" text, keeping
     * only the digits of each part. Example: "2次,6g" gives 2次 and 6g. A missing second part or
     * non-digit text throws before either row changes, and the catch leaves both as they were.
     */
    public void restoreDoseFromPrefs(String usageMode) {
        String str = RecipeCache.getAdvicePowder(context);
        if (!TextUtils.isEmpty(str)) {
            try {
                String[] s = str.split(",");
                Integer times = Integer.valueOf(TextHelper.extractDigits(s[0]));
                Integer usedays = Integer.valueOf(TextHelper.extractDigits(s[1]));
                takeDays.setContent(times + "次");
                takeUnit.setContent(usedays + "g");
                Log.e("克数", "内服原来克数ad1231fuuuuumin=" + usedays);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void initViews() {
        String wastage= (String) ShareUtils.get(getContext(),"wastage","");
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.my_powder_way, this, true));
        inflater = LayoutInflater.from(context);
        presenter = new ChooseStoragePresenter(this);
        rlPowderType = (RelativeLayout) findViewById(R.id.rlPowderType);
        tvPowderType = (TextView) findViewById(R.id.tvPowderType);
        tvPowderContents = (TextView) findViewById(R.id.tvPowderContents);
        labelsOral = (LabelsView) findViewById(R.id.labelsNei);
        labelsExternal = (LabelsView) findViewById(R.id.labelsWai);
        llExternal = (LinearLayout) findViewById(R.id.llExternal);
        viewLine = findViewById(R.id.viewLine2);
        tvNotice1 = (TextView) findViewById(R.id.tvNotice1);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvNotice1.setText(wastage);
        tvNotice.setText(wastage);
        tvUseModeTitle = (TextView) findViewById(R.id.tvUseModeTittle);
        tvTagTo = (TextView) findViewById(R.id.tvTagTo);
        etBrief = (EditText) findViewById(R.id.etBrief);
        llPackaging = (LinearLayout) findViewById(R.id.inPowdBao);
        rlPackType = (RelativeLayout) findViewById(R.id.rlType);
        tvPackType = (TextView) findViewById(R.id.tvContentes);
        tvPackTip = (TextView) findViewById(R.id.tvBao);
        ivQuestion = (ImageView) findViewById(R.id.ivQueations);
        viewPackaging = findViewById(R.id.viewBao);
    }

    /**
     * Registers the click handlers and sends the first storage request with cached content, type
     * and decoction list; the etTie watcher added last drives most of the form's reactions to tie
     * edits.
     */
    private void initListeners() {
        rlPowderType.setOnClickListener(this);
        takeDays.setOnMyHorizontalViewOnclickListener(this);
        takeUnit.setOnMyHorizontalViewOnclickListener(this);
        takeUsedays.setOnMyHorizontalViewOnclickListener(this);
        takeTimes.setOnMyHorizontalViewOnclickListener(this);
        llPackaging.setOnClickListener(this);
        rlPackType.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        String content = RecipeCache.getContent(context);
        String isDecoctList = RecipeCache.getIsDecoctionList(context);
        String type = RecipeCache.getType4(context);
        String phone = RecipeCache.getPhone(context);
        if (TextUtils.isEmpty(phone)) {
            phone = "99999999999";
        }
        presenter.chooseStorage(RecipeCache.getContent(context), RecipeCache.getType4(context), RecipeCache.getIsDecoctionList(context), phone);

        labelsExternal.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Each click switches the labels to single selection and selects only the clicked
                // position.
                labelsExternal.setSelectType(LabelsView.SelectType.SINGLE);
                labelsExternal.setSelects(position);
            }
        });
        // Runs on every change of etTie, including the setText calls in this class. On non-empty
        // text it clamps the count to 1..30, compares ties × grams per tie, the cached total and
        // total × ties with 150, and shows either the usage rows or the requirement text.
        etTie.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // clearCoupon runs before anything else, so reduction must already be set when
                // etTie first changes.
                reduction.clearCoupon();
                if (listenChanges) {
                    if(tieTouched){
                        tieChanged = true;
                    }
                    tieTouched = true;
                }
                // buildGramOptions and getAlter run before the range checks, so they briefly see
                // "0" or counts above 30 until the corrected setText runs the watcher again.
                if (!TextUtils.isEmpty(s.toString())) {
                    buildGramOptions(s.toString());
                    if (!TextUtils.isEmpty(RecipeCache.getContent(context))) {
                        getAlter();
                        tvTagTo.setVisibility(View.GONE);
                        llPillAdvice.setVisibility(VISIBLE);
                    }
                    try {
                        // Resetting to "1" or "30" runs this watcher again with the corrected
                        // text, and the return skips the colour reset and getMoney for the
                        // out-of-range value. Example: typing 45 becomes 30 with a toast.
                        if ("0".equals(s.toString())) {
                            etTie.setText("1");
                            etTie.setSelection(1);
                            ToastUtils.showShort(context, "帖数至少为1帖");
                            return;
                        } else {
                            if (Integer.valueOf(s.toString()) > 30) {
                                etTie.setText("30");
                                etTie.setSelection(2);
                                ToastUtils.showShort(context, "最多输入30帖");
                                return;
                            } else {
                                String yaoMoney = RecipeCache.getStorageAllMoney(context);
                                float recipeWeight = Float.parseFloat(RecipeCache.getRecipeWeight(context));
                                // The requirement text wins only when all three stay below 150:
                                // ties × grams per tie, the cached total, and total × ties.
                                // Example: 10 g per tie, 5 ties and 20元 give 50, 20 and 100, so
                                // the usage rows are hidden.
                                if ((Integer.parseInt(s.toString()) * recipeWeight < 150) &&
                                        (Float.parseFloat(yaoMoney.replace("元", "")) < 150) &&
                                        (Float.parseFloat(yaoMoney.replace("元", "")) * Integer.parseInt(s.toString()) < 150)) {
                                    tvTagTo.setVisibility(View.VISIBLE);
                                    tvTagTo.setText("打粉药材重量需超过150g或订单总价超过150元");
                                    takeTimes.setVisibility(View.GONE);
                                    llPillAdvice.setVisibility(View.GONE);
                                    llExternal.setVisibility(View.GONE);
                                } else {
                                    // With enough weight or money, external mode shows the
                                    // external block, while oral or unset mode shows timing and
                                    // tie advice.
                                    if(useMode.equals("2")){
                                        tvTagTo.setVisibility(View.GONE);
                                        llExternal.setVisibility(View.VISIBLE);
                                    }else{
                                        tvTagTo.setVisibility(View.GONE);
                                        takeTimes.setVisibility(View.VISIBLE);
                                        llPillAdvice.setVisibility(View.VISIBLE);
                                        getMoney();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures, such as an empty cached weight or total, land here and
                        // leave the visibility as it was before this change.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    //如果帖数不为空，就取消掉红色提示字体
                    tvTie.setTextColor(getResources().getColor(R.color.tv_title));
                    //帖数变化时重新计算总价
                    getMoney();
                } else {
                    // An emptied count hides the usage rows; the prompt asks for herbs first or,
                    // when herbs exist, for a tie count.
                    if (TextUtils.isEmpty(RecipeCache.getContent(context))) {
                        tvTagTo.setVisibility(View.VISIBLE);
                        tvTagTo.setText("请先添加药材");
                        takeTimes.setVisibility(View.GONE);
                        llPillAdvice.setVisibility(View.GONE);
                    } else {
                        tvTagTo.setVisibility(View.VISIBLE);
                        tvTagTo.setText("请先填写帖数");
                        takeTimes.setVisibility(View.GONE);
                        llPillAdvice.setVisibility(View.GONE);
                        getMoney();
                    }
                }
            }
        });
    }


    public boolean getChangTie(){
        return  tieChanged;
    }
    /**
     * Brings takeUnit in line with the dose list of the current pill type in the current mode, but
     * only when the threshold is met, that is when ties × grams per tie, the cached total and
     * total × ties are not all below 150. A filled dose is clamped into the list's min..max, and
     * an empty or "请选择" dose becomes the smallest listed value. Example: doses ["3","6","10"] turn
     * 12g into 10g, 2g into 3g and leave 6g.
     */
    public void getAlter() {
        Log.e("克数", "内服原来克数ad1231fuuuuumin="+321321321);
        try {
            String yaoMoney = RecipeCache.getStorageAllMoney(context);
            // Any parse failure here, for example an empty etTie or a missing cached total, skips
            // the whole adjustment through the catch.
            if (!((Integer.parseInt(etTie.getText().toString()) * gramPerPill < 150) &&
                    (Float.parseFloat(yaoMoney.replace("元", "")) < 150) &&
                    (Float.parseFloat(yaoMoney.replace("元", "")) * Integer.parseInt(etTie.getText().toString()) < 150))
                    ) {
                Log.e("克数", "内服原来克数ad1231fuuuuumin="+88879798+useMode);
                //内服
                if ("1".equals(useMode)) {
                    Log.e("克数", "内服原来克数ad1231fuuuuumin="+6546546);
                    int min = 0;
                    int max = 0;
                    List<String> bean = new ArrayList<>();
                    bean.clear();
                    if (oralDoseMap != null && oralDoseMap.size() != 0) {
                        // Map keys are unique, so at most one entry matches pillType and only its
                        // doses are copied into bean.
                        for (String key : oralDoseMap.keySet()) {    //遍历map，key为饮片类型
                            if (pillType.equals(key)) {     //判断饮片类型
                                List<String> list = oralDoseMap.get(key);
                                bean.addAll(list);
                            }
                        }
                        if (!TextUtils.isEmpty(takeUnit.getContent()) && !takeUnit.getContent().equals("请选择")) {
                            if (bean != null) {
                                 min = Integer.parseInt(bean.get(0));
                                 max = Integer.parseInt(bean.get(0));
                                for (int i = 0; i < bean.size(); i++) {
                                    if (min > Integer.parseInt(bean.get(i))) {
                                        min = Integer.parseInt(bean.get(i));
                                    }
                                    if (max < Integer.parseInt(bean.get(i))) {
                                        max = Integer.parseInt(bean.get(i));
                                    }
                                }
                                // The current dose is read as an integer after removing "g"; a
                                // dose already inside the range is left unchanged.
                                int i1 = Integer.parseInt(takeUnit.getContent().toString().replace("g", ""));
                                Log.e("克数", "内服原来克数min=" + min);
                                Log.e("克数", "内服原来克数max=" + max);
                                if (i1 < min) {
                                    takeUnit.setContent(min + "g");
                                    Log.e("克数", "111内服原来克数min=" + min);
                                } else if (i1 > max) {
                                    takeUnit.setContent(max + "g");
                                    Log.e("克数", "2222内服原来克数max=" + max);
                                }
                            } else {
                                takeUnit.setContent("1g");
                            }
                            getMoney();
                        } else {
                            if (bean != null) {
                                // minDose compares the values as numbers. For example,
                                // with ["3","10"] it picks "3".
                                String min1 = minDose(bean);
                                takeUnit.setContent(min1 + "g");
                                Log.e("克数", "内服原来克数min=" + min1);
                            } else {
                                Log.e("克数", "内服原来克数111min=" );
                                takeUnit.setContent("1g");
                            }
                            getMoney();
                        }
                    }
                } else if ("2".equals(useMode)) {
                    // External mode repeats the oral steps, reading externalDoseMap instead.
                    Log.e("克数", "内服原来克数ad1231fuuuuumin="+88879798+useMode+"heihei");
                    List<String> bean = new ArrayList<>();
                    bean.clear();
                    Log.e("克数", "内服原来克数ad1231fuuuuumin="+88879798+useMode+"哈哈哈");
                    if (externalDoseMap != null && externalDoseMap.size() != 0) {
                        Log.e("克数", "内服原来克数ad1231fuuuuumin="+88879798+useMode+"xixi");
                        for (String key : externalDoseMap.keySet()) {
                            if (pillType.equals(key)) { //判断饮片类型
                                List<String> list = externalDoseMap.get(key);
                                bean.addAll(list);
                            }
                        }
                        if (!TextUtils.isEmpty(takeUnit.getContent()) && !takeUnit.getContent().equals("请选择")) {
                            if (bean != null) {
                                int i1 = Integer.parseInt(takeUnit.getContent().toString().replace("g", ""));
                                int min = Integer.parseInt(bean.get(0));
                                int max = Integer.parseInt(bean.get(0));
                                for (int i = 0; i < bean.size(); i++) {
                                    if (min > Integer.parseInt(bean.get(i))) {
                                        min = Integer.parseInt(bean.get(i));
                                    }
                                    if (max < Integer.parseInt(bean.get(i))) {
                                        max = Integer.parseInt(bean.get(i));
                                    }
                                }
                                Log.e("克数", "原来克数min=" + min);
                                Log.e("克数", "原来克数max=" + max);
                                if (i1 < min) {
                                    takeUnit.setContent(min + "g");
                                    Log.e("克数", "11111原来克数max=" + min);
                                } else if (i1 > max) {
                                    takeUnit.setContent(max + "g");
                                    Log.e("克数", "2222222原来克数max=" + max);
                                }
                            } else {
                                Log.e("克数", "内服原来克数77888min=" );
                                takeUnit.setContent("1g");
                            }
                            getMoney();
                        } else {
                            if (bean != null) {
                                String s = minDose(bean);
                                takeUnit.setContent(s + "g");
                                Log.e("克数", "11231min原来克数=" + s);
                            } else {
                                Log.e("克数", "内服原来克数2222min=" );
                                takeUnit.setContent("1g");
                            }
                            getMoney();
                        }
                    }
                }
            }
        } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns the numerically smallest dose; Collections.min throws on an empty list and
     * Integer.valueOf on non-numeric text, so callers either check the size first or run inside a
     * catch.
     */
    private static String minDose(List<String> doses) {
        return Collections.min(doses, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.valueOf(a).compareTo(Integer.valueOf(b));
            }
        });
    }

    /**
     * Handles taps on the four MyHorizontalView rows by id; each clears the coupon, then opens a
     * picker whose choice is written back to the row.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.takeDays:
                reduction.clearCoupon();
                // Picking a frequency refreshes the totals and runs getAlter again so the dose is
                // rechecked.
                ConfirmDialog.showOptionDialog(context, timesOptions, "每天服用", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String content, int index) {
                        takeDays.setContent(content);
                        refreshTotals();
                        getAlter();
                    }
                });
                break;
            case R.id.takeTimes:
                reduction.clearCoupon();
                // Five fixed timings plus "其他", which opens a free-text dialog; an empty entry
                // only shows a toast, and the dialog is dismissed here only after a non-empty
                // value is stored.
                List<String> list = Arrays.asList("饭后半小时服用", "饭前半小时服用", "空腹服用", "睡前服用", "晨起服用", "其他");
                ConfirmDialog.showOptionDialog(context, list, "选择服用时间", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String content, int index) {
                         if("其他".equals(content)){
                              dialog = ConfirmDialog.showInputDialog(context, "服用时间", "取消", "确定", "", false, new ConfirmDialog.InputDialogListener() {
                                  @Override
                                  public void onCancel() {
                                  }
                                  @Override
                                  public void onConfirm(String s) {
                                      if (TextUtils.isEmpty(s)) {
                                          ToastUtils.showShort(context, "请输入服用时间");
                                      } else {
                                          takeTimes.setContent(s);
                                          if (dialog!=null&&dialog.isShowing()){
                                              dialog.dismiss();
                                          }
                                      }
                                  }
                              });
                          }else{
                              takeTimes.setContent(content);
                          }
                    }
                });
                break;
            case R.id.takeUnit:
                reduction.clearCoupon();
                String day = takeDays.getContent();
                // Options combine the doses listed for pillType in both maps and need both maps
                // loaded; with no doses the user is asked to choose a powder type first. Example:
                // ["2","4"] becomes "2g" and "4g".
                List<String> bean = new ArrayList<>();
                bean.clear();
                if (oralDoseMap != null && externalDoseMap != null) {
                    for (String key : oralDoseMap.keySet()) {    //遍历map，key为饮片类型
                        if (pillType.equals(key)) {     //判断饮片类型
                            List<String> strings = oralDoseMap.get(key);
                            bean.addAll(strings);
                        }
                    }
                    for (String key : externalDoseMap.keySet()) {
                        if (pillType.equals(key)) { //判断饮片类型
                            List<String> strings = externalDoseMap.get(key);
                            bean.addAll(strings);
                        }
                    }
                }
                if (bean.size() == 0) {
                    HudToast.showHud(context, "请选择粉剂类型");
                    return;
                }
                List<String> beansList = new ArrayList<>();
                beansList.clear();
                for (int i = 0; i < bean.size(); i++) {
                    beansList.add(bean.get(i) + "g");
                }
                ConfirmDialog.showSizedOptionDialog(context, beansList, "每次服用", true, true, ScreenUtils2.getScreenHeight(), new OptionCallback() {
                    @Override
                    public void onOption(String unit, int index) {
                        takeUnit.setContent(unit);
                        refreshTotals();
                    }
                });
                break;
            case R.id.takeUsedays:
                reduction.clearCoupon();
                String text = etTie.getText().toString();
                // The day range comes from total weight and daily grams. Example: 10 ties of 20 g
                // with 2次 × 5g give 1..14, so the list holds 1天 to 14天; if min exceeded max the
                // list would be empty.
                int min = calcMinDays(text, gramPerPill);
                int max = calcMaxDays(text, gramPerPill);
                dayOptions.clear();
                for (int i = min; i <= max; i++) {
                    dayOptions.add(i + "天");
                }
                ConfirmDialog.showSizedOptionDialog(context, dayOptions, "服用天数", true, true, ScreenUtils2.getScreenHeight(), new OptionCallback() {
                    @Override
                    public void onOption(String content, int index) {
                        takeUsedays.setContent(content);
                    }
                });
                break;
        }
    }

    public String getYaoMoney() {
        return RecipeCache.getStorageAllMoney(context);
    }

    /**
     * Largest day count is floor(0.7 × ties × grams per tie ÷ (times per day × grams per dose)),
     * at least 1. Example: 10 × 20 g = 200 g with 2 × 5 g gives floor(140 / 10) = 14. An empty
     * count or a zero times or dose gives 1, and a non-numeric count throws.
     */
    public int calcMaxDays(String tieCount, float perPillWeight) {
        int max = 1;
        if (!TextUtils.isEmpty(tieCount)) {
            int count = Integer.parseInt(tieCount);
            float totalWeight = count * perPillWeight;
            float myCount = getTimes();
            float myWeight = getUnit();
            if (myCount > 0 && myWeight > 0) {
                max = (int) Math.floor(0.7 * totalWeight / (myCount * myWeight));
            }
        }
        return max < 1 ? 1 : max;
    }

    /**
     * Smallest day count is ceil(0.05 × total grams ÷ daily grams), at least 1. Example: 200 g
     * with 2 × 5 g gives ceil(1.0) = 1, and 1000 g gives 5.
     */
    public int calcMinDays(String inp, float weight) {
        int min = 1;
        if (!TextUtils.isEmpty(inp)) {
            int count = Integer.parseInt(inp);
            float gramTotal = count * weight;
            float times = getTimes();
            float unit = getUnit();
            if (times > 0 && unit > 0) {
                min = (int) Math.ceil(0.05 * gramTotal / (times * unit));
            }
        }
        return min < 1 ? 1 : min;
    }

    /**
     * Reads the per-day count from takeDays by dropping "次" and keeping digits, so "3次" gives 3;
     * an empty row gives 0, which the day calculations treat as no value.
     */
    public Float getTimes() {
        Float times = 0f;
        if (!TextUtils.isEmpty(takeDays.getContent())) {
            String text = takeDays.getContent().replace("次", "");
            if (!TextUtils.isEmpty(text)) {
                times = Float.parseFloat(TextHelper.extractDigits(text));
            }
        }
        return times;
    }

    /**
     * Same as getTimes for takeUnit, dropping "g", so "5g" gives 5.
     */
    public Float getUnit() {
        Float unit = 0f;
        if (!TextUtils.isEmpty(takeUnit.getContent())) {
            String text = takeUnit.getContent().replace("g", "");
            if (!TextUtils.isEmpty(text)) {
                unit = Float.parseFloat(TextHelper.extractDigits(text));
            }
        }
        return unit;
    }

    /**
     * Builds gram choices 1g..limit, where limit = gramPerPill × ties × 0.1 ÷ times per day,
     * rounded down, or up when below 1; times come from the first character of takeDays only.
     * Example: 20 g, 10 ties and 2次 give 10, so 1g..10g; 3 g, 1 tie and 1次 give 0.3, rounded up to
     * one choice. A non-digit first character or a zero product gives an empty list.
     */
    public List buildGramOptions(String tiesText) {
        List<String> opts = new ArrayList<>();
        String dayText = takeDays.getContent();
        if (!TextUtils.isEmpty(tiesText) && !TextUtils.isEmpty(dayText) && Character.isDigit(dayText.charAt(0))) {
            int day = Integer.parseInt(takeDays.getContent().substring(0, 1));
            int count = Integer.parseInt(tiesText);

            double total = (double) gramPerPill * count * 0.1 / day;
            int limit = (total < 1) ? (int) Math.ceil(total) : (int) Math.floor(total);
            for (int i = 1; i <= limit; i++) {
                opts.add(i + "g");
            }
        }
        return opts;
    }

    /**
     * Same rule as buildGramOptions, but using the cached recipe weight and the times passed in;
     * an empty tie count shows a toast and returns an empty list.
     */
    public List buildGramOptionsFromWeight(String usageText) {
        if (!TextUtils.isEmpty(RecipeCache.getRecipeWeight(context))) {
            herbWeightSetting = Float.parseFloat(RecipeCache.getRecipeWeight(context));
        }
        List<String> opts = new ArrayList<>();
        String tiesText = etTie.getText().toString();
        if (TextUtils.isEmpty(tiesText)) {
            ToastUtils.showShort(context, "请填写帖数");
        }
        if (!TextUtils.isEmpty(usageText) && !TextUtils.isEmpty(tiesText)) {
            int times = Integer.parseInt(usageText.substring(0, 1));
            int count = Integer.parseInt(tiesText);

            double total = (double) herbWeightSetting * count * 0.1 / times;
            int limit = (total < 1) ? (int) Math.ceil(total) : (int) Math.floor(total);
            for (int i = 1; i <= limit; i++) {
                opts.add(i + "g");
            }
        }
        return opts;
    }

    /**
     * Checks the section before submit and scrolls to the first problem. The weight rule comes
     * first and returns at once: it fails when total weight and total × ties are both under 150,
     * shaking tvTag and scrolling to y. Example: 5 ties of 10 g at 20元 give 50 and 100, so it
     * fails. Otherwise a missing type or tie count fails and scrolls to y + margin.
     */
    public boolean validateAndScroll(ScrollView scrollView, int y, int margin) {
        boolean valid = true;
        String yaoMoney = RecipeCache.getStorageAllMoney(context);
        if (!TextUtils.isEmpty(yaoMoney)) {
            float total = 0f;
            int t = 0;
            // If either value does not parse it stays 0, making total × ties 0, so the rule then
            // depends on weight alone.
            try {
                total = Float.parseFloat(yaoMoney.replace("元", ""));
                t = Integer.parseInt(etTie.getText().toString());
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            float recipeWeight = getTotalWeight();
            if (!((recipeWeight < 150) && (total * t < 150))) {

            } else {
                valid = false;
                ShakeAnimations.startDelayedHorizontalShake(tvTag);
                ToastUtils.showShort(context, getResources().getString(R.string.weightPowder));
                scrollView.smoothScrollTo(0, y);
                return valid;
            }
        }
        // When the type is missing only its toast is shown; an empty tie count still fails the
        // result but is not recoloured, shaken or toasted.
        boolean typeMissing = false;
        if (isTypeEmpty() || isPillTypeEmpty()) {
            valid = false;
            typeMissing = true;
            tvUseModeTitle.setTextColor(getResources().getColor(R.color.tv_error));
            ToastUtils.showShort(context, "请选择粉剂类型");
        }
        if (isTieEmpty()) {
            if (!typeMissing) {
                tvTie.setTextColor(getResources().getColor(R.color.tv_error));
                ShakeAnimations.startDelayedHorizontalShake(etTie);
                ToastUtils.showShort(context, "请填写帖数");
            }
            valid = false;
        }
        if (!valid) {
            scrollView.smoothScrollTo(0, y + margin);
        }
        return valid;
    }

    /**
     * Must be set before initWithFragmentManager or a powder-type choice, since both call
     * advice.setState.
     */
    public void setMyAdvice(MyAdvice advice) {
        this.advice = advice;
    }

    public boolean isTieEmpty() {
        return TextUtils.isEmpty(etTie.getText().toString());
    }

    /**
     * Checks the mode label, which this class sets to "内服:" or "外用:" when a mode is restored or
     * picked.
     */
    public boolean isTypeEmpty() {
        return TextUtils.isEmpty(tvPowderType.getText().toString());
    }

    public boolean isPillTypeEmpty() {
        return TextUtils.isEmpty(pillType);
    }

    /**
     * Total weight with two decimals; for example 3 ties × 52.5 g gives "157.50".
     */
    public String getTotalWeightStr() {
        return new DecimalFormat("#0.00").format(getTotalWeight());
    }

    /**
     * Ties × grams per tie, reloading herbWeight from the cache when present and otherwise using
     * its last loaded value; an empty count gives 0.
     */
    public Float getTotalWeight() {
        if (!TextUtils.isEmpty(RecipeCache.getRecipeWeight(context))) {
            herbWeight = Float.parseFloat(RecipeCache.getRecipeWeight(context));
        }
        float totalWeight = 0f;
        if (!TextUtils.isEmpty(etTie.getText().toString())) {
            totalWeight = Integer.parseInt(etTie.getText().toString()) * herbWeight;
        } else {
            totalWeight = 0;
        }
        return totalWeight;
    }

    /**
     * Digits of the days row, so "14天" gives 14; an empty row gives 0.
     */
    public int getUseDays() {
        int ret = 0;
        String text = takeUsedays.getContent();
        if (!TextUtils.isEmpty(text)) {
            ret = Integer.parseInt(TextHelper.extractDigits(text));
        }
        return ret;
    }

    public String getCount() {
        return etTie.getText().toString();
    }

    public String getGramNum() {
        return takeUnit.getContent();
    }

    /**
     * External use has no timing and returns an empty string; oral returns the chosen timing
     * unless it is still "请选择" or empty.
     */
    public String getTime() {
        String time = takeTimes.getContent();
        if (useMode.equals("2")) {
            return "";
        } else {
            return ("请选择".equals(time) || TextUtils.isEmpty(time)) ? "" : time;
        }
    }

    /**
     * The brief text is returned for every mode except oral, including before a mode is set.
     */
    public String getBriefs() {
        String r = "";
        if (useMode.equals("1")) {
            r = "";
        } else {
            r = etBrief.getText().toString();
        }
        return r;
    }

    /**
     * Builds "每日" + frequency + ",每次" + dose, such as "每日2次,每次5g"; getDocAdvice builds the same
     * with "每天".
     */
    public String getDecoctWay() {
        return "每日" + takeDays.getContent() + ",每次" + takeUnit.getContent();
    }

    public String getTakeDays() {
        return takeDays.getContent();
    }

    private void refreshTotals() {
        getMoney();
    }

    /**
     * Shows a weight tip while ties × grams per tie is above 0 and below 500; from 500 up it shows
     * the weight and 70% of it as the maximum output. Example: 10 ties of 60 g give 600 and 420.
     */
    public void showWeightHint() {
        String tiesText = etTie.getText().toString();
        if (!TextUtils.isEmpty(tiesText)) {
            float total = Integer.parseInt(tiesText) * gramPerPill;
            if (total > 0) {
                if (total < 500) {
                    showTip("药材重量需大于" + 150 + "g,当前重量" + getTotalWeightStr() + "g");
                } else {
                    float pillTotalEach = Integer.parseInt(etTie.getText().toString()) * gramPerPill;

                    tvTag.setText("药材重量" + DecimalUtil.formatTwoDecimals(total)
                            + "g,最大出丸量" + DecimalUtil.formatTwoDecimals(pillTotalEach * 7f / 10f) + "g");
                    llPillAdvice.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Sets takeUsedays to a day count within calcMinDays..calcMaxDays. The count comes from the
     * cached take days, else the current row unless it reads "请选择", else getDefaultUseDays.
     * Example: a range of 1..14 with a cached 20 gives 14, and a cached 0 gives 1.
     */
    public void adjustUseDays() {
        String text = etTie.getText().toString();
        int maxDays = calcMaxDays(text, gramPerPill);
        int minDays = calcMinDays(text, gramPerPill);
        if (maxDays > 0 && minDays > 0) {
            int d = 0;
            if (!TextUtils.isEmpty(RecipeCache.getTakeDays(context))) {
                d = Integer.parseInt(RecipeCache.getTakeDays(context));
            } else if (!TextUtils.isEmpty(takeUsedays.getContent().toString()) && !"请选择".equals(takeUsedays.getContent().toString())) {
                d = Integer.parseInt(TextHelper.extractDigits(takeUsedays.getContent().toString()));
            } else {
                d = getDefaultUseDays();
            }
            if (d <= minDays || d >= maxDays) {
                if (d < minDays) {
                    d = minDays;
                } else if (d > maxDays) {
                    d = maxDays;
                }
            }
            takeUsedays.setContent(d + "" + "天");
        }
    }

    /**
     * Default days are ceil(0.5 × total grams ÷ (times × dose)). Example: 200 g with 2 × 5 g gives
     * 10. An empty count gives 0; with a zero times or dose and a positive weight the float
     * division gives infinity, which the int cast turns into Integer.MAX_VALUE and adjustUseDays
     * then clamps to its maximum.
     */
    public int getDefaultUseDays() {
        String text = etTie.getText().toString();
        int d = 0;
        if (!TextUtils.isEmpty(text)) {
            int count = Integer.parseInt(text);
            float total = count * gramPerPill;
            float times = getTimes();
            float unit = getUnit();
            d = (int) Math.ceil(0.5 * total / (times * unit));
        }
        return d;
    }

    public String getDocAdvice() {
        return "每天" + takeDays.getContent() + ",每次" + takeUnit.getContent();
    }

    /**
     * Maps useMode back to the mode strings used in RecipeCache.getUsageMode: "1" gives "ORAL",
     * "2" gives "EXTERNAL_USE", anything else gives "".
     */
    public String getModel() {
        String model = "";
        if (useMode.equals("1")) {
            model = "ORAL";
        } else if (useMode.equals("2")) {
            model = "EXTERNAL_USE";
        }
        return model;
    }

    /**
     * Returns the chosen powder label, or an empty string while the prompt is still shown.
     */
    public String getBsrief() {
        String s = tvPowderContents.getText().toString();
        Log.e("请选择粉剂类型","请选择粉剂类型"+s);
        return "请选择粉剂类型".equals(s) ? "" : s;
    }

    public String getPillType() {
        return pillType;
    }
    /**
     * Only the ordinary label maps to "ordinary"; any other label text, including one never set,
     * maps to "exquisite".
     */
    public String getPacks() {
        return "普通包装".equals(tvPackType.getText().toString()) ? "ordinary" : "exquisite";
    }

    /**
     * Refills the four title and pill-type lists from one storage entry so their indices stay
     * parallel. It returns early, leaving the lists empty, when the entry has no powder usage or
     * lacks either the oral or the external list.
     */
    public void setData(ChooseStorage.Data.Storage_list data) {
        if (data != null) {
            if (externalTitles != null || externalTitles.size() != 0) {
                externalTitles.clear();
                externalPillTypes.clear();
            }
            if (oralTitles != null || oralTitles.size() != 0) {
                oralTitles.clear();
                oralPillTypes.clear();
            }
            if (data.getStorage() == null || data.getStorage().getRecipe_usage_powder() == null) {
                return;
            }
            if (data.getStorage().getRecipe_usage_powder().getPowder_external_use() == null || data.getStorage().getRecipe_usage_powder().getPowder_oral() == null) {
                return;
            }
            List<Storage.Recipe_usage_powder.PowderOralBean> oralBean = data.getStorage().getRecipe_usage_powder().getPowder_oral();
            List<Storage.Recipe_usage_powder.PowderExternalUseBean> powderTypesBeans = data.getStorage().getRecipe_usage_powder().getPowder_external_use();

            for (int i = 0; i < powderTypesBeans.size(); i++) {
                externalTitles.add(powderTypesBeans.get(i).getTitle());
                externalPillTypes.add(powderTypesBeans.get(i).getPill_type());
            }
            for (int i = 0; i < oralBean.size(); i++) {
                oralTitles.add(oralBean.get(i).getTitle());
                oralPillTypes.add(oralBean.get(i).getPill_type());
            }
        }

    }


    /**
     * Receives the storage response and uses only the first entry of its storage list. It rebuilds
     * the picker lists, the pack prices and the dose maps, then calls getAlter so the current dose
     * is clamped into the new ranges. A null response, a null or empty list, a null first entry or
     * missing powder usage changes nothing but the fresh bean lists.
     */
    @Override
    public void setData(ChooseStorage data) {
        oralBeans = new ArrayList<>();
        externalBeans = new ArrayList<>();
        if (oralBeans.size() != 0 || externalBeans.size() != 0) {
            oralBeans.clear();
            externalBeans.clear();
        }
        if (data == null || data.getData().getStorage_list() == null) {
            return;
        }
        List<ChooseStorage.Data.Storage_list> storage_list = data.getData().getStorage_list();
        // An empty list or a null first entry ends the update here.
        if (storage_list.isEmpty() || storage_list.get(0) == null) {
            return;
        }
        Storage.Recipe_usage_powder recipe_usage_powder = data.getData().getStorage_list().get(0).getStorage().getRecipe_usage_powder();
        if (recipe_usage_powder == null) {
            return;
        }
        List<Storage.Recipe_usage_powder.PowderExternalUseBean> powder_external_use = recipe_usage_powder.getPowder_external_use();
        List<Storage.Recipe_usage_powder.PowderOralBean> powder_oral = recipe_usage_powder.getPowder_oral();
        // Cleared before refilling so a repeated response does not append duplicates; the picker
        // groups hold these same list objects.
        oralTitles.clear();
        oralPillTypes.clear();
        externalPillTypes.clear();
        externalTitles.clear();
        //获取数据遍历
        for (int i = 0; i < powder_oral.size(); i++) {
            String content = powder_oral.get(i).getTitle();
            oralTitles.add(content);
            String pill_type = powder_oral.get(i).getPill_type();
            oralPillTypes.add(pill_type);
        }
        for (int i = 0; i < powder_external_use.size(); i++) {
            String content = powder_external_use.get(i).getTitle();
            externalTitles.add(content);
            String pill_type = powder_external_use.get(i).getPill_type();
            externalPillTypes.add(pill_type);
        }
        //获取包材费用
        Storage.PowderPackFeeBean powder_pack_fee = data.getData().getStorage_list().get(0).getStorage().getPowder_pack_fee();
        if (powder_pack_fee!=null){
            // Copies the exquisite and ordinary prices for each of the three packable pill types.
            Storage.PowderPackFeeBean.EFEETBean e_FEET = powder_pack_fee.getE_FEET();
            Storage.PowderPackFeeBean.OTEABean o_TEA = powder_pack_fee.getO_TEA();
            Storage.PowderPackFeeBean.ESACHETBean e_SACHET = powder_pack_fee.getE_SACHET();
            //茶饮
            teaExquisitePrice = o_TEA.getEXQUISITE();
            teaOrdinaryPrice = o_TEA.getORDINARY();
            //香包
            sachetExquisitePrice = e_SACHET.getEXQUISITE();
            sachetOrdinaryPrice = e_SACHET.getORDINARY();
            //泡脚
            feetExquisitePrice = e_FEET.getEXQUISITE();
            feetOrdinaryPrice = e_FEET.getORDINARY();
        }
        // A pill type listed twice keeps the later entry's doses, since put replaces the earlier
        // value.
        oralDoseMap = new HashMap<>();
        externalDoseMap = new HashMap<>();
        oralDoseMap.clear();
        externalDoseMap.clear();
        Storage.Recipe_usage_powder recipeUsagePowder = data.getData().getStorage_list().get(0).getStorage().getRecipe_usage_powder();
        List<Storage.Recipe_usage_powder.PowderOralBean> powderOral = recipeUsagePowder.getPowder_oral();
        List<Storage.Recipe_usage_powder.PowderExternalUseBean> powderExternalUse = recipeUsagePowder.getPowder_external_use();
        for (int i = 0; i < powderOral.size(); i++) {
            String pillType = powderOral.get(i).getPill_type();
            List<String> dose = powderOral.get(i).getDose();
            oralDoseMap.put(pillType, dose);
        }
        for (int i = 0; i < powderExternalUse.size(); i++) {
            String externalType = powderExternalUse.get(i).getPill_type();
            List<String> dose = powderExternalUse.get(i).getDose();
            externalDoseMap.put(externalType, dose);
        }
        getAlter();
    }

    /**
     * Shows the text in tvPackTip with its numbers highlighted; the pattern matches numbers not
     * starting with 0, with or without decimals, and 0.x values. Example: "12.5元/包" highlights
     * "12.5" and "元".
     */
    public void setTip(String text) {
        setHighlightedText(tvPackTip, text, "([1-9]\\d*\\.?\\d*)|(0\\.\\d*[0-9])");
        tvPackTip.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the wastage text that initViews placed in tvNotice and makes it visible.
     */
    public void setNotTip(String text) {
        tvNotice.setText(text);
        tvNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the text in three passes, each copying the previous builder with its spans: matches
     * of allColor in orange, every "250g" in #333333, and every "元" in orange. Later spans are
     * layered over earlier ones on the same characters.
     */
    public static void setHighlightedText(TextView tv, String textToHighlight, String allColor) {
        Log.e("123500","=="+textToHighlight);
        SpannableStringBuilder ssbAllColor = new SpannableStringBuilder(textToHighlight);
        Pattern pendingcolor = Pattern.compile(allColor, Pattern.CASE_INSENSITIVE);
        Matcher m = pendingcolor.matcher(textToHighlight);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ssbAllColor.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6120")),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        SpannableStringBuilder ssbConstantColor = new SpannableStringBuilder(ssbAllColor);
        Pattern pendingcolor1 = Pattern.compile("250g", Pattern.CASE_INSENSITIVE);
        Matcher m1 = pendingcolor1.matcher(ssbAllColor);
        while (m1.find()) {
            int start = m1.start();
            int end = m1.end();
            ssbConstantColor.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(ssbConstantColor);
        Pattern pendingcolor2 = Pattern.compile("元", Pattern.CASE_INSENSITIVE);
        Matcher m2 = pendingcolor2.matcher(ssbConstantColor);
        while (m2.find()) {
            int start = m2.start();
            int end = m2.end();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6120")),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ssb);
    }

    /**
     * Loading, error, update and token callbacks of DataView are ignored by this view.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void isUpdate(Base data) {
    }

    @Override
    public void tokenError(Base error) {
    }

    public void setMoneyTo(HerbsAlert.Data data) {
    }

    /**
     * Handles the rules icon, the powder-type row and the pack-type row; the rules dialog uses the
     * FragmentManager set by initWithFragmentManager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //规则
            case R.id.ivQueations:
                TipsDialogFragment dialog = new TipsDialogFragment();
                dialog.show(fragmentManager, "DialogTips");
                break;
            //粉剂类型
            case R.id.rlPowderType:
                showPowderTypeDialog();
                break;
            case R.id.rlType:
                List<String> packLabels=new ArrayList<>();
                packLabels.clear();
                // Pack choices need a powder type, because the labels and prices depend on
                // pillType.
                if("请选择粉剂类型".equals(tvPowderContents.getText().toString())){
                    HudToast.showHud(context,"请先选择粉剂类型");
                    return;
                }
                // For each packable type a price of "-1" leaves out that style: exquisite at "-1"
                // offers only ordinary, ordinary at "-1" only exquisite, otherwise both. Other
                // pill types give an empty list.
                if("O_TEA".equals(pillType)){
                    if("-1".equals(teaExquisitePrice)){
                        packLabels.add("普通包装("+teaOrdinaryPrice+"/包)");
                    }else if("-1".equals(teaOrdinaryPrice)){
                        packLabels.add("精美包装("+teaExquisitePrice+"/包)");
                    }else{
                        packLabels.add("普通包装("+teaOrdinaryPrice+"/包)");
                        packLabels.add("精美包装("+teaExquisitePrice+"/包)");
                    }
                }else if("E_SACHET".equals(pillType)){
                    if("-1".equals(sachetExquisitePrice)){
                        packLabels.add("普通包装("+sachetOrdinaryPrice+"/包)");
                    }else if("-1".equals(sachetOrdinaryPrice)){
                        packLabels.add("精美包装("+sachetExquisitePrice+"/包)");
                    }else{
                        packLabels.add("普通包装("+sachetOrdinaryPrice+"/包)");
                        packLabels.add("精美包装("+sachetExquisitePrice+"/包)");
                    }
                }
                else  if("E_FEET".equals(pillType)){
                    if("-1".equals(feetExquisitePrice)){
                        packLabels.add("普通包装("+feetOrdinaryPrice+"/包)");
                    }else if("-1".equals(feetOrdinaryPrice)){
                        packLabels.add("精美包装("+feetExquisitePrice+"/包)");
                    }else{
                        packLabels.add("普通包装("+feetOrdinaryPrice+"/包)");
                        packLabels.add("精美包装("+feetExquisitePrice+"/包)");
                    }
                }
                Log.e("8899", packLabels.size()+"");
                ConfirmDialog.showListDialog(context, packLabels, "包装类型", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String content, int index) {
                        // The first four characters are the style name, as in "普通包装(3元/包)" giving
                        // "普通包装", which getPacks maps back to a code.
                        String substring = content.substring(0, 4);
                        tvPackType.setText(substring);
                        refreshTotals();
                    }
                });
                break;
            default:
        }
    }

    /**
     * Rebuilds the two-level picker data, preselects the cached mode and powder label, and opens
     * the picker; a choice sets pillType, the labels and the packaging row, then applyPowderType
     * updates the form for that mode.
     */
    private void showPowderTypeDialog() {
        if (typeNames.size() != 0) {
            typeNames.clear();
        }
        if (typeContents.size() != 0) {
            typeContents.clear();
        }
        if (typePillTypes.size() != 0) {
            typePillTypes.clear();
        }
        typeNames.add("内服");
        typeNames.add("外用");
        typePillTypes.add(oralPillTypes);
        typePillTypes.add(externalPillTypes);
        typeContents.add(oralTitles);
        typeContents.add(externalTitles);

        if (typeContents == null || typeContents.size() == 0) {
            return;
        }
        // The cached mode code is turned into its group name to find the first-level index.
        if (!TextUtils.isEmpty(RecipeCache.getUsageMode(context))) {
            String mode = RecipeCache.getUsageMode(context);
            if ("EXTERNAL_USE".equals(mode)) {  //外用
                mode = "外用";
            } else if ("ORAL".equals(mode)) {           //内服
                mode = "内服";
            }
            for (int i = 0; i < typeNames.size(); i++) {
                if (mode.equals(typeNames.get(i))) {
                    typeIndex = i;
                }
            }
        } else {
            typeIndex = 0;
        }
        // The cached label is searched in both groups and its position within the group that holds
        // it is kept; if both hold it, the external position wins because it is checked last.
        if (!TextUtils.isEmpty(RecipeCache.getUsageType(context))) {
            String type = RecipeCache.getUsageType(context);
            for (List<String> contests : typeContents) {
                for (int j = 0; j < contests.size(); j++) {
                    if (type.equals(contests.get(j))) {
                        contentIndex = j;
                    }
                }
            }
        } else {
            contentIndex = 0;
        }
        //条件选择器初始化，自定义布局
        picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = typeNames.get(options1);
                // The selected indices address the parallel typeContents and typePillTypes, so the
                // label and its pill type come from the same position.
                String label = typeContents.get(options1).get(options2);
                pillType = typePillTypes.get(options1).get(options2);
                Log.e("请选择粉剂类型", "sdasda==" + typePillTypes.get(options1).get(options2));
                tvPowderContents.setText(label);
                tvPowderType.setText(tx + ":");
                if ("O_TEA".equals(pillType)||"E_SACHET".equals(pillType)||"E_FEET".equals(pillType)) {
                    Log.e("显示","1111"+tvPowderContents.getText().toString());
                    llPackaging.setVisibility(View.VISIBLE);
                    viewPackaging.setVisibility(View.VISIBLE);
                } else {
                    Log.e("显示","22222"+tvPowderContents.getText().toString());
                    llPackaging.setVisibility(View.GONE);
                    viewPackaging.setVisibility(View.GONE);
                }
                // tx is "内服" or "外用", and applyPowderType picks the mode from it.
                applyPowderType(tx);
            }
        }).setLayoutRes(R.layout.powder_item_title, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons: confirm makes the picker report the
                // selection through onOptionsSelect before closing, cancel only closes.
                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);   //确定
                TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);   //取消按钮
                //确定按钮
                tv_finish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.returnData();
                        picker.dismiss();
                    }
                });
                //取消按钮
                iv_cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2f).setContentTextSize(Gravity.CENTER).setDividerColor(0xFFCCCCCC).setSelectOptions(typeIndex, contentIndex).setBgColor(context.getResources().getColor(R.color.patient_bg))
                .setTitleBgColor(context.getResources().getColor(R.color.read_bg))
                .setTitleColor(context.getResources().getColor(R.color.text_bg))
                .setCancelColor(context.getResources().getColor(R.color.text_bg))
                .setSubmitColor(context.getResources().getColor(R.color.help_tel_bg))
                .setTextColorCenter(context.getResources().getColor(R.color.keyboard_black))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(context.getResources().getColor(R.color.bg_powders))
                .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        // Second-level lists are chosen by the first-level index, so the external group shows
        // externalTitles.
        picker.setPicker(typeNames, typeContents);//添加数据
        picker.show();//弹出
    }

    /**
     * Switches the form to the chosen mode, but only when herbs exist: sets useMode, row titles,
     * advice state and title colour, and clamps takeUnit to the dose list of pillType as getAlter
     * does, here without the threshold check. It then shows timing for oral use, or the external
     * block, when ties × weight or total × ties reaches 150.
     */
    private void applyPowderType(String type) {
        float total;
        int t;
        ArrayList<String> oralMins;
        if (!TextUtils.isEmpty(RecipeCache.getContent(context))) {
            boolean normal = type.contains("内服");
            if (normal) {   //内服
                useMode = "1";
                takeDays.setTvTittle("每天服用");
                takeUnit.setTvTittle("每次服用");
                advice.setState("ORAL");
                // Restores the normal title colour that validateAndScroll may have set to the
                // error colour.
                tvUseModeTitle.setTextColor(getResources().getColor(R.color.themes_black));
                if (!TextUtils.isEmpty(RecipeCache.getStorageAllMoney(context))) {
                    getMoney();
                }
                String yaoMoney1 = RecipeCache.getStorageAllMoney(context);
                List<String> oralMins1 = new ArrayList<>();
                oralMins1.clear();
                if (oralDoseMap != null && oralDoseMap.size() != 0) {
                    for (String key : oralDoseMap.keySet()) {
                        if (pillType.equals(key)) { //判断饮片类型
                            List<String> list = oralDoseMap.get(key);
                            oralMins1.addAll(list);
                        }
                    }
                }
                if (!TextUtils.isEmpty(takeUnit.getContent()) && !takeUnit.getContent().equals("请选择")) {
                    if (oralMins1 != null && oralMins1.size() != 0) {
                        int min = Integer.parseInt(oralMins1.get(0));
                        int max = Integer.parseInt(oralMins1.get(0));
                        for (int i = 0; i < oralMins1.size(); i++) {
                            if (min > Integer.parseInt(oralMins1.get(i))) {
                                min = Integer.parseInt(oralMins1.get(i));
                            }
                            if (max < Integer.parseInt(oralMins1.get(i))) {
                                max = Integer.parseInt(oralMins1.get(i));
                            }
                        }
                        int i1 = Integer.parseInt(takeUnit.getContent().toString().replace("g", ""));
                        Log.e("克数", "内服原来克数min=" + min);
                        Log.e("克数", "内服原来克数max=" + max);
                        if (i1 < min) {
                            takeUnit.setContent(min + "g");
                            Log.e("克数", "111内服原来克数min=" + min);
                        } else if (i1 > max) {
                            takeUnit.setContent(max + "g");
                            Log.e("克数", "2222内服原来克数max=" + max);
                        }
                    } else {
                        Log.e("克数", "内服原来克数sdfsfmin=");
                        takeUnit.setContent("1g");
                    }
                } else {
                    if (oralMins1 != null && oralMins1.size() != 0) {
                        // Picks the smallest dose by value. An empty list falls back to 1g.
                        String s = minDose(oralMins1);
                        takeUnit.setContent(s + "g");
                        Log.e("克数", "内服原来克数min=" + s);
                    } else {
                        Log.e("克数", "内服原来克数8899777min=" );
                        takeUnit.setContent("1g");
                    }
                    getMoney();
                }
                getMoney();
                if (!TextUtils.isEmpty(etTie.getText().toString()) && !TextUtils.isEmpty(RecipeCache.getContent(context))) {
                    total = 0;
                    t = 0;
                    try {
                        total = Float.parseFloat(yaoMoney1.replace("元", ""));
                        t = Integer.parseInt(etTie.getText().toString());
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    if (!TextUtils.isEmpty(RecipeCache.getRecipeWeight(context))) {
                        herbWeightOral = Float.parseFloat(RecipeCache.getRecipeWeight(context));
                    }
                    // Timing is shown once either product reaches 150, for example 3 ties of 50 g;
                    // this branch never hides it when both fall short.
                    if ((herbWeightOral * t >= 150) || (t * total >= 150)) {   //药材大于等于150g，或者 帖数乘于药材金额大于150
                        takeTimes.setVisibility(VISIBLE);
                    }
                }
                llExternal.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
            } else {    //外用
                useMode = "2";
                takeDays.setTvTittle("每天使用");
                takeUnit.setTvTittle("每次使用");
                advice.setState("EXTERNAL_USE");
                tvUseModeTitle.setTextColor(getResources().getColor(R.color.themes_black));
                if (!TextUtils.isEmpty(RecipeCache.getStorageAllMoney(context))) {
                    getMoney();
                }
                String yaoMoney1 = RecipeCache.getStorageAllMoney(context);
                oralMins = new ArrayList<>();
                oralMins.clear();
                if (externalDoseMap != null && externalDoseMap.size() != 0) {
                    for (String key : externalDoseMap.keySet()) {
                        if (pillType.equals(key)) {  //判断饮片类型
                            List<String> list = externalDoseMap.get(key);
                            oralMins.addAll(list);
                        }
                    }
                }
                if (!TextUtils.isEmpty(takeUnit.getContent()) && !takeUnit.getContent().equals("请选择")) {
                    if (oralMins != null && oralMins.size() != 0) {
                        int i1 = Integer.parseInt(takeUnit.getContent().toString().replace("g", ""));
                        int min = Integer.parseInt(oralMins.get(0));
                        int max = Integer.parseInt(oralMins.get(0));
                        for (int i = 0; i < oralMins.size(); i++) {
                            if (min > Integer.parseInt(oralMins.get(i))) {
                                min = Integer.parseInt(oralMins.get(i));
                            }
                            if (max < Integer.parseInt(oralMins.get(i))) {
                                max = Integer.parseInt(oralMins.get(i));
                            }
                        }
                        Log.e("克数", "原来克数min=" + min);
                        Log.e("克数", "原来克数max=" + max);
                        if (i1 < min) {
                            takeUnit.setContent(min + "g");
                            Log.e("克数", "11111原来克数max=" + min);
                        } else if (i1 > max) {
                            takeUnit.setContent(max + "g");
                            Log.e("克数", "2222222原来克数max=" + max);
                        }
                    } else {
                        Log.e("克数", "内服原来克数21ll;;l;min=");

                        takeUnit.setContent("1g");
                    }
                    getMoney();
                } else {
                    if (oralMins != null && oralMins.size() != 0) {
                        String s = minDose(oralMins);
                        takeUnit.setContent(s + "g");
                        Log.e("克数", "11231min原来克数=" + s);
                    } else {
                        Log.e("克数", "内服原来克数asdas12311min=");
                        takeUnit.setContent("1g");
                    }
                    getMoney();
                }
                // The external block is shown or hidden on the same two products, here also
                // requiring a cached total.
                if (((!TextUtils.isEmpty(etTie.getText().toString())) && (!TextUtils.isEmpty(RecipeCache.getContent(context))) && (!TextUtils.isEmpty(yaoMoney1)))) {
                    total = 0;
                    t = 0;
                    try {
                        total = Float.parseFloat(yaoMoney1.replace("元", ""));
                        t = Integer.parseInt(etTie.getText().toString());
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    if (!TextUtils.isEmpty(RecipeCache.getRecipeWeight(context))) {
                        herbWeightExternal = Float.parseFloat(RecipeCache.getRecipeWeight(context));
                    }
                    if ((herbWeightExternal * t >= 150) || (total * t >= 150)) {
                        llExternal.setVisibility(View.VISIBLE);
                    } else {
                        llExternal.setVisibility(View.GONE);
                    }
                }
                // Timing never applies to external use, matching getTime.
                takeTimes.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must be set before etTie first changes and before any row tap, since both paths call
     * reduction.clearCoupon.
     */
    public void setMyReduction(MyReduction reduction) {
        this.reduction = reduction;
    }

    public boolean getChangeType() {
        return  typeChanged;
    }
}
