/*
 * Builds a herb list on one screen. Herbs come from a text search, from whole saved prescriptions,
 * or from import screens, and each becomes a row in `mContainer`. Each row's tag is its
 * `Prescription`, and the `prescriptions` list mirrors the rows so duplicates can be refused. The
 * "next" path checks the typed weights and serialises the rows with `buildHerbsJson`. It then asks
 * the presenter for alerts before opening `ChooseStorageActivity`. That screen's result triggers a
 * content check whose reply marks missing herbs. In the common-prescription modes the same JSON is
 * instead saved under a name typed into a dialog. Row insertion and scrolling depend on shared
 * fields: `insertMode`, `selectedIndex`, `itemHeight` and `scrollOffset`.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.ReloadCallback;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.impl.JudgePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HerbsSearchPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBack2Activity;
import cn.fennoto.gancao.doctor.ui.prescript.AllHerbsActivity;
import cn.fennoto.gancao.doctor.ui.prescript.CommonHerbsActivity;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;
import cn.fennoto.gancao.doctor.ui.widgets.BottomDialog;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiEditDialog;
import cn.fennoto.gancao.doctor.ui.widgets.MyWebview;
import cn.fennoto.gancao.doctor.utils.ChannelUtils;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMedicineActivity2 extends PrescriptSwipeBack2Activity implements View.OnClickListener, ReloadCallback, DataView, ContentStorageJudgeView, HerbsSearchView {

    /**
     * Values for `editMode`. At 1, new rows show an editable weight field; at 0 they show a
     * tappable weight label.
     */
    public static final int EDIT_WEIGHT = 1;
    public static final int NOT_EDIT_WEIGHT = 0;
    /**
     * Values for `insertMode`. At 0, a new row is appended; at 1, it is inserted at
     * `selectedIndex`.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_INSERT = 1;

    /**
     * Holds the last created instance; it is set in onCreate and cleared in onDestroy.
     */
    public static AddMedicineActivity2 instance;

    /**
     * Besides being shown as titles, these two strings act as mode flags: `initPrescriptionList`,
     * `onSaveResult` and the save dialog compare `tv_title`'s text against them.
     */
    public static final String ADD_COMMON_TITLE = "添加常用方";
    public static final String EDIT_COMMON_TITLE = "常用方编辑";

    public static final String TYPE_MEDICINE = "medicine";
    public static final String MEDICINE_SELECT_TYPE = "medicine_select";

    public static final String TAG = "AddMedicineActivity";

    public static final String KEY_DIALOG_OPENED = "is_dialog_opened";

    /**
     * Page shown in `webview` as the explanation panel. It is loaded with `App.headers`.
     */
    public static final String EXPLAIN_URL = App.webUrl + "/explain_decoc";

    /**
     * Mirrors the rows of `mContainer` in order of addition. Every add path checks `contains` here
     * first to reject a herb already present, and row deletion removes the row's tag from it.
     */
    private List<Prescription> prescriptions;
    /**
     * Storage type list sent unchanged with every herb search.
     */
    private String storageTypes = "0,1,3";
    /**
     * Storage choice sent with searches and the preview request. `savePrescriptionJson` refreshes
     * it from `RecipeCache`, falling back to "0" when the cache is empty.
     */
    private String chooseType = "0";
    private BottomDialog daoyaoDialog;
    /**
     * Herbs the content check reported as absent. It is refilled on each reply and matched to rows
     * by id in `markNotExist`.
     */
    private List<ChooseStorage.Data.Storage_list.Content_not_exist> notExistList;
    private Context context;
    private HerbsSearchPresenter herbsSearchPresenter;
    private BaseRecyclerAdapter<HerbsSearch.Data> herbsAdapter;
    /**
     * Adapter data for the horizontal result strip. It holds the `getData()` results followed by
     * the `getData2()` results.
     */
    private List<HerbsSearch.Data> searchResults;
    private List<HerbsSearch.Data> searchResults2;

    /**
     * 已添加药材的父容器
     */
    @Bind(R.id.container)
    LinearLayout mContainer;

    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * 下一步
     **/
    @Bind(R.id.btnNext)
    Button btnNext;

    /**
     * 共N味
     */
    @Bind(R.id.medicine_num)
    TextView tv_medicine_num;

    private SpannableString countText;
    /**
     * Number of rows shown. It is incremented in `addHerbRow`, decremented by a row's delete and
     * zeroed by the clear button. It feeds the "共N味" label and the row estimate in
     * `openChooseStorage`.
     */
    private int medicineCount = 0;
    @Bind(R.id.llay1)
    LinearLayout llay1;
    @Bind(R.id.llay2)
    LinearLayout llay2;
    @Bind(R.id.llay3)
    LinearLayout llay3;
    /**
     * 添加常用方的button
     **/
    @Bind(R.id.addCommon)
    TextView mAddCommon;
    /**
     * 清空按钮
     **/
    @Bind(R.id.btnClean)
    TextView btnClean;
    private PrescriptionPresenter prescriptionPresenter;
    private CommonPrescriptPresenter commonPresenter;
    private PrescriptOnePresenter prescriptOnePresenter;
    /**
     * Index in `mContainer` of the row last tapped for weight editing or for its brief menu. In
     * insert mode the next herb is placed at this index.
     */
    private int selectedIndex = -1;
    /**
     * Stays -1 when the platform does not expose a status bar height resource.
     */
    private int statusBarHeight = -1;
    /**
     * 0：不能编辑克数;1：编辑克数
     */
    private int editMode = 0;
    /**
     * 0：正常操作；1：插入
     */
    private int insertMode = 0;

    @Bind(R.id.ll_down)
    LinearLayout ll_down;

    @Bind(R.id.ll_all_function)
    LinearLayout ll_all_function;

    @Bind(R.id.tv_daoyao)
    TextView tv_daoyao;

    @Bind(R.id.ll_seat_all)
    LinearLayout ll_seat_all;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.ll_input)
    LinearLayout ll_input;

    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    @Bind(R.id.rl_tip)
    RelativeLayout rl_tip;
    private EditText dialogInput;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    /**
     * Reassigned to the `ll_item` of each newly inflated row. The layout listener in `addHerbRow`
     * reads this field when it fires.
     */
    LinearLayout itemLayout;
    /**
     * Phone number from user prefs. It is used as the preference key that records the tip banner
     * was dismissed.
     */
    private String phone;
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
    private String userUid;
    private String userPhone;
    /**
     * Passed to `ChooseStorageActivity` as "state"; no code here changes it from -1.
     */
    private int storageState = -1;
    private boolean commonRequested = false;

    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.line_medicine_search)
    View line_medicine_search;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.layout_all)
    RelativeLayout layout_all;
    @Bind(R.id.meng1)
    LinearLayout meng1;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.iv_tip)
    ImageView iv_tip;


    /**
     * Stored prescription kind as a string. "3" selects the 四季膏方 title and import screen, sends a
     * prescription number of "1" and enables the guide mask.
     */
    private String prescriptionType;

    @Bind(R.id.input_herbs)
    EditText mInputHerbs;

    @Bind(R.id.tv_input_herbs)
    TextView tv_input_herbs;

    /**
     * Title extra from the launching intent. When present, the screen enters edit mode for a
     * common prescription, and the save dialog is prefilled with it.
     */
    private String prescriptionTitle;
    private String source;
    private String sourceExtra;
    private Handler handler;
    /**
     * Points at the weight `EditText` of the row inflated most recently. `submitPrescription`
     * parses this one field before looping over all rows.
     */
    private EditText weightInput;
    /**
     * Height of one herb row, taken from a row's layout. Scroll targets are row index times this
     * value. For example, index 3 with a 120 px row gives 360 px, plus 10 dp added by the
     * runnables.
     */
    private int itemHeight;
    /**
     * Height of a row in the two-column layout sent to `ChooseStorageActivity`: the measured
     * `ll_item_yao` height plus 15 dp.
     */
    private int rowHeight;
    private int scrollOffset;
    private int minHeight;
    private int maxHeight;
    private int adjustCount = 0;

    @Override
    public void setData(Object data) {
        onSaveResult((Prescriptions) data);
    }

    /**
     * 保存常用方的结果处理
     */
    public void onSaveResult(Prescriptions dp) {
        // The server message is shown in every case. The screen closes only when it is in one of
        // the two common-prescription modes, identified by the title text.
        ToastUtils.showShort(this, dp.getMsg());

        final String commonName = tv_title.getText().toString().trim();
        if (EDIT_COMMON_TITLE.equals(commonName) || ADD_COMMON_TITLE.equals(commonName)) {
            this.finish();
            ToastUtils.showShort(this, "保存成功");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Butter Knife must bind before anything below touches a view field, because every `@Bind`
        // field is null until then.
        setContentView(R.layout.medicine_add_yao);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        instance = this;
        context = this;

        source = getIntent().getStringExtra("from");
        sourceExtra = getIntent().getStringExtra(Keys.EXTRA_SOURCE);
        // The stored int becomes a string, so later comparisons are against "3" rather than 3.
        prescriptionType = String.valueOf(SpUtils2.getStoredInt());
        if ("3".equals(prescriptionType)) {
            tv_title.setText("四季膏方");
        } else {
            tv_title.setText("开建议方");
        }

        // Title precedence: the prescription kind sets it first, the `ADD_COMMON` source overrides
        // that, and a non-empty "title" extra overrides both with the edit title.
        if (ADD_COMMON.equals(source)) {
            ll_all_function.setVisibility(View.GONE);
            tv_title.setText(ADD_COMMON_TITLE);
            btnNext.setText("添加到常用方");
        }

        prescriptionTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(prescriptionTitle)) {
            tv_title.setText(EDIT_COMMON_TITLE);
            btnNext.setText("保存");
        }

        // Must run after the title is set, because it reads `tv_title` to decide whether to load
        // the intent's "list". It also runs before `handler` is created, which is fine because
        // rows only use `handler` from click listeners.
        initPrescriptionList();
        initViews();
        initRecyclerView();
        initLayoutListener();
        handler = new Handler();

        // `prefsName` is a shared static, so it is set before every `UserPrefs` read in this
        // class.
        UserPrefs.prefsName = "user";
        phone = (String) UserPrefs.getValue(context, "phone", "");
        // The tip banner stays visible until `iv_delete` stores true under this phone key.
        if (!AppPrefs.loadBoolean(this, phone, false)) {
            ll_tip.setVisibility(View.VISIBLE);
        } else {
            ll_tip.setVisibility(View.GONE);

        }
    }

    private void initLayoutListener() {
        // Measures the template row once, after its first layout pass, and then removes itself so
        // later layouts do not recompute. Until it fires, `rowHeight` and `minHeight` are 0.
        ll_item_yao.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_item_yao.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rowHeight = ll_item_yao.getHeight() + DensityUtils.dpToPx(15, context);
                // The minimum height passed to `ChooseStorageActivity` is two rows.
                minHeight = rowHeight * 2;
                Log.d("bbb", rowHeight + "");

            }
        });
    }

    private void initPrescriptionList() {
        // Called before any rows exist, so the label starts as "共0味". Each `addHerbRow` call then
        // updates it.
        updateMedicineCount();
        prescriptions = new ArrayList<>();
        String type = tv_title.getText().toString();
        notExistList = new ArrayList<>();
        if (EDIT_COMMON_TITLE.equals(type) || ADD_COMMON_TITLE.equals(type)) {

            // Only the two common-prescription modes preload herbs from the intent. Those herbs go
            // into `prescriptions` first and then into rows, without the duplicate check.
            List<Prescription> list = getIntent().getParcelableArrayListExtra("list");

            if (list != null && list.size() > 0) {
                prescriptions.addAll(list);
                for (Prescription p : list) {
                    addHerbRow(p.getT(), p.getK() + "", p, true);
                }
            }
        } else {
            String medicineAlertTypeData = "";
            if (!"".equals(medicineAlertTypeData)) {
                List<Prescription> pList = new Gson().fromJson(medicineAlertTypeData, new TypeToken<List<Prescription>>() {

                }.getType());
                if (pList != null && pList.size() > 0) {
                    for (Prescription p : pList) {
                        addHerbRow(p.getT(), p.getK() + "", p, true);
                        prescriptions.add(p);
                    }
                }
            }
        }

    }

    public void updateMedicineCount() {
        // The span colours only the digits. For example, with 12 herbs the text is "共12味" and the
        // span runs from index 1 to 1 + 2 = 3.
        countText = new SpannableString("共" + medicineCount + "味");
        countText.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 1,
                1 + String.valueOf(medicineCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_medicine_num.setText(countText);

    }

    @Override
    protected void initViews() {
        initTipText();
        checkExplainDialog();
        initWebView();

        // Launched from one of the three chat sources, the screen shows a second back control that
        // finishes every chat activity. It also registers itself as one of them.
        if (CHAT_GAOFANG.equals(source) || CHAT_COMMONFANG.equals(source) || CHAT_WANJI.equals(source)) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);
        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }
        tv_explain.setVisibility(View.VISIBLE);
        // Looks the platform dimension up by name because it has no public constant. A result of 0
        // means not found and leaves the -1 default.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        mInputHerbs.addTextChangedListener(herbsWatcher);
        // Focusing the search field shows the result strip. In append mode it also aims the scroll
        // at the end of the list: child count times `itemHeight`.
        mInputHerbs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recyclerView.setVisibility(View.VISIBLE);
                    if (insertMode == 0) {
                        autoScroll = true;
                        scrollOffset = (mContainer.getChildCount()) * itemHeight;
                        // The 500 ms delay leaves time for the keyboard to open before scrolling.
                        // The runnable does nothing while `editMode` is 0.
                        handler.postDelayed(scrollAndFadeRunnable, 500);
                    }
                }
            }
        });
        herbsSearchPresenter = new HerbsSearchPresenterImpl(this);
        prescriptionPresenter = new PrescriptionPresenterImpl(this);
        commonPresenter = new JudgePresenter(this);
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
        // The presenter needs a `DataView`, so this anonymous one routes a loaded prescription
        // into `addPrescriptions`. Its loading and error hooks are empty, and only `isUpdate`
        // reaches the activity's superclass.
        prescriptOnePresenter = new PrescriptOnePresenter(new DataView() {
            @Override
            public void setData(Object data) {
                onPrescriptOneLoaded((PrescriptOne) data);
            }

            public void onPrescriptOneLoaded(PrescriptOne c) {
                List<Prescription> prescriptionList = new ArrayList<>();
                // An empty or missing herb list adds nothing and so raises no duplicate dialog.
                if (c.getData() != null && c.getData().size() > 0) {
                    prescriptionList.clear();
                    prescriptionList.addAll(c.getData());
                    addPrescriptions(prescriptionList);
                }
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String message) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void tokenError(Base c) {
            }

            @Override
            public void isUpdate(Base c) {
                AddMedicineActivity2.super.isUpdate(c);
            }
        });
    }

    private void initWebView() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // This custom-scheme link from the explanation page closes the panel and moves on
                // to the guide mask. Any other URL is loaded inside the same view, and returning
                // true stops the system from handling it.
                if (url.equals("igancao://closeDecoction")) {
                    ll_explain.setVisibility(View.GONE);
                    showGuideMask();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webview.loadUrl(EXPLAIN_URL, App.headers);
    }

    public void initRecyclerView() {
        searchResults = new ArrayList<>();
        searchResults2 = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Results scroll sideways in a single row under the search field.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        herbsAdapter = new BaseRecyclerAdapter<HerbsSearch.Data>(this, R.layout.item_yao_search_h, searchResults) {
            @Override
            public void convert(ViewHolder holder, HerbsSearch.Data data, int position) throws NoSuchFieldException {
                holder.setText(R.id.medicine_name, data.getTitle());
            }
        };
        herbsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Builds a blank `Prescription` by reading from a freshly obtained, empty
                // `Parcel`. All its string fields are then reset to "" before use.
                Parcel parcel = Parcel.obtain();
                Prescription prescription = Prescription.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                prescription.setI("");
                prescription.setK("");
                prescription.setT("");
                prescription.setU("");
                prescription.setB("");
                if (searchResults != null) {
                    // An entry of type "medicine" becomes one herb row. Any other type is a whole
                    // prescription, fetched by id and merged through `addPrescriptions`.
                    if (TYPE_MEDICINE.equals(searchResults.get(position).getType())) {
                        HerbsSearch.Data herb = searchResults.get(position);
                        prescription.setI(herb.getId().trim());
                        prescription.setT(herb.getTitle().trim());
                        prescription.setU(herb.getUnit().trim());
                        prescription.setB(herb.getBrief());
                        Log.d("herb_search", "jiayou:" + prescription.getK());
                        if (prescriptions.contains(prescription)) {
                            ToastUtils.showShort(AddMedicineActivity2.this, "该药材已存在请勿重复添加");
                        } else {
                            // The weight is left as "", so the new row starts with an empty weight
                            // the user must fill in. `isInit` is true, so the row shows the edit
                            // field when `editMode` is 1.
                            addHerbRow(herb.getTitle().trim(), prescription.getK() + "", prescription, true);
                            prescriptions.add(prescription);

                        }

                    } else {
                        // 不是单味药材时按 id 加载整张方子
                        prescriptOnePresenter.loadPrescriptOne(searchResults.get(position).getId());
                    }
                }
                // Clearing the field fires `herbsWatcher`, which empties the result list.
                mInputHerbs.setText("");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(herbsAdapter);

    }

    public void onSaveClicked() {
        onFinishRequested();
    }

    public void onFinishRequested() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // The two import screens return the chosen herbs under "list". The `AllCreamActivity`
            // launch also uses request code 1, so its result arrives in this branch too.
            case REQUEST_COMMON:
            case REQUEST_ALL_HERBS:
                if (resultCode == RESULT_OK) {
                    List<Prescription> list = data.getParcelableArrayListExtra("list");
                    addPrescriptions(list);
                }
                break;
            // Back from storage choice, the JSON cached in `RecipeCache` is sent for the content
            // check whatever the result code. Nothing is sent when the cache is empty.
            case REQUEST_STORAGE:
                String json = RecipeCache.getContent(context);
                if (!TextUtils.isEmpty(json)) {
                    savePrescriptionJson(json);
                }
                break;
        }
    }

    /**
     * Adds each herb not already in `prescriptions` and collects the names of those that are. It
     * then re-sends the whole list for the content check, so missing-herb marks are refreshed
     * after every import.
     */
    public void addPrescriptions(List<Prescription> list) {
        String names = "";
        String ids = "";
        for (Prescription p : list) {
            if (prescriptions.contains(p)) {
                // Each name is prefixed with a comma, and `replaceFirst` drops the first one. For
                // example, duplicates A and B build ",A,B", which is shown as "A,B".
                names += "," + p.getT();
                ids += "," + p.getI();
            } else {
                // `isInit` false forces the weight label rather than the edit field, even when
                // `editMode` is 1.
                addHerbRow(p.getT(), p.getK() + "", p, false);
                prescriptions.add(p);
            }
        }
        if (!"".equals(ids)) {
            new AlertDialog.Builder(this)
                    .setTitle("下列药已存在,不再重复添加")
                    .setMessage(names.replaceFirst(",", ""))
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        savePrescriptionJson(new Gson().toJson(prescriptions));
    }

    public void hideAllTips() {
        // Assumes every child of `mContainer` is an inflated herb row, since each is expected to
        // contain `ll_tip`.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View row = mContainer.getChildAt(i);
            LinearLayout tip = (LinearLayout) row.findViewById(R.id.ll_tip);
            tip.setVisibility(View.GONE);
        }
    }

    /**
     * @param dosage 克数
     */
    private void addHerbRow(String name, String dosage, Prescription prescription, boolean isInit) {

        final View v = LayoutInflater.from(this)
                .inflate(R.layout.item_medicine_herbs, null);
        v.setTag(prescription);
        itemLayout = (LinearLayout) v.findViewById(R.id.ll_item);
        itemLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each new row re-measures `itemHeight` once after its first layout, so the value
                // tracks the latest row's height.
                itemLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                itemHeight = itemLayout.getHeight();
            }
        });
        TextView tc = (TextView) v.findViewById(R.id.herbs_name);
        LinearLayout tip = (LinearLayout) v.findViewById(R.id.ll_tip);

        TextView tv_dosage = (TextView) v.findViewById(R.id.tv_herbs_g);
        tv_dosage.setText(dosage);
        tv_dosage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.GONE);
                // The index is read at click time, not captured when inflated, because inserts and
                // deletes shift rows. `focusRunnable` then swaps this row to its edit field after
                // 200 ms.
                selectedIndex = mContainer.indexOfChild(v);
                scrollOffset = selectedIndex * itemHeight;
                autoScroll = false;
                handler.postDelayed(focusRunnable, 200);

            }
        });
        weightInput = (EditText) v.findViewById(R.id.herbs_g);
        weightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        weightInput.setSelectAllOnFocus(true);

        if (editMode == 1) {
            tv_dosage.setVisibility(View.GONE);
            weightInput.setVisibility(View.VISIBLE);
        } else {
            tv_dosage.setVisibility(View.VISIBLE);
            weightInput.setVisibility(View.GONE);
        }
        // Rows added from imports always start with the label, regardless of `editMode`.
        if (!isInit) {
            tv_dosage.setVisibility(View.VISIBLE);
            weightInput.setVisibility(View.GONE);
        }
        TextView tvun = (TextView) v.findViewById(R.id.unite);
        tvun.setText(prescription.getU());
        TextView ivFun = (TextView) v.findViewById(R.id.tv_delete);
        TextView tv_breif = (TextView) v.findViewById(R.id.tv_breif);
        RelativeLayout rl_breif = (RelativeLayout) v.findViewById(R.id.rl_breif);
        if (!TextUtils.isEmpty(prescription.getB())) {
            tv_breif.setText(prescription.getB());
        }
        tc.setText(name);
        // The edit field and the label both start with the same dosage. `buildHerbsJson` reads
        // only the edit field.
        weightInput.setText(dosage);
        weightInput.clearFocus();

        rl_breif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = mContainer.indexOfChild(v);
                showBriefDialog(tip, tv_breif, selectedIndex);
            }
        });

        ivFun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Removing the view and its tag keeps `prescriptions` and the rows in step.
                // Leaving insert mode here means the next herb is appended instead of landing at a
                // stale index.
                mContainer.removeView(v);
                prescriptions.remove(v.getTag());
                insertMode = 0;
                medicineCount--;
                updateMedicineCount();
            }
        });

        v.requestFocus();
        // In insert mode the row goes in at `selectedIndex`, pushing the tapped row down.
        // `insertMode` stays 1 after this, so later herbs also insert until a delete or clear
        // resets it.
        if (insertMode == 0) {
            mContainer.addView(v);
            ll_seat_all.setVisibility(View.GONE);
        } else if (insertMode == 1) {
            hideAllTips();
            mContainer.addView(v, selectedIndex);
        }
        medicineCount++;
        updateMedicineCount();
    }

    private boolean autoScroll = true;
    /**
     * Scrolls to `scrollOffset` plus 10 dp and fades `ll_seat_all` in over 600 ms. `setFillAfter`
     * keeps it fully opaque once the fade ends.
     */
    private Runnable scrollAndFadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (editMode == 0) {
                return;
            }
            Log.d("ddd", focusDelay + "");
            scrollView.smoothScrollTo(0, (scrollOffset + DensityUtils.dpToPx(10, context)));
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(600);
            animation.setFillAfter(true);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(animation);
            ll_seat_all.setVisibility(View.VISIBLE);
            ll_seat_all.startAnimation(animationSet);
            ll_seat_all.setVisibility(View.VISIBLE);
        }
    };
    private int focusDelay = 1;
    /**
     * Plain scroll used by the brief menu's insert action; it does not fade anything.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollView.smoothScrollTo(0, (scrollOffset + DensityUtils.dpToPx(10, context)));
        }
    };
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("ddd", focusDelay + "");
            scrollView.smoothScrollTo(0, (scrollOffset + DensityUtils.dpToPx(10, context)));
            // Only the row at `selectedIndex` changes. Its label is hidden and its edit field
            // shown and focused, with the keyboard requested 200 ms later.
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                if (i == selectedIndex) {
                    View row = mContainer.getChildAt(i);
                    TextView tv = (TextView) row.findViewById(R.id.tv_herbs_g);
                    EditText et = (EditText) row.findViewById(R.id.herbs_g);
                    tv.setVisibility(View.GONE);
                    et.setVisibility(View.VISIBLE);
                    et.requestFocus();
                    showKeyboardDelayed(et, 200);
                }
            }
        }
    };

    private TextWatcher herbsWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // An empty field clears the results at once. Otherwise each change posts its own
            // search 300 ms later, and earlier posts are not cancelled.
            if (TextUtils.isEmpty(mInputHerbs.getText().toString())) {
                searchResults.clear();
                herbsAdapter.notifyDataSetChanged();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The text is read when the delayed task runs, not when it was posted. A
                        // search is sent only if that text is non-empty and longer than 1 by
                        // `TextHelper.getByteLength`.
                        if (!"".equals(s.toString()) && TextHelper.getByteLength(s.toString()) > 1) {
                            herbsSearchPresenter.searchHerbs("", s.toString(), prescriptionType, storageTypes, chooseType);

                        }
                    }
                }, 300);

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    @Override
    public void showHerbsSearch(HerbsSearch herbsSearch) {
        // A null `getData()` keeps the previous results, and a non-null `getData2()` is then
        // appended to them.
        if (herbsSearch.getData() != null) {
            searchResults.clear();
            searchResults.addAll(herbsSearch.getData());
        }
        if (herbsSearch.getData2() != null) {
            searchResults2.clear();
            searchResults2 = herbsSearch.getData2();
            searchResults.addAll(searchResults2);
        }
        herbsAdapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addCommon:
                // `weightInvalid` is reset here, so `showAddCommonDialog` sees only what
                // `buildHerbsJson` sets on this check and on its own call. "[]" means there are no
                // rows.
                commonRequested = true;
                weightInvalid = false;
                if (buildHerbsJson().equals("[]")) {
                    ToastUtils.showShort(this, "请先添加药材");
                } else {
                    showAddCommonDialog();
                }
                break;
            case R.id.btnClean:
                new AlertDialog.Builder(this)
                        .setTitle("提示").setMessage("确认清空所有药材？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the rows, the mirrored list, the count and insert mode together,
                        // so all four stay consistent.
                        mContainer.removeAllViews();
                        prescriptions.clear();
                        insertMode = 0;
                        medicineCount = 0;
                        updateMedicineCount();
                    }
                }).show();

                break;

            case R.id.btnNext:
                // In `ADD_COMMON` mode the main button saves by name instead of submitting for
                // preview.
                if (ADD_COMMON.equals(source)) {  //添加常用方
                    showSaveCommonDialog();
                } else {
                    onNextClick();
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_down:
                llay3.setVisibility(View.GONE);
                llay1.setVisibility(View.VISIBLE);
                // Message 3 on `uiHandler` hides the soft keyboard.
                uiHandler.sendEmptyMessage(3);
                break;
            case R.id.tv_daoyao:
                showDaoyaoDialog();
                break;
            case R.id.iv_delete:
                ll_tip.setVisibility(View.GONE);
                // Records the dismissal under the user's phone key, so `onCreate` keeps the banner
                // hidden on later visits.
                AppPrefs.saveBoolean(context, phone, true);
                break;
            case R.id.tv_explain:
                showExplain();
                break;
            case R.id.tv_back_chat:
                onFinishRequested();
                App.getInstance().finishChatActivities();
                break;
            default:
                break;
        }
    }


    long lastClickTime = 0;

    /**
     * 防止500毫秒内重复提交
     */
    public void onNextClick() {

        // The first click always submits. Later clicks submit only when more than 500 ms have
        // passed since the last accepted one. For example, clicks at t, t+300 and t+600 submit at
        // t and t+600.
        if (lastClickTime == 0) {
            lastClickTime = (new Date().getTime());
            submitPrescription();
        } else {
            long currentClickTime = (new Date().getTime());
            System.out.println("两次单击间隔时间：" + (currentClickTime - lastClickTime));
            if (currentClickTime - lastClickTime > 500) {
                lastClickTime = currentClickTime;
                submitPrescription();
            }
        }
    }

    public void showSaveCommonDialog() {
        // Prefilled with the existing title in edit mode, with the cursor placed after it.
        MrLiEditDialog commonDialog = new MrLiEditDialog.Builder(context).setTitle("请输入常用方名称").build().show();
        if (!TextUtils.isEmpty(prescriptionTitle)) {
            commonDialog.getInputField().setText(prescriptionTitle);
            commonDialog.getInputField().setSelection(prescriptionTitle.length());
        }
        commonDialog.setCallback(new MrLiEditDialog.EditDialogCallback() {
            @Override
            public void onConfirm(String content) {
                final InputMethodManager imm = (InputMethodManager) AddMedicineActivity2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                UserPrefs.prefsName = "user";
                String userID = (String) UserPrefs.getValue(context, "id", "");
                weightInvalid = false;
                if (!buildHerbsJson().equals("[]")) {
                    // weightInvalid is set by the buildHerbsJson call just above, and is reset
                    // just before it.
                    if (weightInvalid) {
                        ToastUtils.showShort(context, "请输入正确的药品重量");
                        commonDialog.dismiss();
                    } else {

                        // Edit mode updates the prescription whose id came in the intent, and
                        // nothing is sent if that id is empty. Otherwise a new common prescription
                        // is created for the stored user id. Replies arrive at `setData`.
                        if (EDIT_COMMON_TITLE.equals(tv_title.getText().toString().trim())) {
                            String id = getIntent().getStringExtra("id");
                            if (!TextUtils.isEmpty(id)) {
                                prescriptionPresenter.queryPrescriptionsPage(id, commonDialog.getInputField().getText().toString(), buildHerbsJson());
                            }
                        } else {
                            prescriptionPresenter.queryPrescriptions(userID, commonDialog.getInputField().getText().toString(), buildHerbsJson());
                        }
                        imm.hideSoftInputFromWindow(commonDialog.getInputField().getWindowToken(), 0);

                    }
                } else {
                    ToastUtils.showShort(context, "请添加药材");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the shared finish hook before the normal back handling.
        this.onFinishRequested();
        super.onBackPressed();
    }

    private boolean weightInvalid = false;

    private void submitPrescription() {
        float weight;
        try {
            // Parses only the most recently added row's edit field. An empty or non-numeric value
            // counts as 0 and takes the first branch.
            weight = Float.parseFloat(weightInput.getText().toString());
        } catch (Exception e) {
            weight = 0;
        }
        // Both branches check rows and end in validateWeights, which also checks that each weight
        // parses as a number.
        if (mContainer.getChildCount() > 0 && weight <= 0) {
            boolean allSet = true;
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                View tempRow = mContainer.getChildAt(i);
                Prescription p = (Prescription) tempRow.getTag();
                EditText te = (EditText) tempRow.findViewById(R.id.herbs_g);
                // Reports every empty row, not just the first, before `validateWeights` runs
                // again.
                if (TextUtils.isEmpty(te.getText().toString())) {
                    ToastUtils.showShort(this, "请输入" + p.getT() + "重量");
                    allSet = false;
                }
            }
            if (allSet && validateWeights()) {
                onFinishRequested();
                previewPrescription();
            }

        } else {
            if (mContainer.getChildCount() == 0) {
                ToastUtils.showShort(this, "请添加药材");
            } else if (validateWeights()) {
                onFinishRequested();
                previewPrescription();
            }
        }
    }

    /**
     * Stops at the first row whose weight is blank, focusing it, or does not parse as a float.
     * Zero and negative numbers pass. With no rows it returns true.
     */
    private Boolean validateWeights() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View tempRow = mContainer.getChildAt(i);
            EditText te = (EditText) tempRow.findViewById(R.id.herbs_g);
            Prescription p = (Prescription) tempRow.getTag();
            if ("".equals(te.getText().toString().trim())) {
                te.requestFocus();
                ToastUtils.showShort(this, "请输入" + p.getT() + "重量");
                return false;
            } else {
                String weight = te.getText().toString();
                try {
                    Float.parseFloat(weight);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Logger.error("openPrescriptionActivity", "克数不为数字");
                    ToastUtils.showShort(this, "药材克数不为数字");
                    return false;
                }
            }
        }
        return true;
    }

    public void saveRecipeWeight(HerbsAlert herbsAlert) {
        HerbsAlert.Data herbsWeight = herbsAlert.getData();
        // A missing or empty weight leaves the cached value as it was.
        if (herbsWeight != null && !TextUtils.isEmpty(herbsWeight.getRecipe_weight())) {
            RecipeCache.setRecipeWeight(this, herbsWeight.getRecipe_weight());
        }
    }

    private void previewPrescription() {
        // With no cached phone, the uid is sent alongside the empty phone. With a phone, the uid
        // is sent as "".
        if (TextUtils.isEmpty(RecipeCache.getPhone(this))) {
            userPhone = RecipeCache.getPhone(this);
            userUid = RecipeCache.getUid(this);
        } else {
            userPhone = RecipeCache.getPhone(this);
            userUid = "";
        }
        String prescriptionNumber;
        // A 四季膏方 is sent with a count of "1"; every other kind with "10000".
        if ("3".equals(prescriptionType)) { //四季膏方
            prescriptionNumber = "1";
        } else {
            prescriptionNumber = "10000";
        }
        // Sends the serialised rows for a pre-check. Its three outcomes decide whether storage
        // choice opens directly, after confirmation, or not at all.
        prescriptionPresenter.searchMedicines(userPhone, userUid, buildHerbsJson(), prescriptionNumber, prescriptionType, RecipeCache.getRegistrationFee(this), null, null, RecipeCache.getThisMoneyDoctor(this), "", "", chooseType, MEDICINE_SELECT_TYPE, "0", "0", null, "", RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {
            @Override
            public void onAlertSuccess(HerbsAlert herbsAlert) {

                saveRecipeWeight(herbsAlert);
                Log.d("wangwu", "preview::success" + herbsAlert.getData().getRecipe_weight());
                openChooseStorage();
            }

            @Override
            public void onAlertWarning(HerbsAlert herbsAlert, String message) {

                saveRecipeWeight(herbsAlert);

                RecipeCache.setRecipeWeight(AddMedicineActivity2.this, herbsAlert.getData().getRecipe_weight());
                Log.d("wangwu", "preview::error" + herbsAlert.getData().getRecipe_weight());

                // 标红有问题的药材名
                List<HerbsAlert.Data.Content> list = herbsAlert.getData().getData();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < mContainer.getChildCount(); j++) {
                            View rowView = mContainer.getChildAt(j);
                            TextView tv_herbs_name = (TextView) rowView.findViewById(R.id.herbs_name);
                            // Rows are matched by displayed name. Each herb named in the warning
                            // turns its row's name red, and the colour is not reset by later
                            // checks.
                            if (tv_herbs_name.getText().equals(list.get(i).getT())) {
                                tv_herbs_name.setTextColor(Color.parseColor("#ff0000"));
                            }

                        }
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(AddMedicineActivity2.this);
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openChooseStorage();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Splits the message on "。" and moves every sentence containing "相克" to a red
                // tail. For example, "A。B相克。" becomes "A。" plus red "B相克。", followed by the
                // confirmation question.
                if (message.contains("相克")) {
                    String[] ss = message.split("。");
                    String first = "";
                    String second = "";
                    if (ss != null && ss.length > 0) {
                        for (int i = 0; i < ss.length; i++) {
                            if (ss[i].contains("相克")) {
                                if (!"".equals(ss[i].trim())) {
                                    second += ss[i] + "。";
                                }
                            } else {
                                if (!"".equals(ss[i].trim())) {
                                    first += ss[i] + "。";
                                }
                            }
                        }
                    }
                    builder.setMessage(Html.fromHtml(first + "<font color=\"#ff0000\">" + second + "</font>是否确认开方?"));

                } else {
                    builder.setMessage(message + "是否确认开方?");

                }
                builder.show();
            }

            @Override
            public void onAlertFailure(HerbsAlert herbsAlert, String message) {
                // Status -4 is shown as a four-second toast but still proceeds to storage choice.
                // Any other failure only shows a dialog.
                if (herbsAlert.getStatus() == -4) {
                    saveRecipeWeight(herbsAlert);
                    ToastUtils.showToast(context, message, 4000);
                    openChooseStorage();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddMedicineActivity2.this);
                    builder.setTitle("提示");
                    builder.setMessage(message);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        });
    }

    private void openChooseStorage() {
        // The storage screen lays herbs out two per row, so the row count rounds up. For example,
        // 5 herbs give 2 + 1 = 3 rows, and `maxHeight` becomes three times `rowHeight`.
        int rowCount = medicineCount / 2 + medicineCount % 2;
        maxHeight = rowHeight * rowCount;
        Bundle bundle = new Bundle();
        bundle.putInt("medicine_num", medicineCount);
        bundle.putInt("maxHeight", maxHeight);
        bundle.putInt("minHeight", minHeight);
        bundle.putString("from", source);
        bundle.putString(Keys.EXTRA_SOURCE, sourceExtra);

        Log.d("bbb", maxHeight + "::" + minHeight + "::" + rowCount);
        Intent intent = new Intent(this, ChooseStorageActivity.class);
        bundle.putInt("state", storageState);
        intent.putExtras(bundle);
        // The result comes back to `onActivityResult` under `REQUEST_STORAGE`.
        startActivityForResult(intent, REQUEST_STORAGE);
    }

    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (editMode == 0) {
                        // Message 1 aims to bring the last row into view above the input area, and
                        // only when `editMode` is 0.
                        int offset = (mContainer.getChildCount() * itemHeight) - (tv_space_all.getMeasuredHeight() - llay1.getMeasuredHeight());
                        scrollView.smoothScrollTo(0, offset);
                    }
                    break;
                case 2:
                    llay1.setVisibility(View.VISIBLE);
                    llay3.setVisibility(View.VISIBLE);
                    break;
                case 3: //收起软键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getWindow().getDecorView()
                                            .getWindowToken(), 0);
                    break;
            }
        }
    };
    /**
     * Serialises the rows in screen order to a JSON array, writing each row's typed weight and
     * brief text back into its tagged `Prescription` first. It sets `weightInvalid` to true when
     * any weight is blank but never sets it to false, so callers reset it first. It returns "[]"
     * when there are no rows.
     */
    private String buildHerbsJson() {
        List<Prescription> list = new ArrayList<>();
        StringBuilder s = new StringBuilder();
        s.append("[");
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View tempRow = mContainer.getChildAt(i);
            EditText weight = (EditText) tempRow.findViewById(R.id.herbs_g);
            TextView breif = (TextView) tempRow.findViewById(R.id.tv_breif);
            if (TextUtils.isEmpty(weight.getText().toString().trim())) {
                weightInvalid = true;
            }
            Prescription p = (Prescription) tempRow.getTag();
            list.add(p);
            p.setK(weight.getText().toString());
            p.setB(breif.getText().toString().trim());
            String js = new Gson().toJson(p);
            try {
                // 去掉不需要提交的标志字段
                JSONObject jo = new JSONObject(js);
                jo.remove("is_granule");
                jo.remove("is_decoct");
                jo.remove("is_slice");
                jo.remove("is_pill");
                jo.remove("is_requestFocus");
                js = null;
                js = jo.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            s.append(js);
            // A comma goes after every element except the last, so three rows give "[a,b,c]".
            if (mContainer.getChildCount() != (i + 1)) {
                s.append(",");
            }
        }
        s.append("]");
        Gson gson = new Gson();
        String jsonArray = gson.toJson(list);
        return s.toString();
    }

    public void showAddCommonDialog() {
        View developers = getLayoutInflater().inflate(R.layout.dialog_edit, null);
        TextView dialog_title = (TextView) developers.findViewById(R.id.tv_title);
        dialogInput = (EditText) developers.findViewById(R.id.et_input);
        final TextView cancleBtn = (TextView) developers.findViewById(R.id.tv_cancle);
        final TextView okBtn2 = (TextView) developers.findViewById(R.id.tv_ok);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(developers).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancleBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }


        );
        okBtn2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The `addCommon` click reset `weightInvalid` before this dialog opened,
                        // so the check below reflects only `buildHerbsJson` calls made since.
                        UserPrefs.prefsName = "user";
                        String userID = (String) UserPrefs.getValue(AddMedicineActivity2.this, "id", "");
                        if (!buildHerbsJson().equals("[]")) {
                            if (weightInvalid) {
                                ToastUtils.showShort(AddMedicineActivity2.this, "请输入正确的药品重量");
                                dialog.dismiss();
                            } else {
                                prescriptionPresenter.queryPrescriptions(userID, dialogInput.getText().toString(), buildHerbsJson());
                            }
                        } else {
                            ToastUtils.showShort(AddMedicineActivity2.this, "请添加药材");
                        }
                        // The dialog closes on every outcome, including after the "请添加药材" toast.
                        dialog.dismiss();
                    }
                }

        );
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        showKeyboard(dialogInput);
    }

    private void showKeyboard(final EditText inputface) {
        // One-shot timer that shows the keyboard after 500 ms and then cancels itself.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) inputface.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputface, 0);
                timer.cancel();
            }

        }, 500);
    }

    public void showDaoyaoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.medicine_daoyao, null);
        daoyaoDialog = new BottomDialog.Builder(this).setContentView(view).create();

        TextView common = (TextView) view.findViewById(R.id.tv_common);
        TextView all = (TextView) view.findViewById(R.id.tv_all);
        // For a 四季膏方, the "all" entry opens the cream list instead of the herb list, under request
        // code 1.
        if (String.valueOf(3).equals(prescriptionType)) {
            all.setText("导入膏方大全");
        }
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_common:
                        startActivityForResult(new Intent(AddMedicineActivity2.this, CommonHerbsActivity.class), REQUEST_COMMON);
                        break;
                    case R.id.tv_all:
                        if (String.valueOf(3).equals(prescriptionType)) {
                            startActivityForResult(new Intent(AddMedicineActivity2.this, AllCreamActivity.class), 1);
                        } else {
                            startActivityForResult(new Intent(AddMedicineActivity2.this, AllHerbsActivity.class), REQUEST_ALL_HERBS);
                        }
                        break;
                    case R.id.tv_cancle:
                        daoyaoDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        common.setOnClickListener(onClickListener);
        all.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        daoyaoDialog.show();
    }

    /**
     * Bottom menu for one row. The insert action switches to insert mode at this row, scrolls to
     * the row above it (for example, index 4 gives 3 × `itemHeight`) and focuses the search field.
     * The cancel entry clears the row's brief text, and any checkbox sets it.
     */
    public void showBriefDialog(final LinearLayout tip, final TextView breif, final int selectedIndex) {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_breif, null);
        final BottomDialog briefDialog = new BottomDialog.Builder(this).setContentView(view).create();
        ImageView insert = (ImageView) view.findViewById(R.id.iv_insert);
        ImageView delete = (ImageView) view.findViewById(R.id.iv_del);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_del:
                        briefDialog.dismiss();
                        break;
                    case R.id.iv_insert:
                        // From here until a delete or clear, new herbs are placed at
                        // `selectedIndex`, ahead of the tapped row.
                        insertMode = 1;

                        scrollOffset = (selectedIndex - 1) * itemHeight;
                        handler.postDelayed(scrollRunnable, 0);
                        hideAllTips();
                        mInputHerbs.requestFocus();
                        showKeyboardDelayed(mInputHerbs, 500);
                        tip.setVisibility(View.VISIBLE);
                        briefDialog.dismiss();
                        break;
                    case R.id.tv_cancle:
                        breif.setText("");
                        briefDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        cancel.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        insert.setOnClickListener(onClickListener);
        CheckBox cb_anti_allergic = (CheckBox) view.findViewById(R.id.cb1);
        CheckBox cb_allergy = (CheckBox) view.findViewById(R.id.cb2);
        CheckBox cb_heavy = (CheckBox) view.findViewById(R.id.cb3);
        CheckBox cb_cool = (CheckBox) view.findViewById(R.id.cb4);
        CheckBox cb_warm = (CheckBox) view.findViewById(R.id.cb5);
        CheckBox cb_ancient = (CheckBox) view.findViewById(R.id.cb6);
        CheckBox cb_fast = (CheckBox) view.findViewById(R.id.cb7);
        CheckBox cb_slow = (CheckBox) view.findViewById(R.id.cb8);
        // 选中的脚注文字取自控件的 contentDescription
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checkbox carries its brief text in its content description, so adding an
                // option only needs layout changes.
                String text = (String) v.getContentDescription();
                breif.setVisibility(View.VISIBLE);
                breif.setText(text);
                briefDialog.dismiss();

            }
        };
        cb_anti_allergic.setOnClickListener(listener);
        cb_allergy.setOnClickListener(listener);
        cb_heavy.setOnClickListener(listener);
        cb_cool.setOnClickListener(listener);
        cb_warm.setOnClickListener(listener);
        cb_ancient.setOnClickListener(listener);
        cb_fast.setOnClickListener(listener);
        cb_slow.setOnClickListener(listener);
        briefDialog.show();
    }

    /**
     * 延时显示软键盘
     */
    private void showKeyboardDelayed(final EditText inputFace, final long delay) {
        // Same self-cancelling timer as `showKeyboard`, with a caller-chosen delay.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) inputFace.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputFace, 0);
                timer.cancel();
            }

        }, delay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the import sheet when the user returns from an import screen.
        if (daoyaoDialog != null) {
            daoyaoDialog.dismiss();
        }
    }

    /**
     * Request codes: 1 and 2 for the two import screens, 0 for storage choice. Code 1 is also used
     * for `AllCreamActivity`.
     */
    private static final int REQUEST_COMMON = 1;
    private static final int REQUEST_ALL_HERBS = 2;
    private static final int REQUEST_STORAGE = 0;

    /**
     * Sends the herb JSON for the storage content check. The decoction list comes from the cache,
     * or from the channel name for `source` when the cache is empty. The chosen storage id also
     * replaces `chooseType` for later searches and previews. The reply arrives at
     * `setData(ContentStorageJudge)`.
     */
    public void savePrescriptionJson(String json) {
        String isDecoctionList;
        String s = RecipeCache.getIsDecoctionList(context);
        if (TextUtils.isEmpty(s)) {
            isDecoctionList = ChannelUtils.getChannelName(source);
        } else {
            isDecoctionList = s;
        }
        chooseType = RecipeCache.getStorageId(context);
        if (TextUtils.isEmpty(chooseType)) {
            chooseType = "0";
        }
        commonPresenter.judgeContent(json, prescriptionType, isDecoctionList, chooseType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initTipText() {
        // Colours three phrases by character index: 7–11 is "插入药材", 14–16 is "先煎" and 17–19 is
        // "后下".
        SpannableString ss = new SpannableString("点击药材名称可插入药材，设置先煎、后下等");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 7,
                11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 14,
                16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 17,
                19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(ss);
    }

    private static final String ADD_COMMON = "ADD_COMMON";
    private static final String CHAT_GAOFANG = "chat_gaofang";
    private static final String CHAT_COMMONFANG = "chat_commonfang";
    private static final String CHAT_WANJI = "chat_wanji";

    public void checkExplainDialog() {

        // The explanation panel opens by itself only once. Later visits go straight to the guide
        // mask, which the panel's close link also opens.
        if (!AppPrefs.loadBoolean(context, KEY_DIALOG_OPENED, false)) {
            showExplain();
            AppPrefs.saveBoolean(context, KEY_DIALOG_OPENED, true);
        } else {
            showGuideMask();
        }

    }

    public void showExplain() {
        ll_explain.setVisibility(View.VISIBLE);
        ll_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_explain.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 四季膏方首次进入时显示引导蒙层
     */
    public void showGuideMask() {

        // Shown only for a 四季膏方 until `iv_tip` stores the flag. `iv_close` hides it for this visit
        // only.
        if (!AppPrefs.loadBoolean(this, TAG, false) && "3".equals(prescriptionType)) {

            layout_all.setEnabled(false);
            meng1.setVisibility(View.VISIBLE);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    meng1.setVisibility(View.GONE);
                    layout_all.setEnabled(true);
                }
            });
            iv_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.saveBoolean(AddMedicineActivity2.this, TAG, true);
                    meng1.setVisibility(View.GONE);
                    layout_all.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void setData(ContentStorageJudge c) {
        // A non-empty list marks those herbs. An empty or missing list clears every mark.
        if (c.getData().getContent_not_exist() != null && c.getData().getContent_not_exist().size() > 0) {
            notExistList.clear();
            notExistList.addAll(c.getData().getContent_not_exist());
            markNotExist();
        } else {
            clearNotExist();
        }
    }

    public void markNotExist() {
        // Clears old marks first, so rows no longer reported lose their icon. It then shows the
        // icon on each row whose tag id matches a reported id.
        clearNotExist();
        for (int i = 0; i < notExistList.size(); i++) {
            String id = notExistList.get(i).getId(); //不存在药材的id
            for (int j = 0; j < mContainer.getChildCount(); j++) {
                View tempRow = mContainer.getChildAt(j);
                ImageView iv_not_exist = (ImageView) tempRow.findViewById(R.id.iv_not_exist);
                Prescription p = (Prescription) tempRow.getTag();
                if (p.getI().equals(id)) {
                    iv_not_exist.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public void clearNotExist() {
        for (int j = 0; j < mContainer.getChildCount(); j++) {
            View tempRow = mContainer.getChildAt(j);
            ImageView iv_not_exist = (ImageView) tempRow.findViewById(R.id.iv_not_exist);
            iv_not_exist.setVisibility(View.GONE);
        }
    }
}
