/*
 * Lets a doctor assemble a herbal prescription as a vertical list of herb rows and keeps its
 * count, total weight and price current. Typing in the search field queries the herb search
 * presenter, results appear in a horizontal list, and tapping one adds a row to ll_container whose
 * tag is the matching Prescription, also kept in selectedPrescriptions. Cached or imported content
 * is sent to the judge presenter, whose setData callback rebuilds every row and greys out herbs it
 * reports as unavailable. Drafts live in RecipeCache, and the "ADD_COMMON" value of from switches
 * the screen to naming and saving a common prescription through the common presenter. A custom
 * keyboard and the system keyboard share the inputs, and inputMode, insertMode and
 * ignoreFocusChange decide which one shows and where the next herb goes.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CommonPrescriptPresenter;
import cn.fennoto.gancao.doctor.presenter.HerbsSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HerbsSearchPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.JudgePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBack2Activity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine.AllCreamActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.DifficultyActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineKeyboardController;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.PrescriptionValidator;
import cn.fennoto.gancao.doctor.ui.prescript.AllHerbsActivity;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the callback target for the custom keyboard controller, the save presenter (DataView),
 * the content judge presenter and the herb search presenter, so all results come back into this
 * class on its own methods.
 */
public class AddMedicineSuperActivity extends PrescriptSwipeBack2Activity implements View.OnClickListener, MedicineKeyboardController.KeyboardCallback, DataView, ContentStorageJudgeView, HerbsSearchView {

    public static final String TAB_HISTORY_PRESCRIPTION = "历史开方";
    public static final String TAB_ALL_HERBS_PRESCRIPTION = "药方大全";
    public static final String TAB_ALL_CREAM_PRESCRIPTION = "膏方大全";
    public static final String TITLE_EDIT_COMMON = "常用方编辑";
    public static final String TAG = "AddMedicineSuperActivity";
    public static final String TAB_COMMON_PRESCRIPTION = "常用方";
    public static final String TITLE_ADD_COMMON = "添加常用方";
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EDITING = 1;
    /**
     * The CUSTOM and SYSTEM values serve two fields: for inputMode they choose the custom keyboard
     * or the system keyboard, and for insertMode they choose appending a new row or inserting it
     * at selectedIndex.
     */
    public static final int INPUT_MODE_CUSTOM = 0;
    public static final int INPUT_MODE_SYSTEM = 1;
    /**
     * Labels for the import option dialog; the click handler compares the chosen label against the
     * TAB constants, so the labels and the constants must stay equal.
     */
    private List<String> tabNames;
    private CommonPrescriptPresenter prescriptionPresenter;
    // 搜索返回列表
    private List<HerbsSearch.Data> searchResults;
    private List<HerbsSearch.Data> herbsCache;
    /**
     * Parallel to the rows in ll_container, each row's tag being one of these objects; contains()
     * is the duplicate check, so it depends on Prescription.equals.
     */
    private List<Prescription> selectedPrescriptions;
    private Context context;
    private AddMedicineSuperActivity activity;

    /**
     * Prescription type read from RecipeCache in onCreate and passed unchanged to both herb search
     * and content judging.
     */
    private String currentType;
    /**
     * Intent extras that only seed RecipeCache when the matching cached value is empty, so an
     * existing draft's values win over the intent.
     */
    private String storageId, storage;
    private String prescriptionTypeArg;
    /**
     * from equal to "ADD_COMMON" selects the common-prescription mode checked throughout the
     * class; title is the preset name offered in the save dialog and compared in onSaveResult.
     */
    private String from, title;
    private String isDecoct;
    private MedicineKeyboardController keyboardController;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.inputHerbs)
    EditText mInputHerbs;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    // 自定义键盘视图
    @Bind(R.id.keyboard_view)
    CustomKeyboardView mKeyboardView;
    @Bind(R.id.ll_keyboard_view)
    LinearLayout ll_keyboard_view;
    @Bind(R.id.tvSwitch)
    TextView tvSwitch;
    @Bind(R.id.tvSpace)
    TextView tvSpace;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.llTittle)
    LinearLayout llTittle;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.tvDaoyao)
    TextView tvDaoyao;
    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.addCommon)
    TextView addCommon;
    @Bind(R.id.btnClean)
    TextView btnClean;
    @Bind(R.id.rlTip)
    RelativeLayout rlTip;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvWeight)
    TextView tvWeight;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvGaofangTag)
    TextView tvGaofangTag;
    @Bind(R.id.ll_all_function)
    LinearLayout ll_all_function;
    /**
     * Index in ll_container of the last tapped row; when insertMode is SYSTEM the next added herb
     * is placed at this index.
     */
    private int selectedIndex;
    private BaseRecyclerAdapter<HerbsSearch.Data> searchAdapter;
    private HerbsSearchPresenter herbsSearchPresenter;
    /**
     * Default search filters; the search runnable overwrites both from RecipeCache when those
     * values are set, and submitPrescription also resets statusFilter.
     */
    private String typeFilter = "0,1,3";
    private String statusFilter = "0";
    @Bind(R.id.taiangleView)
    TriangleView taiangleView;
    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    @Bind(R.id.llKeyBoard)
    LinearLayout llKeyBoard;
    @Bind(R.id.keyboard_view_number)
    CustomKeyboardView keyboardView;
    /**
     * Reset to CUSTOM (append) when the keyboard hides, on the custom keyboard's enter, on IME
     * done and whenever a search hit is added in that mode; set to SYSTEM only from a row's
     * position option.
     */
    private int insertMode = 0;
    /**
     * Starts at 0 (custom keyboard); tvSwitch toggles it between 0 and 1 and every focus and click
     * handler branches on it.
     */
    private int inputMode = 0;
    /**
     * Receives the soft keyboard height reported by the keyboard listener.
     */
    private int searchPosition = 0;
    private KeyboardHelper2 softInputHelper;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.ivMeng1)
    ImageView ivMeng1;
    @Bind(R.id.ivMeng2)
    ImageView ivMeng2;
    private TextView checkView;
    private RelativeLayout difficultyLayout;
    private Dialog dialog;
    /**
     * Set to "1" when the storage picker opens; loadPrescriptions then submits the snapshot taken
     * at that moment instead of the current content, and resets it to "0" so later loads use the
     * regular content.
     */
    private String storageSwitchFlag = "0";

    @Override
    public void setData(Object data) {
        Prescriptions prescriptions = (Prescriptions) data;
        onSaveResult(prescriptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_new);
        ButterKnife.bind(this);
        storageId = getIntent().getStringExtra(Keys.data);
        // 获取仓位id
        storage = getIntent().getStringExtra("storg");
        prescriptionTypeArg = getIntent().getStringExtra("type");
        isDecoct = getIntent().getStringExtra("isdeco");
        context = this;
        // Each of the four cache values is written only when still empty, so re-entering the
        // screen keeps the values of the draft already stored.
        if (TextUtils.isEmpty(RecipeCache.getContent(context))) {
            RecipeCache.setContent(context, storageId);
        }
        if (TextUtils.isEmpty(RecipeCache.getStorageId(context))) {
            RecipeCache.setStorageId(context, storage);
        }
        if (TextUtils.isEmpty(RecipeCache.getType4(context))) {
            RecipeCache.setType(context, prescriptionTypeArg);
        }
        if (TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context))) {
            RecipeCache.setIsDecoctionList(context, isDecoct);
        }


        // Publishes this instance through the static sInstance field before anything else is set
        // up.
        sInstance = this;
        activity = this;
        // The controller reports back through onEnter and onClose, which move focus to the search
        // field or hide the search list.
        keyboardController = new MedicineKeyboardController(activity, context);
        keyboardController.setCallback(this);
        getIntent().getStringExtra(Keys.data);
        currentType = RecipeCache.getType4(context);
        notExistHerbs = new ArrayList<>();
        initViews();
        initPresenters();
        initSearchList();
        setupListeners();
        initGuideMask();
        Log.e("sada", "=====" + RecipeCache.getContent(this));
        loadPrescriptions();
    }

    protected void initViews() {
        difficultyLayout = (RelativeLayout) findViewById(R.id.rlDifficulty);
        checkView = (TextView) findViewById(R.id.tv_check);
    }

    /**
     * Shows a two-step guide overlay once per install: the first image is shown only while the
     * saved flag is false, the flag is stored on its first tap, and llRoot stays disabled until
     * the second image is tapped.
     */
    private void initGuideMask() {
        // 跳过常用方编辑的引导
        if ("ADD_COMMON".equals(from)) {
            return;
        }
        boolean isComplete = AppPrefs.loadBoolean(this, "AddMedicineSuperActivity", false);
        if (!isComplete) {
            llRoot.setEnabled(false);
            Glide.with(this).load(R.mipmap.meng_add_one).into(ivMeng1);
            ivMeng1.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.meng_add_one).into(ivMeng1);
            ivMeng1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.saveBoolean(context, "AddMedicineSuperActivity", true);
                    ivMeng1.setVisibility(View.GONE);
                    Glide.with(activity).load(R.mipmap.meng_add_two).into(ivMeng2);
                    ivMeng2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.meng_add_two).into(ivMeng2);
                }
            });
        }
        // Registered even when the guide was already completed, where the second image is never
        // made visible.
        ivMeng2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMeng2.setVisibility(View.GONE);
                llRoot.setEnabled(true);
            }
        });
    }

    public void getToBottomHeight(View viewY) {
    }

    /**
     * The 500 ms delay lets newly added rows be laid out before the container height is read as
     * the scroll target; the scroll happens only if rows exist.
     */
    public void scrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ll_container != null && ll_container.getChildCount() > 0) {
                    scrollView.smoothScrollTo(0, ll_container.getHeight());
                }
            }
        }, 500);
    }

    /**
     * In common-prescription mode the rows come straight from the intent list without a judge
     * request; otherwise the cached content is sent to the judge presenter, and its setData
     * callback builds the rows.
     */
    private void loadPrescriptions() {

        if ("ADD_COMMON".equals(from)) {
            Log.e("sada", "111111");
            List<Prescription> params = getIntent().getParcelableArrayListExtra("list");
            if (params != null && params.size() > 0) {
                Log.e("sada", "0");
                this.selectedPrescriptions.addAll(params);
                for (Prescription p : params) {
                    addHerbRow(p, false);
                }
            }
        } else {
            Log.e("sada", "22222");
            // Returns without loading when the cream option is selected and
            // DialogPrescription.enabled is false; saveDraft sets that flag to true.
            if (DialogPrescription.creamSelected && !DialogPrescription.enabled) {
                return;
            }
            Log.e("sada", "33333");
            String content = RecipeCache.getContent(this);
            String addContent = RecipeCache.getAddContent(this);
            if (!TextUtils.isEmpty(content)) {
                Log.e("sada", "4444444" + content);

                // After a storage switch the addContent snapshot is resubmitted so the same herbs
                // are judged against the newly chosen storage.
                if ("1".equals(storageSwitchFlag)) {
                    storageSwitchFlag = "0";
                    Log.e("sada", "789456" + addContent);
                    submitPrescription(addContent);
                } else {
                    submitPrescription(content);
                }
            }
        }
    }

    public void loadStorageName() {
        RecipeCache.getContent(this);
    }

    /**
     * Three presenters with separate roles: judging content against a storage, herb search, and
     * saving common prescriptions; each reports back to one of this class's view callbacks.
     */
    protected void initPresenters() {
        prescriptionPresenter = new JudgePresenter(this);
        herbsSearchPresenter = new HerbsSearchPresenterImpl(this);
        commonPresenter = new PrescriptionPresenterImpl(this);
    }


    @Override
    protected void setupListeners() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString("点击药材名称可插入药材,");
        // Span offsets are character indices within each piece, and the first piece ends its bold
        // range at length - 1 so the trailing comma stays regular.
        sp1.setSpan(new StyleSpan(Typeface.BOLD), 7, sp1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
        SpannableString sp2 = new SpannableString("设置先煎、");
        sp2.setSpan(new StyleSpan(Typeface.BOLD), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
        SpannableString sp3 = new SpannableString("后下等");
        sp3.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
        sp.append(sp1);
        sp.append(sp2);
        sp.append(sp3);
        tvTip.setText(sp);
        from = getIntent().getStringExtra("from");
        // Common-prescription mode hides the bottom functions, the storage title arrow, the cream
        // tag and the price, and disables the title so the storage picker cannot open.
        if ("ADD_COMMON".equals(from)) {
            ll_all_function.setVisibility(View.GONE);
            tvTittle.setText("添加常用方");
            taiangleView.setVisibility(View.GONE);
            llTittle.setEnabled(false);
            title = getIntent().getStringExtra("title");
            tvGaofangTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                tvTittle.setText(title);
            }
            tvMoney.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(RecipeCache.getContent(this))) {
                loadStorageName();
            }
            // The cream tag is shown only when the cached type is "3".
            if ("3".equals(RecipeCache.getType4(context))) {
                tvGaofangTag.setVisibility(View.VISIBLE);
            }
        }
        //"历史开方","常用方","药方大全","膏方大全"
        tabNames = new ArrayList<>();
        tabNames.add(TAB_HISTORY_PRESCRIPTION);
        tabNames.add(TAB_COMMON_PRESCRIPTION);
        tabNames.add(TAB_ALL_HERBS_PRESCRIPTION);
        tabNames.add(TAB_ALL_CREAM_PRESCRIPTION);

        softInputHelper = new KeyboardHelper2(this);
        softInputHelper.setKeyboardListener(new KeyboardHelper2.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // 输入常用方名称的对话框弹出时忽略
                if (ignoreFocusChange) {
                    return;
                }
                //键盘的高度
                searchPosition = height;
                // 如果edittext获取焦点，显示Switch
                if (mInputHerbs.hasFocus()) {
                    tvSwitch.setVisibility(View.VISIBLE);
                }
                // While the keyboard is up the search result list takes the place of the bottom
                // function bar.
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_all_function.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden() {
                // 输入常用方名称的对话框弹出时忽略一次
                if (ignoreFocusChange) {
                    ignoreFocusChange = false;
                    return;
                }
                // Hiding the keyboard ends any insert-at-position session, so the next herb is
                // appended again.
                insertMode = INPUT_MODE_CUSTOM;
                mRecyclerView.setVisibility(View.GONE);
                if (inputMode == INPUT_MODE_CUSTOM) {
                    // In custom mode the system IME is blocked again and the custom keyboard view
                    // is shown in its place.
                    softInputHelper.disableSoftInput(mInputHerbs);
                    mKeyboardView.setVisibility(View.VISIBLE);
                } else {
                    tvSwitch.setVisibility(View.GONE);
                    mInputHerbs.clearFocus();
                }
                if (!"ADD_COMMON".equals(from)) {
                    ll_all_function.setVisibility(View.VISIBLE);
                }
            }
        });
        mInputHerbs.addTextChangedListener(searchTextWatcher);
        // Blocks the system IME on the search field from the start, because the default inputMode
        // is the custom keyboard.
        softInputHelper.disableSoftInput(mInputHerbs);
        mInputHerbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMode == INPUT_MODE_CUSTOM) {
                    keyboardController.bindInput(mInputHerbs);
                    getToBottomHeight(mInputHerbs);
                }

            }
        });
        mInputHerbs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports analytics code "031" on every focus gain or loss of the search field.
                App.getInstance().sendCodeAndAttrs("031", "");
                if (hasFocus) {
                    mInputHerbs.setHintTextColor(getResources().getColor(R.color.tv_disable));
                    mInputHerbs.setHint("请输入药材简拼");
                    // On focus the field is bound to the custom keyboard in custom mode; in system
                    // mode the custom keyboard is hidden, the switch label shown and the system
                    // IME allowed.
                    if (inputMode == INPUT_MODE_CUSTOM) {
                        keyboardController.bindInput(mInputHerbs);
                        getToBottomHeight(mInputHerbs);
                    } else {
                        //隐藏自定义键盘
                        keyboardController.hideKeyboards();
                        //显示切换
                        tvSwitch.setVisibility(View.VISIBLE);
                        //显示系统键盘
                        softInputHelper.enableSoftInput(mInputHerbs);

                    }
                } else {
                    mInputHerbs.setHintTextColor(getResources().getColor(R.color.tv_link));
                    mInputHerbs.setHint("点击添加药材");

                }
            }
        });
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 定制化键盘
                if (inputMode == 0) {
                    inputMode = 1;
                    mKeyboardView.setVisibility(View.GONE);
                    // 显示系统键盘
                    softInputHelper.enableSoftInput(mInputHerbs);
                    mInputHerbs.requestFocus();
                    showSoftInput2(mInputHerbs);
                    tvSwitch.setText("切换至专用键盘");
                } else {
                    inputMode = 0;
                    hideSoftInput(mInputHerbs);
                    tvSwitch.setText("切换至系统键盘");

                }
            }
        });
        ivBack.setOnClickListener(this);
        llTittle.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvDaoyao.setOnClickListener(this);
        addCommon.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        checkView.setOnClickListener(this);
        updateTipVisibility();
        // Any drag over the list closes whichever keyboard is active; returning false leaves the
        // touch to the ScrollView so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = (int) event.getRawX();
                        touchY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        event.getRawY();
                        // 滑动时收起键盘
                        closeInput();
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Closes the active keyboard: the custom keyboards through the controller, or the system IME,
     * which is then disabled on the search field again.
     */
    public void closeInput() {
        if (inputMode == INPUT_MODE_CUSTOM) {
            keyboardController.hideKeyboards();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mInputHerbs.getWindowToken(), 0);
            }
            softInputHelper.disableSoftInput(mInputHerbs);

        }
    }

    /**
     * When the cached decoction list value is "4", the difficulty banner replaces the tip if
     * PrescriptionValidator finds a difficult-powder row, and otherwise the tip shows only while
     * rows exist. For other values the tip shows only while rows exist and the "phone" preference,
     * which iv_delete sets, is still false.
     */
    public void updateTipVisibility() {
        String type = RecipeCache.getIsDecoctionList(context);
        boolean diff = PrescriptionValidator.hasDifficultPowder(context, ll_container);
        Log.e("asdad11", "asdad1100000000=" + diff);
        if ("4".equals(type)) {
            if (diff) {
                Log.e("asdad11", "asdad11077777770=" + diff);
                difficultyLayout.setVisibility(View.VISIBLE);
                rlTip.setVisibility(View.GONE);
            } else {
                if (ll_container != null && ll_container.getChildCount() > 0) {
                    rlTip.setVisibility(View.VISIBLE);
                    difficultyLayout.setVisibility(View.GONE);
                } else {
                    rlTip.setVisibility(View.GONE);
                    difficultyLayout.setVisibility(View.GONE);
                }
                Log.e("asdad11", "asdad110799999970=" + diff);
            }

        } else {
            Log.e("asdads", "sdad111" + diff);
            if (ll_container != null && ll_container.getChildCount() > 0) {
                if (!AppPrefs.loadBoolean(this, "phone", false)) {
                    rlTip.setVisibility(View.VISIBLE);
                } else {
                    rlTip.setVisibility(View.GONE);
                }
            } else {
                rlTip.setVisibility(View.GONE);
            }
        }
    }

    // 统计药材味数、总重量和总价
    public void updateTotals() {
        float money = 0.0f;
        float g = 0.0f;
        int gone = 0;
        if (ll_container != null && ll_container.getChildCount() > 0) {
            // The count is the number of rows, including rows marked as not existing in the
            // storage.
            tvCount.setText(String.valueOf(ll_container.getChildCount()));
            for (int i = 0; i < ll_container.getChildCount(); i++) {
                View child = ll_container.getChildAt(i);
                EditText gEdit = (EditText) child.findViewById(R.id.herbs_g);
                TextView pEdit = (TextView) child.findViewById(R.id.tvPrice);
                if (!TextUtils.isEmpty(gEdit.getText().toString())) {
                    g += Float.parseFloat(gEdit.getText().toString());
                    if (!TextUtils.isEmpty(pEdit.getText().toString())) {
                        // The price text already holds weight times unit price (written by the
                        // row's weight watcher), so only the 元 suffix is stripped before parsing.
                        money += Float.parseFloat(pEdit.getText().toString().replace("元", ""));
                    } else {
                        money += 0.0f;
                    }
                } else {
                    g += 0.0f;
                }

                if (child.findViewById(R.id.iv_not_exist).getVisibility() == View.VISIBLE) {
                    gone++;
                }
            }
        } else {
            tvCount.setText("0");
        }
        tvWeight.setText(String.valueOf(g));
        tvMoney.setText("、" + TextHelper.formatYuanDecimal(String.valueOf(money)));

        if (gone > 0) {
            tvMoney.setVisibility(View.GONE);
        } else {
            if (!"ADD_COMMON".equals(from)) {
                tvMoney.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates the three lists and the horizontal search result list; this must run before
     * loadPrescriptions, which adds to selectedPrescriptions.
     */
    public void initSearchList() {
        searchResults = new ArrayList<>();
        herbsCache = new ArrayList<>();
        selectedPrescriptions = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        searchAdapter = new BaseRecyclerAdapter<HerbsSearch.Data>(this, R.layout.item_yao_search_h, searchResults) {
            @Override
            public void convert(ViewHolder holder, final HerbsSearch.Data o, int position) {
                // Already-selected results are greyed and labelled as selected; the others show
                // the price formatted to two decimals, for example "12.5" shown as "12.50元", or
                // keep the old text when the price is empty.
                if ("ADD_COMMON".equals(from)) {
                    holder.setVisible(R.id.tvMoney, false);
                }
                boolean isSelect = o.isSelect();
                if (isSelect) {
                    holder.setTextColor2(R.id.medicine_name, Color.parseColor("#BFBFBF"));
                    holder.setTextColor2(R.id.tvMoney, Color.parseColor("#BFBFBF"));
                    holder.setText(R.id.medicine_name, o.getTitle());
                    holder.setText(R.id.tvMoney, "(已选)");
                } else {
                    holder.setTextColor2(R.id.medicine_name, Color.parseColor("#333333"));
                    holder.setTextColor2(R.id.tvMoney, Color.parseColor("#333333"));
                    holder.setText(R.id.medicine_name, o.getTitle());
                    DecimalFormat df = new DecimalFormat("#0.00");
                    if (!TextUtils.isEmpty(o.getPrice())) {
                        holder.setText(R.id.tvMoney, df.format(Float.parseFloat(o.getPrice())) + "元");
                    }
                }
            }
        };
        searchAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Builds an empty Prescription from a fresh Parcel and blanks its string fields,
                // so a search hit that is not of type "medicine" only clears the input.
                Parcel parcel = Parcel.obtain();
                Prescription medicine = Prescription.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                medicine.setI("");
                medicine.setK("");
                medicine.setT("");
                medicine.setU("");
                medicine.setB("");
                medicine.setP("");
                if (searchResults != null) {
                    if ("medicine".equals(searchResults.get(position).getType())) {
                        HerbsSearch.Data data = searchResults.get(position);
                        medicine.setI(data.getId().trim());
                        medicine.setT(data.getTitle().trim());
                        medicine.setU(data.getUnit().trim());
                        medicine.setB(data.getBrief());
                        medicine.setP(data.getPrice());
                        medicine.setIs_auxiliary(data.getIs_auxiliary());
                        medicine.setIs_difficult_powder(data.getIs_difficult_powder());

                        // A duplicate shows a toast instead of a second row; addHerbRow is passed
                        // true so focus moves to the new row's weight field.
                        if (selectedPrescriptions.contains(medicine)) {
                            ToastUtils.showShort(context, "该药材已存在请勿重复添加");
                        } else {
                            addHerbRow(medicine, true);
                            selectedPrescriptions.add(medicine);
                        }
                        if (insertMode != 1) {
                            getToBottomHeight(mInputHerbs);
                        }
                    }
                }
                // Clearing the text fires searchTextWatcher, which hides the result list and
                // empties searchResults.
                mInputHerbs.setText("");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        mRecyclerView.setAdapter(searchAdapter);
    }

    public void saveDraft() {
        String sg = tvWeight.getText().toString();
        RecipeCache.setRecipeWeight(this, sg);
        RecipeCache.setContent(this, PrescriptionJson.serializeLayout(ll_container));
        String mon = tvMoney.getText().toString().replace("、", "");
        RecipeCache.setStorageAllMoney(this, mon);
        DialogPrescription.enabled = true;
    }

    @Override
    public void showHerbsSearch(HerbsSearch data) {
        if (data.getData() != null) {
            searchResults.clear();
            searchResults.addAll(data.getData());
        }
        for (int j = 0; j < selectedPrescriptions.size(); j++) {
            String id = selectedPrescriptions.get(j).getI();
            for (int i = 0; i < searchResults.size(); i++) {
                if (searchResults.get(i).getId().equals(id)) {
                    searchResults.get(i).setIsSelect(true);
                }
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one herb row and adds it to ll_container; the row's tag is the same Prescription
     * object the caller holds, so the weight watcher's setK keeps that object current for
     * serialization and the delete handler can remove it from selectedPrescriptions.
     */
    private void addHerbRow(final Prescription medicine, boolean hasFocus) {
        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_medicine_herbs_new, null);
        itemView.setTag(medicine);
        LinearLayout ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        final LinearLayout llTip = (LinearLayout) itemView.findViewById(R.id.llTip);
        final TextView herbName = (TextView) itemView.findViewById(R.id.herbs_name);
        final TextView herUnit = (TextView) itemView.findViewById(R.id.unite);
        final TextView breifName = (TextView) itemView.findViewById(R.id.tv_breif);
        final EditText herbGram = (EditText) itemView.findViewById(R.id.herbs_g);
        final TextView herbP = (TextView) itemView.findViewById(R.id.tvPrice);
        ImageView iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        ImageView iv_del_tip = (ImageView) itemView.findViewById(R.id.iv_del_tip);
        ImageView ivDiff = (ImageView) itemView.findViewById(R.id.ivDiff);
        ImageView ivNotExist = (ImageView) ll_item.findViewById(R.id.iv_not_exist);
        ivNotExist.setVisibility(View.GONE);
        // Under decoction list value "4", an is_difficult_powder of "1" or "2" marks the row and
        // shows the difficulty banner; any other value hides the banner, and updateTipVisibility
        // at the end recomputes it over all rows.
        if ("4".equals(RecipeCache.getIsDecoctionList(context))) {
            if ("1".equals(medicine.getIs_difficult_powder()) || "2".equals(medicine.getIs_difficult_powder())) {
                difficultyLayout.setVisibility(View.VISIBLE);
                ivDiff.setVisibility(View.VISIBLE);
                rlTip.setVisibility(View.GONE);
            } else {
                ivDiff.setVisibility(View.GONE);
                difficultyLayout.setVisibility(View.GONE);
            }
        }
        herbName.setTextColor(getResources().getColor(R.color.tv_title));
        herUnit.setTextColor(getResources().getColor(R.color.tv_title));
        herbGram.setTextColor(getResources().getColor(R.color.tv_title));
        herbP.setTextColor(getResources().getColor(R.color.tv_title));
        breifName.setTextColor(getResources().getColor(R.color.tv_title));

        // Deleting removes both the view and its tag from selectedPrescriptions, then recomputes
        // the tip and the totals.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除该味药材
                userTouched = false;
                ll_container.removeView(itemView);
                selectedPrescriptions.remove(itemView.getTag());
                Log.e("asdad11", "778787");
                updateTipVisibility();
                updateTotals();
            }
        });
        iv_del_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTip.setVisibility(View.GONE);
            }
        });
        // Tapping a row records its index and opens the row dialog; choosing a text sets the row's
        // brief, and choosing the position option switches insertMode to SYSTEM and sends focus
        // back to the search field so the next herb goes at this index.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = ll_container.indexOfChild(itemView);
                mInputHerbs.clearFocus();
                keyboardController.hideKeyboards();
                MedicineDialogFragment dialog = MedicineDialogFragment.newInstance(getSupportFragmentManager());
                dialog.setPosition(selectedIndex)
                        .setSelectedText(breifName.getText().toString())
                        .setListener(new MedicineDialogFragment.OnItemSelectListener() {
                            @Override
                            public void onTextSelected(String text) {
                                // 设置药材说明
                                breifName.setText(text);
                            }

                            @Override
                            public void onPositionSelected(int position) {
                                insertMode = INPUT_MODE_SYSTEM;
                                hideHerbTips();
                                llTip.setVisibility(View.VISIBLE);
                                mInputHerbs.requestFocus();
                            }
                        }).show();
            }
        });
        // addView at selectedIndex puts the new row at that index and pushes the tapped row down:
        // rows A, B, C with B tapped (index 1) become A, new, B, C. Any exception from the
        // insertion is caught and printed, and the row is then not added.
        if (insertMode == INPUT_MODE_CUSTOM) {
            ll_container.addView(itemView);
        } else if (insertMode == INPUT_MODE_SYSTEM) {
            hideHerbTips();
            try {
                ll_container.addView(itemView, selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The weight field follows the same keyboard rule as the search field and also hides the
        // search result list while it has focus.
        herbGram.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRecyclerView.setVisibility(View.GONE);
                    if (inputMode == INPUT_MODE_CUSTOM) {
                        softInputHelper.disableSoftInput(herbGram);
                        keyboardController.bindInput(herbGram);
                        getToBottomHeight(herbGram);
                    } else {
                        //隐藏自定义键盘
                        keyboardController.hideKeyboards();
                        //显示系统键盘
                        softInputHelper.enableSoftInput(herbGram);
                    }
                }
            }
        });
        herbGram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMode == INPUT_MODE_CUSTOM) {
                    softInputHelper.disableSoftInput(herbGram);
                    keyboardController.bindInput(herbGram);
                    getToBottomHeight(herbGram);
                }

            }
        });
        herbGram.setOnTouchListener(userTouchListener);

        // A lone "." is cleared at once. Any other text becomes the herb's weight and the row
        // price is unit price times weight, for example 0.3 × 10 = 3.0; the totals are recomputed
        // on every change.
        herbGram.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (".".equals(s.toString())) {
                    herbGram.setText("");
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    medicine.setK(s.toString().trim());
                    if (!TextUtils.isEmpty(medicine.getP())) {
                        float price = Float.parseFloat(medicine.getP()) * Float.parseFloat(s.toString());
                        TextHelper.setYuanText(herbP, String.valueOf(price));
                    }
                } else {
                    medicine.setK("");
                }
                updateTotals();

            }
        });
        // The IME done action returns to the search field in append mode.
        herbGram.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    insertMode = INPUT_MODE_CUSTOM;
                    mInputHerbs.requestFocus();
                }
                return false;
            }

        });
        medicine.getU();
        herUnit.setText(medicine.getU());
        final TextView explain = (TextView) itemView.findViewById(R.id.tv_breif);
        if (!TextUtils.isEmpty(medicine.getB())) {
            explain.setText(medicine.getB());
        }
        herbName.setText(medicine.getT());
        // The watcher is already attached and the row already added, so setting the preloaded
        // weight here also fills the price and refreshes the totals.
        herbGram.setText(medicine.getK());
        if (hasFocus) {
            herbGram.requestFocus();
        }

        if ("ADD_COMMON".equals(from)) {
            herbP.setVisibility(View.GONE);
        }
        updateTipVisibility();
    }

    /**
     * Shows the result list only while text is present; emptying the text also clears the results.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable e) {
            if (!TextUtils.isEmpty(e.toString())) {
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(mInputHerbs.getText().toString())) {
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
                return;
            }

            // After a 20 ms delay the search runs only when TextHelper.getByteLength reports more
            // than 1 for the text; common-prescription mode searches without type or storage
            // filters.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserPrefs.prefsName = RecipeCache.defaultValue;
                    if (!"".equals(e.toString()) && TextHelper.getByteLength(e.toString()) > 1) {
                        //选择了仓位
                        if (!TextUtils.isEmpty(RecipeCache.getStorageId(context))) {
                            statusFilter = RecipeCache.getStorageId(context);
                        }
                        //选择了煎法
                        if (!TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context))) {
                            typeFilter = RecipeCache.getIsDecoctionList(context);
                        }
                        if ("ADD_COMMON".equals(from)) {
                            herbsSearchPresenter.searchHerbs(DoctorPrefs.getDid(context), e.toString(), null, null, null);
                        } else {
                            herbsSearchPresenter.searchHerbs(DoctorPrefs.getDid(context), e.toString(), currentType, typeFilter, statusFilter);
                        }
                    }
                }
            }, 20);
        }
    };

    View.OnTouchListener userTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userTouched = false;
            return false;
        }
    };
    private boolean userTouched = true;

    /**
     * Clears weight focus and hides the tip on every row, so only the row chosen afterwards shows
     * its tip.
     */
    public void hideHerbTips() {
        for (int i = 0; i < ll_container.getChildCount(); i++) {
            View view = ll_container.getChildAt(i);
            LinearLayout llTip = (LinearLayout) view.findViewById(R.id.llTip);
            EditText herbGram = (EditText) view.findViewById(R.id.herbs_g);
            herbGram.clearFocus();
            llTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                rlTip.setVisibility(View.GONE);
                // Saves the "phone" preference so updateTipVisibility keeps the tip hidden from
                // now on.
                AppPrefs.saveBoolean(context, "phone", true);
                break;
            case R.id.tv_check:
                startActivity(new Intent(this, DifficultyActivity.class));
                break;
            case R.id.llTittle:
                // Before opening the storage picker the current rows are serialized into both
                // content and addContent; choosing a storage sets the title and reloads through
                // loadPrescriptions, which uses the addContent snapshot because the flag is "1".
                storageSwitchFlag = "1";
                Log.e("sada", "88888");
                App.getInstance().sendCodeAndAttrs("032", "");
                if (ll_container.getChildCount() > 0) {
                    Log.e("sada", "99999===" + ll_container.getChildCount());
                    RecipeCache.setContent(this, PrescriptionJson.serializeLayout(ll_container));
                    RecipeCache.setAddContent(this, PrescriptionJson.serializeLayout(ll_container));
                    Log.e("sada", "778899===" + PrescriptionJson.serializeLayout(ll_container));
                    Log.e("sada", "1118899===" + RecipeCache.getContent(this));
                }
                BottomDialogFragment.newInstance(getSupportFragmentManager())
                        .setHeight(ScreenUtils2.getScreenHeight() * 3 / 4)
                        .setVisibility(View.GONE)
                        .setOnStorageSelectedListener(new BottomDialogFragment.OnStorageSelectedListener() {
                            @Override
                            public void onStorageSelected(ChooseStorage.Data.Storage_list item) {
                                tvTittle.setText(item.getStorage().getStorage_name());
                                Log.e("sada", "1000000");
                                loadPrescriptions();

                            }
                        })
                        .show();
                break;
            case R.id.addCommon:
                App.getInstance().sendCodeAndAttrs("029", "");
                // 弹出输入对话框
                if (!PrescriptionValidator.validateHerbWeights(context, ll_container)) {
                    if (ll_container != null && ll_container.getChildCount() > 0) {
                        keyboardController.hideKeyboards();
                        // 处方重量已校验通过，可添加常用方
                        ignoreFocusChange = true;
                        dialog = ConfirmDialog.showInputDialog(context, "请输入常用方名称", "取消", "提交", "", true, new ConfirmDialog.InputDialogListener() {
                            @Override
                            public void onCancel() {
                                mInputHerbs.requestFocus();
                                if (inputMode == INPUT_MODE_CUSTOM) {
                                    keyboardController.bindInput(mInputHerbs);
                                    ScreenUtils4.hideSoftInput(AddMedicineSuperActivity.this, mInputHerbs);
                                } else {
                                    //隐藏自定义键盘
                                    keyboardController.hideKeyboards();
                                    //显示系统键盘
                                    ScreenUtils4.showSoftInput(AddMedicineSuperActivity.this, mInputHerbs);
                                }
                            }

                            @Override
                            public void onSubmit(String text) {
                                // An empty name keeps the dialog open with a toast; an empty row
                                // list ("[]") skips the request but still closes the dialog.
                                if (!TextUtils.isEmpty(text)) {
                                    if (!PrescriptionJson.serializeLayout(ll_container).equals("[]")) {
                                        String toDraft = PrescriptionJson.serializeLayout(ll_container);
                                        commonPresenter.queryPrescriptions(DoctorPrefs.getDid(context), text.toString(), toDraft);
                                    }
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.showShort(context, "请输入常用方名称");
                                }
                            }
                        });

                    }

                }
                break;
            case R.id.btnClean:
                ConfirmDialog.showConfirmDialog(context, "确认清空所有药材？", "取消", "清空", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        App.getInstance().sendCodeAndAttrs("030", "0");
                        // Clearing resets the views, the selection list and the totals text
                        // directly and empties the cached content, so the next loadPrescriptions
                        // has nothing to submit.
                        ll_container.removeAllViews();
                        selectedPrescriptions.clear();
                        tvMoney.setVisibility(View.VISIBLE);
                        tvCount.setText("0");
                        tvWeight.setText("0");
                        tvMoney.setText("、0元");
                        RecipeCache.setContent(activity, "");
                        updateTipVisibility();
                    }

                    @Override
                    public void onCancel() {
                        App.getInstance().sendCodeAndAttrs("030", "1");
                    }
                });

                break;
            case R.id.btnConfirm:
                App.getInstance().sendCodeAndAttrs("033", "");
                // The draft is saved before validation, so a failed weight check keeps the screen
                // open with the draft already stored.
                if (ll_container != null && ll_container.getChildCount() == 0) {
                    ToastUtils.showShort(context, "请先添加药材");
                    return;
                }
                if ("ADD_COMMON".equals(from)) {
                    saveCommonPrescription();
                } else {
                    saveDraft();
                    if (!PrescriptionValidator.validateHerbWeights(context, ll_container)) {
                        finish();
                    }

                }
                break;
            case R.id.ivBack:
                App.getInstance().sendCodeAndAttrs("034", "");
                onBackPressed();
                break;
            case R.id.llRoot:
                if (inputMode == INPUT_MODE_CUSTOM) {
                    keyboardController.hideKeyboards();
                } else {
                    View view = getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null && view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }

                break;
            case R.id.tvDaoyao:
                App.getInstance().sendCodeAndAttrs("028", "");
                // Each import screen is started with request code 1, which onActivityResult checks
                // before merging the returned list.
                ConfirmDialog.showOptionDialog(context, tabNames, "导入药方", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String selected, int position) {
                        if (TAB_HISTORY_PRESCRIPTION.equals(selected)) {
                            App.getInstance().sendCodeAndAttrs("028", "0");
                            startActivityForResult(new Intent(context, HistoryMedicineActivity.class), 1);
                        } else if (TAB_COMMON_PRESCRIPTION.equals(selected)) {
                            App.getInstance().sendCodeAndAttrs("028", "1");
                            startActivityForResult(new Intent(context, CommonMedicineActivity.class), 1);
                        } else if (TAB_ALL_HERBS_PRESCRIPTION.equals(selected)) {
                            App.getInstance().sendCodeAndAttrs("028", "2");
                            startActivityForResult(new Intent(context, AllHerbsActivity.class), 1);
                        } else if (TAB_ALL_CREAM_PRESCRIPTION.equals(selected)) {
                            App.getInstance().sendCodeAndAttrs("028", "3");
                            startActivityForResult(new Intent(context, AllCreamActivity.class), 1);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Set before a name input dialog opens and cleared by the first keyboard-hidden callback,
     * which it makes the listener skip.
     */
    private boolean ignoreFocusChange;

    /**
     * Opens the name dialog prefilled with title only when validateHerbWeights returns false. With
     * the add title the rows are saved as a new common prescription; otherwise they update the one
     * whose id came in the intent. Only the update branch closes the dialog here; onSaveResult
     * closes the screen when the save succeeds.
     */
    private void saveCommonPrescription() {
        if (!PrescriptionValidator.validateHerbWeights(context, ll_container)) {
            String title2 = "";
            if (!TextUtils.isEmpty(title)) {
                title2 = title;
            }
            keyboardController.hideKeyboards();
            // 处方重量已校验通过，可新增或编辑常用方
            ignoreFocusChange = true;
            dialog = ConfirmDialog.showInputDialog(this, "请输入常用方名称", "取消", "确认", title2, false, new ConfirmDialog.InputDialogListener() {
                @Override
                public void onCancel() {
                    mInputHerbs.requestFocus();
                    if (inputMode == INPUT_MODE_CUSTOM) {
                        keyboardController.bindInput(mInputHerbs);
                        ScreenUtils4.hideSoftInput(AddMedicineSuperActivity.this, mInputHerbs);
                    } else {
                        //隐藏自定义键盘
                        keyboardController.hideKeyboards();
                        //显示系统键盘
                        ScreenUtils4.showSoftInput(AddMedicineSuperActivity.this, mInputHerbs);
                    }
                }

                @Override
                public void onSubmit(String text) {
                    if ("添加常用方".equals(tvTittle.getText().toString().trim())) {
                        commonPresenter.queryPrescriptions(DoctorPrefs.getDid(context), text, PrescriptionJson.serializeLayout(ll_container));
                    } else {
                        String get_id = getIntent().getStringExtra("id");
                        if (!TextUtils.isEmpty(get_id)) {
                            commonPresenter.queryPrescriptionsPage(get_id, text, PrescriptionJson.serializeLayout(ll_container));
                        }
                        dialog.dismiss();
                    }
                }
            });
        }

    }

    private int touchX;
    private int touchY;

    /**
     * Opens the system IME from a Timer task with zero delay, which runs on the timer's thread
     * after this call returns.
     */
    private void showSoftInput2(final EditText editText) {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 0);
    }

    private void hideSoftInput(final EditText editText) {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        storageName = getIntent().getStringExtra("stroageName");
        if (TextUtils.isEmpty(RecipeCache.getStorageName(context))) {
            RecipeCache.setStorageName(context, storageName);
        }
        if (!"ADD_COMMON".equals(from)) {
            Log.e("huancun", "qqqq.getStorage_name(" + RecipeCache.getStorageName(context));
            if (tvTittle != null && !TextUtils.isEmpty(RecipeCache.getStorageName(context))) {
                Log.e("huancun", ".getStorage_name(" + RecipeCache.getStorageName(context));
                tvTittle.setText(RecipeCache.getStorageName(context));
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            List<Prescription> results = data.getParcelableArrayListExtra("list");
            addPrescriptions(results);
        }
    }


    /**
     * Appends imported herbs not already selected and lists the skipped names in a dialog.
     * Example: selected [A], imported [A, B] gives [A, B] and a message "A" once replaceFirst
     * drops the leading comma. The whole list is then sent for judging, and the response rebuilds
     * every row.
     */
    public void addPrescriptions(List<Prescription> p) {
        String existsok = "";
        String existsNames = "";

        for (Prescription d : p) {
            if (selectedPrescriptions.contains(d)) {
                existsok = existsok + "," + d.getT();
                existsNames = existsNames + "," + d.getI();
                continue;
            }
            selectedPrescriptions.add(d);
        }
        if (!"".equals(existsNames)) {
            new AlertDialog.Builder(context).setTitle("下列药已存在,不再重复添加").setMessage(existsok.replaceFirst(",", "")).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
        String Serialize = new Gson().toJson(selectedPrescriptions);
        submitPrescription(Serialize);
    }

    /**
     * Uses the cached storage id as the status filter, "0" when it is empty, and sends nothing for
     * null or "[]" content.
     */
    public void submitPrescription(String Serialize) {
        String type = RecipeCache.getIsDecoctionList(context);
        statusFilter = RecipeCache.getStorageId(context);
        if (TextUtils.isEmpty(statusFilter)) {
            statusFilter = "0";
        }
        if (Serialize != null && !"[]".equals(Serialize)) {
            prescriptionPresenter.judgeContent(Serialize, currentType, type, statusFilter);
        }
    }

    @Override
    public void setData(ContentStorageJudge data) {
        if (data.getData() != null && data.getData().getContent() != null && data.getData().getContent().size() > 0) {
            selectedPrescriptions.clear();
            selectedPrescriptions.addAll(data.getData().getContent());
            ll_container.removeAllViews();
            for (int i = 0; i < selectedPrescriptions.size(); i++) {
                addHerbRow(selectedPrescriptions.get(i), false);
            }
            scrollToBottom();
        }
        if (data.getData() != null && data.getData().getContent_not_exist() != null && data.getData().getContent_not_exist().size() > 0) {
            notExistHerbs.clear();
            notExistHerbs.addAll(data.getData().getContent_not_exist());
            markNotExistHerbs();
            tvMoney.setVisibility(View.GONE);
        } else {
            if (!"ADD_COMMON".equals(from)) {
                tvMoney.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches each unavailable herb's id against the id in every row's tag and greys the matching
     * rows; updateTotals counts these rows through their not-exist icon.
     */
    public void markNotExistHerbs() {
        for (int i = 0; i < notExistHerbs.size(); i++) {
            String id = notExistHerbs.get(i).getId();
            for (int j = 0; j < ll_container.getChildCount(); j++) {
                View itemView = ll_container.getChildAt(j);
                ImageView ivNotExist = (ImageView) itemView.findViewById(R.id.iv_not_exist);
                TextView herbName = (TextView) itemView.findViewById(R.id.herbs_name);
                TextView herUnit = (TextView) itemView.findViewById(R.id.unite);
                TextView herbGram = (TextView) itemView.findViewById(R.id.herbs_g);
                TextView herbP = (TextView) itemView.findViewById(R.id.tvPrice);
                if (((Prescription) itemView.getTag()).getI().equals(id)) {
                    ivNotExist.setVisibility(View.VISIBLE);
                    herbName.setTextColor(getResources().getColor(R.color.tv_disable));
                    herUnit.setTextColor(getResources().getColor(R.color.tv_disable));
                    herbGram.setTextColor(getResources().getColor(R.color.tv_disable));
                    herbP.setTextColor(getResources().getColor(R.color.tv_disable));
                }
            }
        }
    }

    @Override
    public void onEnter() {
        insertMode = INPUT_MODE_CUSTOM;
        mInputHerbs.requestFocus();
    }

    @Override
    public void onClose() {
        mRecyclerView.setVisibility(View.GONE);
        tvSwitch.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if ("ADD_COMMON".equals(from)) {
            super.onBackPressed();
        } else {
            if (!PrescriptionValidator.checkHerbWeights(context, ll_container)) {
                // 退出时保存草稿
                saveDraft();
                super.onBackPressed();
            }
        }
    }

    /**
     * Shows the server message, then closes the screen when the title is one of the
     * common-prescription titles or equals the preset title passed in the intent.
     */
    public void onSaveResult(Prescriptions data) {
        ToastUtils.showShort(this, data.getMsg());
        String titleString = tvTittle.getText().toString().trim();
        if (TITLE_EDIT_COMMON.equals(titleString) || TITLE_ADD_COMMON.equals(titleString)) {
            finish();
            ToastUtils.showShort(this, "保存成功");
        } else {
            if (!TextUtils.isEmpty(title)) {
                if (title.equals(titleString)) {
                    finish();
                    ToastUtils.showShort(this, "保存成功");
                }
            }
        }
    }

    private String storageName;
    /**
     * Filled from the judge response and read by markNotExistHerbs.
     */
    private List<ChooseStorage.Data.Storage_list.Content_not_exist> notExistHerbs;
    private cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter commonPresenter;

    public final static String MEDICINE_TYPE = "medicine";
    public final static String MEDICINE_SELECT_TYPE = "medicine_select";
    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static AddMedicineSuperActivity sInstance;

}
