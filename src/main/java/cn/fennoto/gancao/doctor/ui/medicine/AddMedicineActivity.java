/*
 * Lets a doctor build a list of herbs with weights and notes, then either send it for a server
 * check before choosing a storage, or save it as a named common prescription. Each herb is a row
 * view in mContainer whose tag is the same Prescription object held in prescriptions, and
 * buildHerbsJson copies the typed weight and note back into those objects before serializing.
 * Typing in the search box queries the search presenter, and picking a result adds a row; imports
 * from other screens come back through onActivityResult. Keyboard show and hide events switch rows
 * between editable and read-only weights and drive delayed scrolls through Handler posts.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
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
import cn.fennoto.gancao.doctor.presenter.PrescriptionDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.ReloadCallback;
import cn.fennoto.gancao.doctor.presenter.impl.HerbsSearchPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.JudgePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBack2Activity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.prescript.AllHerbsActivity;
import cn.fennoto.gancao.doctor.ui.prescript.CommonHerbsActivity;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiEditDialog;
import cn.fennoto.gancao.doctor.ui.widgets.MyWebview;
import cn.fennoto.gancao.doctor.ui.widgets.BottomDialog;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ChannelUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加药品页面
 */
public class AddMedicineActivity extends PrescriptSwipeBack2Activity implements View.OnClickListener, ReloadCallback, DataView, ContentStorageJudgeView, HerbsSearchView {
    /**
     * Page loaded with App.headers into the explain overlay's WebView by initWebView.
     */
    public static final String EXPLAIN_URL = App.webUrl + "/explain_decoc";
    /**
     * Used as the request code when opening the storage chooser, so 0 is the case onActivityResult
     * matches when that screen returns.
     */
    public static final int RESULT_OK_CODE = 0;
    public static final int RESULT_CANCEL = 0;

    /**
     * Height in pixels of one herb row, taken from a one-shot layout listener in addHerbRow;
     * scroll targets multiply it by a row index, so it is 0 until a row has been laid out.
     */
    private int itemHeight;
    /**
     * Set to the newest instance in onCreate and cleared in onDestroy.
     */
    public static AddMedicineActivity instance;
    private Context context;
    private String prescriptionTitle;
    private BaseRecyclerAdapter<HerbsSearch.Data> herbsAdapter;
    /**
     * The herbs on screen in the order they were added; each entry is also the tag of its row
     * view, so removal by tag and duplicate checks by contains both rely on Prescription's equals.
     */
    private List<Prescription> prescriptions;
    private Handler handler;
    /**
     * Pixel offset read by the scroll runnables; each caller sets it just before posting one.
     */
    private int scrollOffset;
    /**
     * Search results of this type are single herbs added as rows; any other type is a whole
     * prescription fetched by id and merged.
     */
    public static final String TYPE_MEDICINE = "medicine";
    public static final String ADD_COMMON_TITLE = "添加常用方";
    public static final String EDIT_COMMON_TITLE = "常用方编辑";
    /**
     * The int stored through SpUtils2, as a string; "3" switches the title, the import option, the
     * preview quantity and the guide overlay.
     */
    private String prescriptionType;

    /**
     * Receives the save response from prescriptionPresenter, which was given this activity as its
     * DataView; the cast assumes the payload is a Prescriptions.
     */
    @Override
    public void setData(Object data) {
        Prescriptions prescriptions = (Prescriptions) data;
        onSaveResult(prescriptions);
    }

    /**
     * Empty in this class, so the calls to it from back, chat-back, save and submit add no
     * behavior here.
     */
    public void onFinishRequested() {

    }

    public void onSaveClicked() {
        onFinishRequested();
    }

    public static final String MEDICINE_SELECT_TYPE = "medicine_select";

    /**
     * Two measured row heights; passed to the storage chooser as its minimum height.
     */
    private int minHeight;
    /**
     * Height of the template row ll_item_yao plus 15dp, set once by measureItemHeight.
     */
    private int rowHeight;
    /**
     * The "from" intent extra; it selects add-common mode, the chat back buttons and the fallback
     * type codes in savePrescriptionJson.
     */
    private String source;

    /**
     * Counts how often the input bar was lifted above the keyboard; only the first keyboard show
     * changes the margin.
     */
    private int layoutAdjustCount;
    /**
     * Fetches a whole prescription picked from the search results and merges its herbs through
     * addPrescriptions.
     */
    private PrescriptionDetailPresenter commonPresenter;

    @Bind(R.id.input_herbs)
    EditText mInputHerbs;

    @Bind(R.id.addCommon)
    TextView mAddCommon;

    @Bind(R.id.btnClean)
    TextView btnClean;

    @Bind(R.id.btnNext)
    Button btnNext;

    /**
     * Holds one inflated item_medicine_herbs view per herb; its child order is the order sent to
     * the server.
     */
    @Bind(R.id.container)
    LinearLayout mContainer;

    @Bind(R.id.llay1)
    LinearLayout llay1;

    @Bind(R.id.llay2)
    LinearLayout llay2;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.tv_input_herbs)
    TextView tv_input_herbs;

    /**
     * Input bar shown while the keyboard is up; its bottom margin is set once so it sits above the
     * keyboard.
     */
    @Bind(R.id.llay3)
    LinearLayout llay3;

    @Bind(R.id.ll_input)
    LinearLayout ll_input;

    @Bind(R.id.ll_down)
    LinearLayout ll_down;

    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    @Bind(R.id.rl_tip)
    RelativeLayout rl_tip;

    /**
     * Page-level tip, hidden for good per phone number once closed with iv_delete; not the per-row
     * ll_tip views.
     */
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;

    @Bind(R.id.medicine_num)
    TextView tv_medicine_num;

    @Bind(R.id.tv_daoyao)
    TextView tv_daoyao;

    /**
     * Placeholder faded in below the list when the search box gains focus and hidden again when
     * the keyboard closes.
     */
    @Bind(R.id.ll_seat_all)
    LinearLayout ll_seat_all;

    @Bind(R.id.ll_item)
    LinearLayout ll_item_yao;

    @Bind(R.id.tv_explain)
    TextView tv_explain;

    @Bind(R.id.tv_back)
    TextView tv_back;

    @Bind(R.id.tv_back_chat)
    TextView tv_back_chat;

    @Bind(R.id.ll_back)
    LinearLayout ll_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_space)
    TextView tv_space;

    @Bind(R.id.tv_space_all)
    TextView tv_space_all;

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.ll_explain)
    LinearLayout ll_explain;

    @Bind(R.id.webview)
    MyWebview webview;

    @Bind(R.id.rl_title)
    RelativeLayout rl_title;

    @Bind(R.id.line_medicine_search)
    View line_medicine_search;

    /**
     * Horizontal strip of search suggestions, shown while the search box has focus and hidden
     * while a row's weight is edited.
     */
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    private HerbsSearchPresenter searchPresenter;
    private PrescriptionPresenter prescriptionPresenter;
    /**
     * searchResults backs the adapter; searchResults2 takes the second list of each search
     * response before it is appended.
     */
    private List<HerbsSearch.Data> searchResults, searchResults2;
    private SpannableString countText;
    /**
     * Kept equal to the number of rows: incremented in addHerbRow, decremented on a row delete and
     * reset to 0 by clear-all.
     */
    private int medicineCount = 0;
    /**
     * Index of the row last tapped for its weight or note; in insert mode new rows are placed at
     * this index.
     */
    private int selectedIndex = -1;
    /**
     * Shares the value 1 with REQUEST_COMMON_HERBS, so every import returning with either code
     * lands in the same onActivityResult case.
     */
    public static final int REQUEST_NEW_PRESCRIPTION = 1;

    @Bind(R.id.ll_all_function)
    LinearLayout ll_all_function;

    @Bind(R.id.layout_all)
    RelativeLayout layout_all;

    @Bind(R.id.meng1)
    LinearLayout meng1;

    @Bind(R.id.iv_close)
    ImageView iv_close;

    @Bind(R.id.iv_tip)
    ImageView iv_tip;
    /**
     * Status bar height read from the system dimension resource; stays -1 if that resource is
     * missing.
     */
    private int statusBarHeight = -1;
    /**
     * 1 while the keyboard is up: new rows then start with an editable weight, and
     * scrollAndFadeRunnable only acts in this state.
     */
    private int editMode = 0;
    /**
     * 0 appends new rows at the end, 1 inserts them at selectedIndex; set to 1 by the note
     * dialog's insert button and back to 0 when the keyboard hides.
     */
    private int insertMode = 0;
    /**
     * Set when the add-common dialog opens so its keyboard does not trigger the input-bar changes;
     * cleared when the keyboard hides.
     */
    private boolean addCommonClicked = false;
    /**
     * Set by buildHerbsJson when any row has a blank weight; the add-common paths reset it first
     * and refuse to save while it is true.
     */
    private boolean weightInvalid = false;

    /**
     * Item view of the most recently inflated row; addHerbRow's layout listener reads itemHeight
     * from whichever row this points to when layout runs.
     */
    LinearLayout lastItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicine_add_yao);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        instance = this;
        context = this;
        source = getIntent().getStringExtra("from");
        sourceExtra = getIntent().getStringExtra(Keys.EXTRA_SOURCE);
        // The stored int decides the title here and is passed with every search, preview and
        // storage check.
        prescriptionType = String.valueOf(SpUtils2.getStoredInt());
        if ("3".equals(prescriptionType)) {
            tv_title.setText("四季膏方");
        } else {
            tv_title.setText("开建议方");
        }
        // Add-common mode hides the other functions, and btnNext then saves a named common
        // prescription instead of submitting.
        if ("ADD_COMMON".equals(source)) {
            ll_all_function.setVisibility(View.GONE);
            tv_title.setText(ADD_COMMON_TITLE);
            btnNext.setText("添加到常用方");
        }

        // A non-empty "title" extra means an existing common prescription is being edited; it
        // overrides the add title set above.
        prescriptionTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(prescriptionTitle)) {
            tv_title.setText(EDIT_COMMON_TITLE);
            btnNext.setText("保存");
        }
        // Must run after the title is set, since initHerbList compares tv_title's text with the
        // common titles to pick where the rows come from.
        initHerbList();
        initView();
        initSearchList();
        measureItemHeight();
        handler = new Handler();
        // UserPrefs reads from the store named by this static field, so it is set before each
        // read.
        UserPrefs.prefsName = "user";
        phone = (String) UserPrefs.getValue(context, "phone", "");
        // The tip's dismissal is stored with the phone number as key, so each account sees the tip
        // until it closes it once.
        if (!AppPrefs.loadBoolean(this, phone, false)) {
            ll_tip.setVisibility(View.VISIBLE);
        } else {
            ll_tip.setVisibility(View.GONE);
        }
    }

    private int maxHeightValue;

    /**
     * Waits for the first layout of the template row, removes itself so it runs once, then sets
     * rowHeight to that height plus 15dp and minHeight to two rows; a 45px row with 15dp worth
     * 30px gives rowHeight 75 and minHeight 150.
     */
    private void measureItemHeight() {
        ll_item_yao.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_item_yao.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rowHeight = ll_item_yao.getHeight() + DensityUtils.dpToPx(15, context);
                minHeight = rowHeight * 2;
                Log.d("bbb", rowHeight + "");
            }
        });
    }

    /**
     * Storage types sent with every herb search; chooseType is the selected storage id, replaced
     * from the recipe cache in savePrescriptionJson and "0" when none is cached.
     */
    private String storageTypes = "0,1,3";
    private String chooseType = "0";

    /**
     * Seeds the rows: ordinary prescriptions restore the herb list cached as JSON in RecipeCache,
     * while the add and edit common titles take the parcelable "list" extra. notExistList is
     * created here because setData(ContentStorageJudge) writes into it.
     */
    private void initHerbList() {
        updateMedicineCount();
        prescriptions = new ArrayList<Prescription>();
        String temp = tv_title.getText().toString();
        notExistList = new ArrayList<>();
        if (!EDIT_COMMON_TITLE.equals(temp) && !ADD_COMMON_TITLE.equals(temp)) {
            String json = RecipeCache.getContent(this);
            // An empty cache string means nothing to restore; a null or empty parsed list adds
            // nothing either.
            if (!"".equals(json)) {
                List<Prescription> list = new Gson().fromJson(json, new TypeToken<List<Prescription>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    for (Prescription prescription : list) {
                        addHerbRow(prescription.getT(), String.valueOf(prescription.getK()), prescription, true);
                        prescriptions.add(prescription);
                    }
                }

            }

        } else {
            ArrayList<Prescription> list = getIntent().getParcelableArrayListExtra("list");
            if (list != null && list.size() > 0) {
                prescriptions.addAll(list);
                for (Prescription prescription : list) {
                    addHerbRow(prescription.getT(), String.valueOf(prescription.getK()), prescription, true);
                }
            }
        }
    }

    /**
     * Rebuilds the count label and colours only the digits: the span starts after the first
     * character and covers as many characters as the number has, so 12 gives 共12味 with characters
     * 1 and 2 coloured.
     */
    public void updateMedicineCount() {
        countText = new SpannableString("共" + medicineCount + "味");
        countText.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 1, String.valueOf(medicineCount).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_medicine_num.setText(countText);
    }

    @Override
    protected void initView() {
        initTipText();
        checkFirstOpen();
        initWebView();
        // Screens opened from a chat register in the chat list, so tv_back_chat can close them all
        // at once.
        if ("chat_gaofang".equals(source) || "chat_commonfang".equals(source) || "chat_wanji".equals(source)) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);
        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }
        tv_explain.setVisibility(View.VISIBLE);
        // The status bar height is subtracted from the keyboard height when positioning the input
        // bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        new KeyboardHelper2(this).setKeyboardListener(new KeyboardHelper2.KeyboardListener() {

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Skipped while the add-common dialog owns the keyboard, so the page stays in its
                // non-editing layout.
                if(!addCommonClicked){
                    editMode = 1;
                    RelativeLayout.LayoutParams layoutParams;
                    // 只在第一次弹出键盘时把底部输入栏移到键盘上方
                    if (layoutAdjustCount == 0) {
                        layoutParams = (RelativeLayout.LayoutParams) llay3.getLayoutParams();
                        llay3.measure(0,0);
                        // The margin equals keyboard height minus status bar height, e.g. 800 and
                        // 60 give 740.
                        layoutParams.bottomMargin = keyboardHeight - statusBarHeight;
                        llay3.setLayoutParams(layoutParams);
                        layoutAdjustCount++;
                    }
                    llay3.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onKeyboardHidden() {
                // Keyboard closed: leave edit and insert modes, hide the input bar and
                // placeholder, and show llay1 again.
                addCommonClicked = false;
                insertMode = 0;
                editMode = 0;
                mInputHerbs.clearFocus();
                ll_seat_all.setVisibility(View.GONE);
                llay3.setVisibility(View.GONE);
                llay1.setVisibility(View.VISIBLE);
                hideAllTips();
                // Turns every row back to read-only, copying the typed weight into the TextView so
                // the shown value matches what buildHerbsJson later reads from the EditText.
                for (int i = 0; i < mContainer.getChildCount(); i++) {
                    View child = mContainer.getChildAt(i);
                    TextView tv_herbs_g = (TextView) child.findViewById(R.id.tv_herbs_g);
                    EditText etEdit = (EditText) child.findViewById(R.id.herbs_g);
                    etEdit.setVisibility(View.GONE);
                    tv_herbs_g.setText(etEdit.getText());
                    tv_herbs_g.setVisibility(View.VISIBLE);
                }
                // A weight tap sets autoScroll false, so closing the keyboard then keeps that row
                // in view instead of scrolling to the end.
                if (!autoScroll) {
                    return;
                }
                // The 500ms wait runs on a background thread and the scroll goes through
                // uiHandler, which handles it on the main thread where views may be changed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            uiHandler.sendEmptyMessage(1);
                        } catch (InterruptedException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }).start();
            }
        });
        // Tapping the placeholder text focuses the real search box and opens the keyboard, and
        // message 2 shows llay1 and llay3 300ms later.
        tv_input_herbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputHerbs.requestFocus();
                showKeyboardDelayed(mInputHerbs, 0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                            uiHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }).start();
            }
        });
        mInputHerbs.addTextChangedListener(herbsWatcher);
        mInputHerbs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // Focus on the search box shows the suggestions; in append mode it targets the end
                // of the list, e.g. 4 rows of 100px give offset 400, and fades in the placeholder
                // after 500ms.
                if (isFocus) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (insertMode == 0) {
                        autoScroll = true;
                        scrollOffset = mContainer.getChildCount() * itemHeight;
                        handler.postDelayed(scrollAndFadeRunnable, 500);
                    }

                }
            }
        });

        // Responses come back through this activity's view interfaces: search results to
        // showHerbsSearch, saves to setData(Object), storage checks to
        // setData(ContentStorageJudge).
        searchPresenter = new HerbsSearchPresenterImpl(this);
        prescriptionPresenter = new PrescriptionPresenterImpl(this);
        storagePresenter = new JudgePresenter(this);
        ll_down.setOnClickListener(this);
        mAddCommon.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tv_daoyao.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_explain.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_back_chat.setOnClickListener(this);
        mContainer.setOnClickListener(this);
        // A separate view object receives single-prescription loads, so its setData does not go
        // through the activity's own setData(Object).
        commonPresenter = new PrescriptOnePresenter(new DataView() {
            @Override
            public void setData(Object data) {
                PrescriptOne prescriptOne = (PrescriptOne) data;
                showPrescriptOne(prescriptOne);
            }

            @Override
            public void showError(String error) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void isUpdate(Base one) {
                // Forwards to the activity superclass's handling of update responses.
                AddMedicineActivity.super.isUpdate(one);
            }

            @Override
            public void tokenError(Base one) {

            }

            public void showPrescriptOne(PrescriptOne prescriptOne) {
                List<Prescription> data = new ArrayList<>();
                // Only a non-empty herb list is merged; an empty or missing one is ignored.
                if (prescriptOne.getData() != null && prescriptOne.getData().size() > 0) {
                    data.clear();
                    data.addAll(prescriptOne.getData());
                    addPrescriptions(data);
                }
            }
        });

    }

    /**
     * Every navigation in the explain page is intercepted: the app's close URL hides the overlay
     * and then checks for the guide, any other URL loads in the same view, and returning true
     * keeps the system from handling it.
     */
    private void initWebView() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("igancao://closeDecoction")) {
                    ll_explain.setVisibility(View.GONE);
                    showCreamGuide();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
        webview.loadUrl(EXPLAIN_URL, App.headers);
    }


    /**
     * Sets up the horizontal suggestion strip over searchResults; herbs already in the list appear
     * grey with a marker, and the click handler refuses to add them twice.
     */
    public void initSearchList() {
        searchResults = new ArrayList<>();
        searchResults2 = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        herbsAdapter = new BaseRecyclerAdapter<HerbsSearch.Data>(this, R.layout.item_yao_search_h, searchResults) {
            @Override
            public void convert(ViewHolder holder, HerbsSearch.Data data, int pos) throws NoSuchFieldException {
                if (data.isSelect()) {
                    holder.setTextColor2(R.id.medicine_name, Color.parseColor("#929292"));
                    String name = data.getTitle() + "(已选)";
                    holder.setText(R.id.medicine_name, name);
                } else {
                    holder.setTextColor2(R.id.medicine_name, Color.parseColor("#000000"));
                    holder.setText(R.id.medicine_name, data.getTitle());
                }
            }
        };
        herbsAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The Prescription is built from an empty Parcel and each field is then set to an
                // empty string, so fields not copied from the result are "" rather than null; K
                // stays "", giving the new row a blank weight.
                Parcel parcel = Parcel.obtain();
                Prescription prescription = Prescription.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                prescription.setI("");
                prescription.setK("");
                prescription.setT("");
                prescription.setU("");
                prescription.setB("");

                if (searchResults != null) {
                    String type = searchResults.get(position).getType();
                    if (TYPE_MEDICINE.equals(type)) {
                        HerbsSearch.Data registData = searchResults.get(position);
                        prescription.setI(registData.getId().trim());
                        prescription.setT(registData.getTitle().trim());
                        prescription.setU(registData.getUnit().trim());
                        prescription.setB(registData.getBrief());
                        Log.d("lizhao", "jiayou:" + prescription.getK());
                        // contains uses Prescription's equals to spot a herb already in the list.
                        if (prescriptions.contains(prescription)) {
                            ToastUtils.showShort(AddMedicineActivity.this, "该药材已存在请勿重复添加");
                        } else {
                            addHerbRow(registData.getTitle().trim(), String.valueOf(prescription.getK()), prescription, true);
                            prescriptions.add(prescription);
                        }

                    } else {
                        // Non-herb results are whole prescriptions; the load answers
                        // asynchronously through commonPresenter's view, which merges them via
                        // addPrescriptions.
                        commonPresenter.loadPrescriptOne(searchResults.get(position).getId());
                    }
                }
                // Clearing the box fires herbsWatcher, which empties the suggestions.
                mInputHerbs.setText("");

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }

        });
        recyclerView.setAdapter(herbsAdapter);
    }

    /**
     * Request code 0 is the storage chooser opened by openChooseStorage; whatever its result code,
     * the cached recipe JSON is re-read and sent for a storage check. Codes 1 and 2 come from the
     * import screens and add their list only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AddMedicineActivity.RESULT_OK_CODE:
                String json = RecipeCache.getContent(context);
                if (!TextUtils.isEmpty(json)) {
                    savePrescriptionJson(json);
                }
                break;
            case REQUEST_NEW_PRESCRIPTION:
            case 2:
                if (resultCode == RESULT_OK) {
                    ArrayList<Prescription> list = data.getParcelableArrayListExtra("list");
                    addPrescriptions(list);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Merges imported herbs: duplicates are skipped and collected for one dialog, new ones become
     * read-only rows. The leading comma is removed once, so duplicates A and B give ",A,B" and
     * then "A,B". The whole list is then sent for a storage check; list must not be null.
     */
    public void addPrescriptions(List<Prescription> list) {
        String strTitle = "";
        String strId = "";
        for (Prescription prescription : list) {
            if (prescriptions.contains(prescription)) {
                strTitle += "," + prescription.getT();
                strId += "," + prescription.getI();
            } else {
                addHerbRow(prescription.getT(), String.valueOf(prescription.getK()), prescription, false);
                prescriptions.add(prescription);
            }
        }
        if (!"".equals(strId)) {
            new AlertDialog.Builder(AddMedicineActivity.this)
                    .setTitle("下列药已存在,不再重复添加")
                    .setMessage(strTitle.replaceFirst(",", ""))
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }
        savePrescriptionJson(new Gson().toJson(prescriptions));
    }

    /**
     * Hides every row's insert marker; the loop's ll_tip is the row's own view, shadowing the
     * page-level field.
     */
    public void hideAllTips() {
        for (int j = 0; j < mContainer.getChildCount(); j++) {
            View child = mContainer.getChildAt(j);
            LinearLayout ll_tip = (LinearLayout) child.findViewById(R.id.ll_tip);
            ll_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one row, tags it with prescription so later code can map view to list entry, and
     * wires weight, note and delete handlers. The weight is editable only when the keyboard is up
     * and isEdit is true, so imports always start read-only. The caller adds prescription to the
     * list itself; the count is bumped here.
     */
    private void addHerbRow(String name, String g, Prescription prescription, boolean isEdit) {
        final View child = LayoutInflater.from(this).inflate(R.layout.item_medicine_herbs, null);
        child.setTag(prescription);
        lastItem = (LinearLayout) child.findViewById(R.id.ll_item);
        lastItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lastItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                itemHeight = lastItem.getHeight();
            }
        });
        TextView herbs_name = (TextView) child.findViewById(R.id.herbs_name);
        final LinearLayout ll_tip = (LinearLayout) child.findViewById(R.id.ll_tip);
        final TextView tv_herbs_g = (TextView) child.findViewById(R.id.tv_herbs_g);
        tv_herbs_g.setText(g);
        // A weight tap records the row and targets its top, e.g. row 2 at 100px gives 200; 200ms
        // later focusRunnable swaps in the EditText and opens the keyboard.
        tv_herbs_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.GONE);
                selectedIndex = mContainer.indexOfChild(child);
                scrollOffset = selectedIndex * itemHeight;
                autoScroll = false;
                handler.postDelayed(focusRunnable, 200);
            }
        });
        herbs_g = (EditText) child.findViewById(R.id.herbs_g);
        herbs_g.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Selecting all on focus lets a new number replace the old weight in one entry.
        herbs_g.setSelectAllOnFocus(true);
        if (editMode == 1) {
            tv_herbs_g.setVisibility(View.GONE);
            herbs_g.setVisibility(View.VISIBLE);
        } else {
            tv_herbs_g.setVisibility(View.VISIBLE);
            herbs_g.setVisibility(View.GONE);
        }
        if (!isEdit) {
            tv_herbs_g.setVisibility(View.VISIBLE);
            herbs_g.setVisibility(View.GONE);
        }
        TextView unite = (TextView) child.findViewById(R.id.unite);
        String unit = prescription.getU();
        unite.setText(unit);
        TextView tv_delete = (TextView) child.findViewById(R.id.tv_delete);
        final TextView tv_breif = (TextView) child.findViewById(R.id.tv_breif);
        RelativeLayout rl_breif = (RelativeLayout) child.findViewById(R.id.rl_breif);
        // An empty note leaves tv_breif as it was inflated.
        if (!TextUtils.isEmpty(prescription.getB())) {
            tv_breif.setText(prescription.getB());
        }
        herbs_name.setText(name);
        herbs_g.setText(g);
        herbs_g.clearFocus();
        rl_breif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = mContainer.indexOfChild(child);
                showBriefDialog(ll_tip, tv_breif, selectedIndex);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContainer.removeView(child);
                prescriptions.remove(child.getTag());
                medicineCount--;
                updateMedicineCount();
            }
        });
        child.requestFocus();
        // Only 0 and 1 are ever assigned to insertMode in this class; 1 puts the row at
        // selectedIndex, pushing that row down.
        if (insertMode == 0) {
            mContainer.addView(child);
            ll_seat_all.setVisibility(View.GONE);
        } else if (insertMode == 1) {
            hideAllTips();
            mContainer.addView(child, selectedIndex);
        }
        medicineCount++;
        updateMedicineCount();
    }

    /**
     * addHerbRow overwrites this for every row, so it holds the weight EditText of the most
     * recently added row; submitPrescription reads it.
     */
    private EditText herbs_g;
    /**
     * Passed to the storage chooser as "state"; it stays -1 in this class.
     */
    private int storageState = -1;

    /**
     * Refills the suggestions with the first result list followed by the second, then flags every
     * result whose id matches a herb already listed so the adapter greys it. If the first list is
     * null, the previous results stay and the second list is appended to them.
     */
    @Override
    public void showHerbsSearch(HerbsSearch herbsSearch) {
        if (herbsSearch.getData() != null) {
            searchResults.clear();
            searchResults.addAll(herbsSearch.getData());
        }

        if (herbsSearch.getData2() != null) {
            searchResults2.clear();
            searchResults2 = herbsSearch.getData2();
            searchResults.addAll(searchResults2);
        }
        for (int i = 0; i < prescriptions.size(); i++) {
            Prescription prescription = prescriptions.get(i);
            String id = prescription.getI();
            for (int j = 0; j < searchResults.size(); j++) {
                if (searchResults.get(j).getId().equals(id)) {
                    Log.d("lizhao", "已选：" + searchResults.get(j).getTitle());
                    searchResults.get(j).setIsSelect(true);
                }
            }
        }
        herbsAdapter.notifyDataSetChanged();
    }

    private int logCounter = 1;
    /**
     * Posted 500ms after the search box gains focus; it does nothing if the keyboard has closed
     * meanwhile, otherwise scrolls to scrollOffset plus 10dp and fades the placeholder in over
     * 600ms, keeping it visible afterwards.
     */
    private Runnable scrollAndFadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (editMode == 0) {
                return;
            }
            Log.d("ddd", logCounter + "");
            scrollView.smoothScrollTo(0, scrollOffset + (DensityUtils.dpToPx(10, context)));
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setDuration(600);
            alpha.setFillAfter(true);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(alpha);
            ll_seat_all.setVisibility(View.VISIBLE);
            ll_seat_all.startAnimation(animationSet);
            ll_seat_all.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Plain scroll to scrollOffset plus 10dp, used when inserting before a row.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollView.smoothScrollTo(0, scrollOffset + (DensityUtils.dpToPx(10, context)));
        }


    };
    /**
     * Finds the row at selectedIndex, swaps its weight TextView for the EditText, focuses it and
     * opens the keyboard 200ms later.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("ddd", logCounter + "");
            scrollView.smoothScrollTo(0, scrollOffset + (DensityUtils.dpToPx(10, context)));
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                if (i == selectedIndex) {
                    View childAt = mContainer.getChildAt(i);
                    TextView tv_herbs_g = (TextView) childAt.findViewById(R.id.tv_herbs_g);
                    EditText herbs_g = (EditText) childAt.findViewById(R.id.herbs_g);
                    tv_herbs_g.setVisibility(View.GONE);
                    herbs_g.setVisibility(View.VISIBLE);
                    herbs_g.requestFocus();
                    showKeyboardDelayed(herbs_g, 200);

                }
            }
        }
    };
    /**
     * Cleared by a weight tap and set again when the search box gains focus in append mode; gates
     * the scroll after the keyboard hides.
     */
    boolean autoScroll = true;
    /**
     * Created on the main thread, so messages from the background sleep threads and from ll_down
     * are handled where views may be changed: 1 scrolls to the end, 2 shows the bars, 3 hides the
     * keyboard.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (editMode == 0) {
                        // Puts the list end above the bottom bar: rows times row height minus the
                        // gap between tv_space_all and llay1, e.g. 6 rows of 100px with heights
                        // 300 and 120 give 600 − 180 = 420; only once edit mode has ended.
                        int finalOffset = mContainer.getChildCount() * itemHeight - (tv_space_all.getMeasuredHeight() - llay1.getMeasuredHeight());
                        scrollView.smoothScrollTo(0, finalOffset);
                    }
                    break;
                case 3:
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow()
                            .getDecorView().getWindowToken(), 0);
                    break;
                case 2:
                    llay1.setVisibility(View.VISIBLE);
                    llay3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        }
    };
    public static final String TAG = "AddMedicineActivity";
    /**
     * An empty box clears the suggestions at once; otherwise each change schedules a query 200ms
     * later that reads the Editable at run time, so it searches the latest text, provided its
     * getByteLength is above 1.
     */
    private TextWatcher herbsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            if (TextUtils.isEmpty(mInputHerbs.getText().toString())) {
                searchResults.clear();
                herbsAdapter.notifyDataSetChanged();
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!"".equals(editable.toString()) && TextHelper.getByteLength(editable.toString()) > 1) {
                        searchPresenter.searchHerbs(DoctorPrefs.getDid(AddMedicineActivity.this), editable.toString(), prescriptionType, storageTypes, chooseType);
                    }
                }
            }, 200);
        }
    };
    /**
     * Request code for the common-herb and cream imports.
     */
    public static final int REQUEST_COMMON_HERBS = 1;

    @Override
    @TargetApi(19)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // In add-common mode the main button saves a named common prescription instead of
                // submitting.
                if ("ADD_COMMON".equals(source)) {
                    showSaveCommonDialog();
                } else {
                    onNextClick();
                }

                break;
            case R.id.btnClean:
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认清空所有药材？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        })
                        .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Views, list and counter are cleared together so they stay in
                                // step.
                                mContainer.removeAllViews();
                                prescriptions.clear();
                                medicineCount = 0;
                                updateMedicineCount();
                            }
                        })
                        .show();
                break;
            case R.id.addCommon:
                // Set before the dialog's keyboard appears so the keyboard listener skips its
                // changes; weightInvalid is reset because buildHerbsJson only ever sets it.
                addCommonClicked = true;
                weightInvalid = false;
                String json = buildHerbsJson();
                // "[]" is what buildHerbsJson returns when there are no rows.
                if (json.equals("[]")) {
                    ToastUtils.showShort(AddMedicineActivity.this, "请先添加药材");
                } else {
                    showAddCommonDialog(); // 添加常用方
                }
                break;
            case R.id.tv_daoyao:
                showDaoyaoDialog();
                break;
            case R.id.iv_delete:
                ll_tip.setVisibility(View.GONE);
                // Stored under the phone number, so this account never sees the tip again.
                AppPrefs.saveBoolean(context, phone, true);
                break;
            case R.id.tv_explain:
                showExplain();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_back_chat:
                // Closes every activity registered in the chat list.
                onFinishRequested();
                App.getInstance().finishChatActivities();
                break;
            case R.id.ll_down:
                // Hides the input bar and, through message 3, the keyboard.
                llay3.setVisibility(View.GONE);
                llay1.setVisibility(View.VISIBLE);
                uiHandler.sendEmptyMessage(3);
                break;
            default:
                break;
        }
    }

    /**
     * 0 means no click has been accepted yet.
     */
    long lastClickTime = 0;


    /**
     * Accepts the first click, then only clicks more than 500ms after the last accepted one;
     * clicks at 0, 300 and 700ms submit at 0 and 700, because 300 − 0 is not above 500.
     */
    public void onNextClick() {
        //忽略 500 毫秒内的重复点击
        if (lastClickTime == 0) {
            lastClickTime = new Date().getTime();
            submitPrescription();
        } else {
            long currentTime = new Date().getTime();
            System.out.println("两次单击间隔时间：" + (currentTime - lastClickTime));
            if ((currentTime - lastClickTime > 500)) {
                lastClickTime = currentTime;
                submitPrescription();

            }
        }
    }


    /**
     * Asks for the common prescription's name, prefilled with the title being edited and the
     * cursor at its end. On confirm an empty list or a blank weight stops the save; otherwise the
     * add title creates a new common prescription and the edit title updates the one whose "id"
     * extra was passed, doing nothing if that extra is empty. The response arrives in
     * setData(Object).
     */
    public void showSaveCommonDialog() {
        final MrLiEditDialog.Builder builder = new MrLiEditDialog.Builder(context);
        final MrLiEditDialog editDialog = builder.setTitle("请输入常用方名称").build();
        editDialog.show();
        if (!TextUtils.isEmpty(prescriptionTitle)) {
            editDialog.getInputField().setText(prescriptionTitle);
            int length = prescriptionTitle.length();
            editDialog.getInputField().setSelection(length);
        }
        editDialog.setCallback(new MrLiEditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String text) {
                UserPrefs.prefsName = "user";
                String uid = (String) UserPrefs.getValue(context, "id", "");
                weightInvalid = false;
                String json = buildHerbsJson();
                if (!json.equals("[]")) {
                    if (weightInvalid) {
                        ToastUtils.showShort(context, "请输入正确的药品重量");
                        editDialog.dismiss();
                        return;
                    }
                    if (!EDIT_COMMON_TITLE.equals(tv_title.getText().toString().trim())) {
                        prescriptionPresenter.queryPrescriptions(uid, editDialog.getInputField().getText().toString(), buildHerbsJson());
                    } else {
                        String id = getIntent().getStringExtra("id");
                        if (!TextUtils.isEmpty(id)) {
                            prescriptionPresenter.queryPrescriptionsPage(id, editDialog.getInputField().getText().toString(), buildHerbsJson());
                        }
                    }

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editDialog.getInputField().getWindowToken(), 0);
                } else {
                    ToastUtils.showShort(context, "请添加药材");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        onFinishRequested();
        super.onBackPressed();
    }

    /**
     * Checks rows before preview. g is the last-added row's weight, left at 0 when blank or not a
     * number. With rows present and g not above 0, each row is checked for a blank weight, with
     * one toast per blank row, and preview runs if none is blank and validateWeights passes; with
     * no rows a toast asks for herbs; otherwise validateWeights must pass first.
     */
    private void submitPrescription() {
        float g = 0;
        try {
            g = Float.parseFloat(herbs_g.getText().toString());
        } catch (Exception e) {

        }
        if (mContainer.getChildCount() > 0 && g <= 0) {
            boolean tag = true;
            for (int j = 0; j < mContainer.getChildCount(); j++) {
                View viewAt = mContainer.getChildAt(j);
                Prescription pres = (Prescription) viewAt.getTag();
                EditText editText = (EditText) viewAt.findViewById(R.id.herbs_g);
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showShort(this, "请输入" + pres.getT() + "重量");
                    tag = false;
                }
            }

            if (tag && validateWeights()) {
                onFinishRequested();
                previewPrescription();
            }
        } else if (mContainer.getChildCount() == 0) {
            ToastUtils.showShort(this, "请添加药材");
        } else {
            if (!validateWeights())
                return;
            onFinishRequested();
            previewPrescription();
        }
    }

    /**
     * Stops at the first row whose weight is blank, focusing it, or does not parse as a float;
     * "12.5" passes and "12g" fails. Returns true only when every row passed.
     */
    private Boolean validateWeights() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View virtualItem = mContainer.getChildAt(i);
            EditText editText = (EditText) virtualItem.findViewById(R.id.herbs_g);
            Prescription pres = (Prescription) virtualItem.getTag();
            if ("".equals(editText.getText().toString().trim())) {
                editText.requestFocus();
                ToastUtils.showShort(this, "请输入" + pres.getT() + "重量");
                return false;
            }
            String gam = editText.getText().toString();
            try {
                Float.parseFloat(gam);
            } catch (NumberFormatException nfe) {
                ThrowableExtension.printStackTrace(nfe);
                Logger.warn("openPrescriptionActivity", "克数不为数字");
                ToastUtils.showShort(this, "药材克数不为数字");
                return false;
            }
        }
        return true;
    }

    /**
     * Caches the recipe weight only when the response carries a non-empty one, leaving any earlier
     * value otherwise.
     */
    public void saveRecipeWeight(HerbsAlert data) {
        if (data.getData() != null && !TextUtils.isEmpty(data.getData().getRecipe_weight())) {
            RecipeCache.setRecipeWeight(this, data.getData().getRecipe_weight());
        }
    }

    /**
     * Sends the list for a server check: success caches the recipe weight and opens the storage
     * chooser; failure shows a dialog except for status -4; warning marks flagged herbs red and
     * asks to confirm before opening the chooser. The branches differ only in the uid argument,
     * the cached uid when no phone is cached and an empty string otherwise. The quantity argument
     * is "1" for type 3 and "10000" otherwise.
     */
    private void previewPrescription() {
        if (TextUtils.isEmpty(RecipeCache.getPhone(this))) {
            prescriptionPresenter.searchMedicines(RecipeCache.getPhone(this), RecipeCache.getUid(this),
                    buildHerbsJson(), "3".equals(prescriptionType) ? "1" : "10000",
                    prescriptionType, RecipeCache.getRegistrationFee(this),
                    null, null, RecipeCache.getThisMoneyDoctor(this), "", "", chooseType, MEDICINE_SELECT_TYPE, "0", "0", null, "",RecipeCache.getPack(context),"","",
                    new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert data) {
                            saveRecipeWeight(data);
                            Log.d("wangwu", "preview::success" + data.getData().getRecipe_weight());
                            openChooseStorage();
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert data, String error) {
                            // 状态 -4 只提示，仍可继续选择药房
                            if (data.getStatus() == -4) {
                                saveRecipeWeight(data);
                                ToastUtils.showToast(context, error, 4000);
                                openChooseStorage();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AddMedicineActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage(error);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }

                        @Override
                        public void onAlertWarning(final HerbsAlert data, final String error) {
                            saveRecipeWeight(data);
                            // Stores the weight again, this time without saveRecipeWeight's
                            // emptiness check.
                            RecipeCache.setRecipeWeight(AddMedicineActivity.this, data.getData().getRecipe_weight());
                            Log.d("wangwu", "preview::error" + data.getData().getRecipe_weight());

                            // Herbs named in the response's content list get a red name; matching
                            // is by exact name text.
                            List<HerbsAlert.Data.Content> list = data.getData().getData();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < mContainer.getChildCount(); j++) {
                                        View child = mContainer.getChildAt(j);
                                        TextView name = (TextView) child.findViewById(R.id.herbs_name);
                                        if (name.getText().equals(list.get(i).getT())) {
                                            name.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                    }
                                }
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(AddMedicineActivity.this);
                            builder.setTitle("提示");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Confirming continues to the storage chooser despite the
                                    // warning.
                                    openChooseStorage();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            String errorType = "";
                            String current = "";
                            String total = "";
                            // 含“相克”的句子标红显示
                            if (error.contains("相克")) {
                                // Splitting on the full stop, "A。B相克。" yields "A" and "B相克": the
                                // first goes to total, the second to current, giving A。 then B相克。
                                // in red, then the confirm question; blank pieces are dropped.
                                String[] split = error.split("。");
                                if (split != null && split.length > 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (split[i].contains("相克")) {
                                            if (!"".equals(split[i].trim())) {
                                                current += split[i] + "。";
                                            }
                                        } else {
                                            if (!"".equals(split[i].trim())) {
                                                total += split[i] + "。";
                                            }
                                        }
                                    }
                                }
                                errorType = total + "<font color=\"#ff0000\">" + current + "</font>" + "是否确认开方?";
                                builder.setMessage(Html.fromHtml(errorType));
                            } else {
                                builder.setMessage(error + "是否确认开方?");
                            }

                            builder.show();
                        }
                    });
        } else {
            // Taken when a phone is cached: same request and callbacks, but with an empty uid.
            prescriptionPresenter.searchMedicines(RecipeCache.getPhone(this), "",
                    buildHerbsJson(), "3".equals(prescriptionType) ? "1" : "10000",
                    prescriptionType, RecipeCache.getRegistrationFee(this),
                    null, null, RecipeCache.getThisMoneyDoctor(this), "", "", chooseType, MEDICINE_SELECT_TYPE, "0", "0", null, "",RecipeCache.getPack(context),"","",
                    new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert data) {
                            saveRecipeWeight(data);
                            Log.d("wangwu", "preview::success" + data.getData().getRecipe_weight());
                            openChooseStorage();
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert data, String error) {
                            // 状态 -4 只提示，仍可继续选择药房
                            if (data.getStatus() == -4) {
                                saveRecipeWeight(data);
                                ToastUtils.showToast(context, error, 4000);
                                openChooseStorage();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AddMedicineActivity.this);
                                builder.setTitle("提示");
                                builder.setMessage(error);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }

                        @Override
                        public void onAlertWarning(final HerbsAlert data, final String error) {
                            // Same warning handling as the first branch: cache the weight, mark
                            // named herbs red, ask for confirmation.
                            saveRecipeWeight(data);
                            RecipeCache.setRecipeWeight(AddMedicineActivity.this, data.getData().getRecipe_weight());
                            Log.d("wangwu", "preview::error" + data.getData().getRecipe_weight());
                            List<HerbsAlert.Data.Content> list = data.getData().getData();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < mContainer.getChildCount(); j++) {
                                        View child = mContainer.getChildAt(j);
                                        TextView name = (TextView) child.findViewById(R.id.herbs_name);
                                        if (name.getText().equals(list.get(i).getT())) {
                                            name.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                    }
                                }
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddMedicineActivity.this);
                            builder.setTitle("提示");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    openChooseStorage();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            String errorType = "";
                            String current = "";
                            String total = "";
                            // 含“相克”的句子标红显示
                            if (error.contains("相克")) {
                                // Same split as above: sentences with the marker go red after the
                                // others.
                                String[] split = error.split("。");
                                if (split != null && split.length > 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (split[i].contains("相克")) {
                                            if (!"".equals(split[i].trim())) {
                                                current += split[i] + "。";
                                            }
                                        } else {
                                            if (!"".equals(split[i].trim())) {
                                                total += split[i] + "。";
                                            }
                                        }
                                    }
                                }
                                errorType = total + "<font color=\"#ff0000\">" + current + "</font>" + "是否确认开方?";
                                builder.setMessage(Html.fromHtml(errorType));
                            } else {
                                builder.setMessage(error + "是否确认开方?");
                            }

                            builder.show();
                        }
                    });
        }

    }


    /**
     * Passes layout sizes and context to the storage chooser: maxHeight is rowHeight times half
     * the herb count rounded up, e.g. 5 herbs give 5/2 + 5%2 = 3 and, at 75px rows, 225. Request
     * code 0 brings the result back to onActivityResult's first case.
     */
    private void openChooseStorage() {
        int medicineCountTemp = medicineCount / 2 + medicineCount % 2;
        maxHeightValue = medicineCountTemp * rowHeight;
        Bundle bundle = new Bundle();
        bundle.putInt("medicine_num", medicineCount);
        bundle.putInt("maxHeight", maxHeightValue);
        bundle.putInt("minHeight", minHeight);
        bundle.putString("from", source);
        bundle.putString(Keys.EXTRA_SOURCE, sourceExtra);
        Log.d("bbb", maxHeightValue + "::" + minHeight + "::" + medicineCountTemp);
        Intent intent = new Intent(AddMedicineActivity.this, ChooseStorageActivity.class);
        RecipeCache.setContent(this, buildHerbsJson()); // the storage chooser and its forms read the herbs here
        bundle.putInt("state", storageState);
        intent.putExtras(bundle);
        startActivityForResult(intent, RESULT_OK_CODE);
    }

    /**
     * Name dialog for the add-common button: it ignores taps outside, uses a transparent window
     * background and opens the keyboard after 500ms. OK refuses an empty list or a blank weight
     * flagged by buildHerbsJson, otherwise creates the common prescription under the stored user
     * id; the dialog closes in every case.
     */
    public void showAddCommonDialog() {
        final View dialog = getLayoutInflater().inflate(R.layout.dialog_edit, null);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        dialogInput = (EditText) dialog.findViewById(R.id.et_input);
        TextView tv_cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPrefs.prefsName = "user";
                String uid = (String) UserPrefs.getValue(context, "id", "");
                // This buildHerbsJson call also sets weightInvalid, which the next check reads.
                if (!buildHerbsJson().equals("[]")) {
                    if (weightInvalid) {
                        ToastUtils.showShort(context, "请输入正确的药品重量");
                        alertDialog.dismiss();
                        return;
                    }
                    prescriptionPresenter.queryPrescriptions(uid, dialogInput.getText().toString(), buildHerbsJson());
                } else {
                    ToastUtils.showShort(context, "请添加药材");
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        showKeyboard(dialogInput);
    }

    private EditText dialogInput;

    /**
     * Requests the soft keyboard 500ms later on a Timer, so the dialog is showing first.
     */
    private void showKeyboard(final EditText et) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
                timer.cancel();
            }
        }, 500);
    }


    /**
     * Serializes the rows in on-screen order. Each row's weight and note are first written into
     * its tagged Prescription, the same object held in prescriptions, so this also updates the
     * list. The is_granule, is_decoct, is_slice, is_pill and is_requestFocus keys are removed from
     * each object; if that parse fails the Gson text is used as is. No rows give "[]"; a blank
     * weight sets weightInvalid but never clears it.
     */
    private String buildHerbsJson() {
        List<Prescription> p = new ArrayList<>();
        StringBuilder json = new StringBuilder();
        json.append("[");
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View pro = mContainer.getChildAt(i);
            EditText editText = (EditText) pro.findViewById(R.id.herbs_g);
            TextView tv_breif = (TextView) pro.findViewById(R.id.tv_breif);
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                weightInvalid = true;
            }
            Prescription object = (Prescription) pro.getTag();
            p.add(object);
            object.setK(editText.getText().toString());
            object.setB(tv_breif.getText().toString().trim());
            String string = new Gson().toJson(object);
            try {
                JSONObject jsonObj = new JSONObject(string);

                jsonObj.remove("is_granule");
                jsonObj.remove("is_decoct");
                jsonObj.remove("is_slice");
                jsonObj.remove("is_pill");
                jsonObj.remove("is_requestFocus");
                string = null;
                string = jsonObj.toString();
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }

            json.append(string);
            // A comma goes between elements only, never after the last.
            if (mContainer.getChildCount() != i + 1) {
                json.append(",");
            }
        }
        json.append("]");
        String json2 = new Gson().toJson(p);
        return json.toString();
    }

    /**
     * Shows the server message; in add or edit common mode a save response also closes the screen.
     */
    public void onSaveResult(Prescriptions result) {
        ToastUtils.showShort(this, result.getMsg());
        String temp = tv_title.getText().toString().trim();
        if (ADD_COMMON_TITLE.equals(temp) || EDIT_COMMON_TITLE.equals(temp)) {
            finish();
            ToastUtils.showShort(this, "保存成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Bottom sheet for one row's note. Insert enters insert mode: it scrolls to one row above this
     * row, e.g. position 3 at 100px gives 200, opens the search box after 500ms and shows this
     * row's marker, so herbs picked next land at selectedIndex before this row. The cancel text
     * clears the note; each checkbox sets the note to its content description, which
     * buildHerbsJson later sends.
     */
    public void showBriefDialog(final LinearLayout ll_tip, final TextView tv_breif, final int position) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_breif, null);
        final BottomDialog briefDialog = new BottomDialog.Builder(this).setContentView(dialogView).create();
        ImageView iv_insert = (ImageView) dialogView.findViewById(R.id.iv_insert);
        ImageView iv_del = (ImageView) dialogView.findViewById(R.id.iv_del);
        TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.iv_insert:
                        insertMode = 1;
                        scrollOffset = (position - 1) * itemHeight;
                        handler.postDelayed(scrollRunnable, 0);
                        hideAllTips();
                        mInputHerbs.requestFocus();
                        showKeyboardDelayed(mInputHerbs, 500);
                        ll_tip.setVisibility(View.VISIBLE);
                        briefDialog.dismiss();
                        break;
                    case R.id.iv_del:
                        briefDialog.dismiss();
                        break;
                    case R.id.tv_cancle:
                        tv_breif.setText("");
                        briefDialog.dismiss();
                        break;
                }
            }
        };
        tv_cancle.setOnClickListener(onClickListener);
        iv_del.setOnClickListener(onClickListener);
        iv_insert.setOnClickListener(onClickListener);
        CheckBox cb1 = (CheckBox) dialogView.findViewById(R.id.cb1);
        CheckBox cb2 = (CheckBox) dialogView.findViewById(R.id.cb2);
        CheckBox cb3 = (CheckBox) dialogView.findViewById(R.id.cb3);
        CheckBox cb4 = (CheckBox) dialogView.findViewById(R.id.cb4);
        CheckBox cb5 = (CheckBox) dialogView.findViewById(R.id.cb5);
        CheckBox cb6 = (CheckBox) dialogView.findViewById(R.id.cb6);
        CheckBox cb7 = (CheckBox) dialogView.findViewById(R.id.cb7);
        CheckBox cb8 = (CheckBox) dialogView.findViewById(R.id.cb8);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = (String) v.getContentDescription();
                tv_breif.setVisibility(View.VISIBLE);
                tv_breif.setText(content);
                briefDialog.dismiss();

            }
        };
        cb1.setOnClickListener(listener);
        cb2.setOnClickListener(listener);
        cb3.setOnClickListener(listener);
        cb4.setOnClickListener(listener);
        cb5.setOnClickListener(listener);
        cb6.setOnClickListener(listener);
        cb7.setOnClickListener(listener);
        cb8.setOnClickListener(listener);
        briefDialog.show();
    }


    /**
     * Import chooser: common herbs return with code 1; the all option opens the cream list with
     * code 1 for type 3 and the herb list with code 2 otherwise. onResume dismisses this dialog
     * when the user comes back.
     */
    public void showDaoyaoDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.medicine_daoyao, null);
        daoyaoDialog = new BottomDialog.Builder(this).setContentView(dialogView).create();
        TextView tv_common = (TextView) dialogView.findViewById(R.id.tv_common);
        TextView tv_all = (TextView) dialogView.findViewById(R.id.tv_all);
        if (String.valueOf(3).equals(prescriptionType)) {
            tv_all.setText("导入膏方大全");
        }
        TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.tv_common:
                        Intent intent1 = new Intent(AddMedicineActivity.this, CommonHerbsActivity.class);
                        startActivityForResult(intent1, REQUEST_COMMON_HERBS);
                        break;
                    case R.id.tv_all:
                        if (String.valueOf(3).equals(prescriptionType)) {
                            Intent intent = new Intent(AddMedicineActivity.this, AllCreamActivity.class);
                            startActivityForResult(intent, REQUEST_COMMON_HERBS);
                        } else {
                            Intent intent2 = new Intent(AddMedicineActivity.this, AllHerbsActivity.class);
                            startActivityForResult(intent2, 2);
                        }
                        break;
                    case R.id.tv_cancle:
                        daoyaoDialog.dismiss();
                        break;
                }
            }
        };
        tv_common.setOnClickListener(listener);
        tv_all.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
        daoyaoDialog.show();
    }

    private BottomDialog daoyaoDialog;

    /**
     * Same as showKeyboard with a caller-chosen delay; 0 still runs on the Timer thread.
     */
    private void showKeyboardDelayed(final EditText et, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
                timer.cancel();
            }
        }, delay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the import chooser left open behind an import screen.
        if (daoyaoDialog != null) {
            daoyaoDialog.dismiss();
        }
    }

    /**
     * Sends json for a storage-content check: type codes come from the cached decoction list or,
     * if none, from the source mapping, and the cached storage id becomes chooseType, "0" when
     * blank. chooseType then also applies to later searches and previews; the answer arrives in
     * setData(ContentStorageJudge).
     */
    public void savePrescriptionJson(String json) {
        String isDecoctionList = RecipeCache.getIsDecoctionList(context);
        String typeCodes = "";
        if (TextUtils.isEmpty(isDecoctionList)) {
            typeCodes = ChannelUtils.mapFangTypeToCodes(source);
        } else {
            typeCodes = isDecoctionList;
        }

        chooseType = RecipeCache.getStorageId(context);
        if (TextUtils.isEmpty(chooseType)) {
            chooseType = "0";
        }
        storagePresenter.judgeContent(json, prescriptionType, typeCodes, chooseType);


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Colours fixed character ranges of the tip: 7–11 is 插入药材, 14–16 先煎 and 17–19 后下, so changing
     * the text means changing these offsets.
     */
    public void initTipText() {
        SpannableString spanString = new SpannableString("点击药材名称可插入药材，设置先煎、后下等");
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(spanString);
    }

    private String phone;

    /**
     * The explain overlay opens by itself on the first open, under a key not tied to the phone;
     * later opens go straight to the guide check.
     */
    public void checkFirstOpen() {
        if (!AppPrefs.loadBoolean(context, IS_DIALOG_OPENED, false)) {
            showExplain();
            AppPrefs.saveBoolean(context, IS_DIALOG_OPENED, true);
        } else {
            showCreamGuide();
        }
    }

    public static final String IS_DIALOG_OPENED = "is_dialog_opened"
            ;

    public void showExplain() {
        ll_explain.setVisibility(View.VISIBLE);
        ll_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_explain.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the guide overlay for type 3 until iv_tip is tapped, which stores the flag under TAG;
     * iv_close only hides it for now. layout_all is disabled while the overlay shows.
     */
    public void showCreamGuide() {
        if (!AppPrefs.loadBoolean(this, TAG, false)) {
            if (!"3".equals(prescriptionType)) {
                return;
            }
            layout_all.setEnabled(false);
            meng1.setVisibility(View.VISIBLE);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    meng1.setVisibility(View.GONE);
                    layout_all.setEnabled(true);
                }
            });
            iv_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPrefs.saveBoolean(AddMedicineActivity.this, TAG, true);
                    meng1.setVisibility(View.GONE);
                    layout_all.setEnabled(true);
                }
            });
        }

    }

    /**
     * Passed on unchanged to the storage chooser.
     */
    private String sourceExtra;

    /**
     * Replaces notExistList with the herbs the chosen storage lacks and marks their rows, or
     * clears every mark when none are missing.
     */
    @Override
    public void setData(ContentStorageJudge data) {
        if (data.getData().getContent_not_exist() != null && data.getData().getContent_not_exist().size() > 0) {
            notExistList.clear();
            notExistList.addAll(data.getData().getContent_not_exist());
            markNotExist();
        } else {
            clearNotExist();
        }
    }

    /**
     * Checks the herb list against the chosen storage; answers in setData(ContentStorageJudge).
     */
    private CommonPrescriptPresenter storagePresenter;
    private List<ChooseStorage.Data.Storage_list.Content_not_exist> notExistList;

    /**
     * Clears marks first so herbs no longer missing lose theirs, then shows iv_not_exist on every
     * row whose id equals a missing id.
     */
    public void markNotExist() {
        clearNotExist();
        for (int i = 0; i < notExistList.size(); i++) {
            String id = notExistList.get(i).getId();
            for (int j = 0; j < mContainer.getChildCount(); j++) {
                View child = mContainer.getChildAt(j);
                ImageView iv_not_exist = (ImageView) child.findViewById(R.id.iv_not_exist);
                Prescription pres = (Prescription) child.getTag();
                if (pres.getI().equals(id)) {
                    iv_not_exist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void clearNotExist() {
        for (int j = 0; j < mContainer.getChildCount(); j++) {
            View child = mContainer.getChildAt(j);
            ImageView iv_not_exist = (ImageView) child.findViewById(R.id.iv_not_exist);
            iv_not_exist.setVisibility(View.GONE);
        }
    }
}
