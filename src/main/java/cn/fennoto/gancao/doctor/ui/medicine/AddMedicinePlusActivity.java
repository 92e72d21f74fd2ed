/*
 * Lets a doctor build a list of Prescription entries by typing herb searches, importing saved or
 * agreed prescriptions, and inserting or annotating single rows. The list is then either saved as
 * a common prescription or submitted for an alert check that leads to ChooseStorageActivity. The
 * prescriptions list is the shared state: search picks, imports, the row menu and the adapter
 * change it, and refreshList redraws it. The text of tv_title, fixed in onCreate, also serves as a
 * mode flag that later decides loading, saving, finishing and title restoring. Results come back
 * through the DataView, ContentStorageJudgeView and HerbsSearchView callbacks.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.MotionEvent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import cn.fennoto.gancao.doctor.ui.prescript.AllHerbsActivity;
import cn.fennoto.gancao.doctor.ui.prescript.CommonHerbsActivity;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiEditDialog;
import cn.fennoto.gancao.doctor.ui.widgets.MyWebview;
import cn.fennoto.gancao.doctor.ui.widgets.BottomDialog;
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ChannelUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three of the presenters are built with this activity as their view. The prescription-detail
 * presenter gets its own anonymous DataView instead.
 */
public class AddMedicinePlusActivity extends PrescriptSwipeBack2Activity implements View.OnClickListener, ReloadCallback, DataView, ContentStorageJudgeView, HerbsSearchView {
    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate; none of these may be
     * read before that call.
     */
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.btnClean)
    TextView btnClean;
    @Bind(R.id.tv_daoyao)
    TextView tvDaoyao;
    @Bind(R.id.addCommon)
    TextView addCommon;
    @Bind(R.id.input_herbs)
    EditText mInputHerbs;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_item)
    LinearLayout ll_item_yao;
    @Bind(R.id.medicine_num)
    TextView tv_medicine_num;
    @Bind(R.id.ll_all_function)
    LinearLayout ll_all_function;
    @Bind(R.id.tv_explain)
    TextView tv_explain;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_back_chat)
    TextView tv_back_chat;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.ll_explain)
    LinearLayout ll_explain;
    @Bind(R.id.webview)
    MyWebview webview;
    @Bind(R.id.layout_all)
    RelativeLayout layout_all;
    @Bind(R.id.meng1)
    LinearLayout meng1;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.ll_yao)
    LinearLayout ll_yao;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.iv_tip)
    ImageView iv_tip;

    /**
     * Assigned to this partway through onCreate. Later methods use it for preferences, dialogs,
     * intents and toasts.
     */
    private Context context;

    /**
     * The working list of chosen entries. The adapter, search picks, imports, the row menu and
     * submission all use this same instance, so it is cleared and refilled rather than replaced.
     */
    private List<Prescription> prescriptions;
    /**
     * Adapter over prescriptions; focus, row clicks, deletes and editor actions come back through
     * the listeners set in initAdaptersAndListeners.
     */
    private AddMecineAdapter prescriptAdapter;

    private BaseRecyclerAdapter<HerbsSearch.Data> herbSearchAdapter;
    /**
     * Rows shown in the horizontal search strip: primary results followed by extra results, with
     * isSelect set for ids already chosen. The strip adapter holds this same list, so it is only
     * mutated in place.
     */
    private List<HerbsSearch.Data> searchResults;
    /**
     * Second result group of the latest search; showHerbsSearch swaps in the response's list
     * before appending it to searchResults.
     */
    private List<HerbsSearch.Data> extraResults;

    private PrescriptionPresenter prescriptPresenter;
    private View footerView;

    private CommonPrescriptPresenter commonPresenter;
    private HerbsSearchPresenter searchPresenter;
    private PrescriptionDetailPresenter prescriptDetailPresenter;
    private String phone;

    /**
     * 1 while KeyboardHelper2 reports the soft keyboard shown, 0 otherwise. The input's touch
     * handler asks for the keyboard only when it is 0.
     */
    private int keyboardVisible = 0;
    /**
     * MODE_INSERT sends the next search pick to insertIndex instead of the end of the list. The
     * row menu sets it, and it returns to MODE_NORMAL after that insert or when the keyboard
     * hides.
     */
    private int insertMode = 0;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_INSERT = 1;
    /**
     * Target index for a pending insert; only read while insertMode is MODE_INSERT.
     */
    private int insertIndex = -1;

    private boolean missingWeight = false;
    /**
     * Time in milliseconds of the last accepted next-step click; 0 means none yet, so the first
     * click always passes.
     */
    long lastClickTime = 0L;
    /**
     * Preference key recording that the guide mask was dismissed for good through iv_tip.
     */
    public static final String TAG_ADD_MEDICINE = "AddMedicineActivity";
    /**
     * Search result type for a single herb; a picked result of any other type is loaded as a whole
     * prescription by id.
     */
    public static final String MEDICINE_TYPE = "medicine";
    /**
     * Kept in a field so onResume can dismiss the import menu.
     */
    private BottomDialog popupDialog;
    private String userType;
    /**
     * Passed unchanged to the alert request in requestHerbsAlert.
     */
    public static final String MEDICINE_SELECT_KEY = "medicine_select";
    /**
     * Source named in the intent. It picks the channel decoction list, the ADD_COMMON behaviour
     * and the chat back buttons, and is forwarded to ChooseStorageActivity.
     */
    private String from;
    private String title;
    /**
     * Both titles double as mode flags. Code later compares tv_title's text with them to decide
     * how the list is loaded and saved, whether the page finishes after saving, and whether
     * onResume may overwrite the title.
     */
    public static final String TITLE_ADD_COMMON = "添加常用方";
    public static final String TITLE_EDIT_COMMON = "常用方编辑";
    /**
     * Decoction list sent with searches and checks. onCreate replaces it with ChannelUtils' value,
     * and RecipeCache's value replaces it whenever that is non-empty.
     */
    private String isDecoctionList = "0,1,3";
    /**
     * Storage id for searches and the alert request. It defaults to "0" and is overwritten from
     * RecipeCache by the search watcher and by saveCommonPrescription.
     */
    private String storageId = "0";
    /**
     * Entry count as last computed by updateMedicineCount; goToChooseStorage reads this value
     * rather than the list itself.
     */
    private int medicineCount = 0;
    /**
     * Measured once after the first layout in measureItemHeight. It stays 0 until then, which also
     * makes minHeight and maxHeight 0.
     */
    private int itemHeight;
    private SpannableString medicineCountText;
    /**
     * Heights passed to ChooseStorageActivity: minHeight is fixed at two items, and maxHeight is
     * recomputed on each submission.
     */
    private int minHeight;
    private int maxHeight;
    /**
     * Sent as the state extra to ChooseStorageActivity; nothing here changes it from -1.
     */
    private int chooseState = -1;
    /**
     * Both ids are filled from RecipeCache in requestHerbsAlert just before the alert request.
     */
    private String accountId;
    private String pharmacyId;
    /**
     * Entries reported by the content judge in setData(ContentStorageJudge); refilled in place
     * when a non-empty list arrives.
     */
    private List<ChooseStorage.Data.Storage_list.Content_not_exist> notExistList;
    /**
     * Preference key set the first time the explanation overlay appears, so later launches go to
     * the guide mask instead.
     */
    public static final String KEY_DIALOG_OPENED = "is_dialog_opened";
    /**
     * Page loaded into the explanation WebView together with App.headers.
     */
    public static final String EXPLAIN_URL = App.webUrl + "/explain_decoc";


    /**
     * Drives the search strip. The strip is visible only while the input has text; emptying the
     * input clears the results, and any other change schedules a search 300 ms later.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable editable) {

            if (!TextUtils.isEmpty(editable.toString())) {
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }

            // An empty input clears the strip and returns before scheduling, so erasing the field
            // never starts a search.
            if (TextUtils.isEmpty(mInputHerbs.getText().toString())) {
                searchResults.clear();
                herbSearchAdapter.notifyDataSetChanged();
                return;
            }
            // Each change posts its own delayed runnable, and none is cancelled. Because editable
            // is live, every runnable reads the text as it stands when it runs, so quick typing
            // can send the same query more than once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Searches only when TextHelper's byte length exceeds 1. Non-empty cached
                    // storage id and decoction list replace the field values first, so later
                    // requests reuse them.
                    if (!"".equals(editable.toString()) && TextHelper.getByteLength(editable.toString()) > 1) {
                        if (!TextUtils.isEmpty(RecipeCache.getStorageId(context)))
                            storageId = RecipeCache.getStorageId(context);
                        if (!TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context)))
                            isDecoctionList = RecipeCache.getIsDecoctionList(context);
                        searchPresenter.searchHerbs("did", editable.toString(), userType, isDecoctionList, storageId);
                    }
                }
            }, 300);

        }
    };

    /**
     * DataView callback. The cast assumes a Prescriptions object and throws ClassCastException for
     * anything else.
     */
    @Override
    public void setData(Object data) {
        Prescriptions prescriptions = (Prescriptions) data;

        onSaveResult(prescriptions);
    }


    /**
     * Order matters here. Fields must be bound before tv_title and btnNext are set, and the title
     * text must be final before loadInitialPrescriptions reads it. initHerbSearch must run before
     * initAdaptersAndListeners registers inputWatcher, which uses searchResults and
     * herbSearchAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine_plus);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        // userType is the stored int as text. The value "3" switches the guide mask, the import
        // label and target, and one alert argument.
        userType = String.valueOf(SpUtils2.getStoredInt());
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        phone = (String) UserPrefs.getValue(context, "phone", "");

        if (!TextUtils.isEmpty(RecipeCache.getStorageName(context))) {
            tv_title.setText(RecipeCache.getStorageName(context));
        } else {
            tv_title.setText("全部药库");
        }
        isDecoctionList = ChannelUtils.getDecoctionList(from);
        //判断来源
        if ("ADD_COMMON".equals(from)) {
            // ADD_COMMON hides the function row and relabels next; onClick checks the same from
            // value to save instead of submitting.
            ll_all_function.setVisibility(View.GONE);
            tv_title.setText(TITLE_ADD_COMMON);
            btnNext.setText("添加到常用方");
        }

        title = getIntent().getStringExtra("title");
        // A non-empty title extra means editing an existing common prescription. It overrides the
        // ADD_COMMON title set just above.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(TITLE_EDIT_COMMON);
            btnNext.setText("保存");
        }

        context = this;

        initHerbSearch();

        initAdaptersAndListeners();

        initTipViews();

        measureItemHeight();

        loadInitialPrescriptions();
    }

    /**
     * Sets up the overlays: the explanation or guide mask, the explanation page, the chat back
     * controls and the tip banner.
     */
    private void initTipViews() {

        showTipText();

        showExplainIfNeeded();

        setupWebView();

        // The three chat sources show both back controls and register with App, so tv_back_chat
        // can close the whole chat chain through finishChatActivities.
        if ("chat_gaofang".equals(from) || "chat_commonfang".equals(from) || "chat_wanji".equals(from)) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);

        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }

        tv_explain.setVisibility(View.VISIBLE);

        // The banner's dismissal flag is stored under the user's phone value, so each stored phone
        // has its own flag; iv_delete sets it.
        if (!AppPrefs.loadBoolean(AddMedicinePlusActivity.this, phone, false)) {
            ll_tip.setVisibility(View.VISIBLE);
        } else {
            ll_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Highlight spans use fixed character offsets into the literal, [7,11), [14,16) and [17,19),
     * which cover the three action phrases. Changing the text means moving these offsets.
     */
    public void showTipText() {
        SpannableString spannableString = new SpannableString("点击药材名称可插入药材，设置先煎、后下等");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(spannableString);
    }

    /**
     * The very first launch shows the explanation overlay and records that it did. Every later
     * launch calls showGuideMask, which decides for itself whether to show anything.
     */
    public void showExplainIfNeeded() {
        boolean isExplainDoneShowed = AppPrefs.loadBoolean(context, KEY_DIALOG_OPENED, false);
        if (!isExplainDoneShowed) {
            showExplain();
            AppPrefs.saveBoolean(context, KEY_DIALOG_OPENED, true);
        } else {
            showGuideMask();
        }
    }

    /**
     * Also reached from tv_explain; tapping the overlay hides it again.
     */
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
     * Shown only for userType "3" until it is dismissed for good. While it is visible, layout_all
     * is disabled. iv_close hides it for this session only, while iv_tip also saves
     * TAG_ADD_MEDICINE so it never returns.
     */
    public void showGuideMask() {
        if (!AppPrefs.loadBoolean(context, TAG_ADD_MEDICINE, false) && "3".equals(userType)) {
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
                    AppPrefs.saveBoolean(context, TAG_ADD_MEDICINE, true);
                    meng1.setVisibility(View.GONE);
                    layout_all.setEnabled(true);
                }
            });
        }

    }

    /**
     * Every navigation is intercepted. The close scheme hides the explanation and moves on to the
     * guide mask, and any other URL is loaded in the same view. Returning true skips the WebView's
     * default handling in both cases.
     */
    private void setupWebView() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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


    // 一次性完成所有初始化
    protected void initAdaptersAndListeners() {
        // The list and presenters are created first because the listeners set up below close over
        // them.
        prescriptions = new ArrayList<>();
        notExistList = new ArrayList<>();
        searchPresenter = new HerbsSearchPresenterImpl(this);
        prescriptPresenter = new PrescriptionPresenterImpl(this);
        commonPresenter = new JudgePresenter(this);

        // Adapter
        prescriptAdapter = new AddMecineAdapter(this, prescriptions);
        // When a row's field gains focus, the search strip and next button hide. The view passed
        // in is cast to EditText, so the adapter must report an EditText.
        prescriptAdapter.setItemFocusListener(new AddMecineAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(View view, int position) {
                showEditItem(position);
                btnNext.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                EditText editText = (EditText) view;
                Log.d("herbdebug", "showKeyboardm******Adapter");
                showKeyboardDelayed(editText, 100);
            }
        });
        prescriptAdapter.setItemActionListener(new AddMecineAdapter.OnItemActionListener() {
            @Override
            public void click(View view, int position) {
                showItemMenu(position);
            }

            @Override
            public void delete(View view, int position) {
                // 删除
                prescriptions.remove(position);
                // Removing by adapter position and then notifying keeps the list and the ListView
                // in step; the count label follows through the layout-change listener.
                refreshList();
            }

            @Override
            public void onEditorAction() {
                prescriptAdapter.notifyDataSetChanged();
            }
        });
        mListView.setAdapter(prescriptAdapter);

        // Listeners
        btnClean.setOnClickListener(this);
        tvDaoyao.setOnClickListener(this);
        addCommon.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_explain.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_back_chat.setOnClickListener(this);

        mInputHerbs.setOnClickListener(this);
        mInputHerbs.addTextChangedListener(inputWatcher);

        // Inflated once and reused; it is attached to the list lazily, on the input's first focus.
        footerView = View.inflate(context, R.layout.footer_medicine, null);

        // Footer焦点监听
        mInputHerbs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only in normal mode, so during an insert the list stays on the chosen row.
                // The first focus adds the footer; later focuses fade the existing footer from
                // transparent to opaque over 500 ms.
                if (hasFocus && insertMode == MODE_NORMAL) {
                    if (mListView.getFooterViewsCount() == 0) {
                        mListView.addFooterView(footerView);
                    } else {
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setDuration(500);
                        animation.setFillAfter(true);
                        AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(animation);
                        footerView.setVisibility(View.VISIBLE);
                        footerView.startAnimation(animationSet);
                    }
                    // After 400 ms it scrolls to the end. getAdapter() now returns the wrapping
                    // adapter, whose count includes the footer.
                    mListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("herbdebug", "获取焦点后");
                            mListView.setSelection(mListView.getAdapter().getCount());
                        }
                    }, 400);
                }
            }
        });

        // 输入框触摸监听
        mInputHerbs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the EditText still handles the touch itself. A touch without
                // focus hides next and requests focus, and asks for the keyboard only if it is not
                // already shown.
                if (!mInputHerbs.hasFocus()) {
                    btnNext.setVisibility(View.GONE);
                    mInputHerbs.requestFocus();
                    if (keyboardVisible == 0) {
                        showKeyboardDelayed(mInputHerbs, 0);
                    }
                }
                return false;
            }
        });

        // 键盘监听
        KeyboardHelper2 keyboardHelper = new KeyboardHelper2(this);
        keyboardHelper.setKeyboardListener(new KeyboardHelper2.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardVisible = 1;
                Log.d("herbdebug", "键盘上来了");

            }

            @Override
            public void onKeyboardHidden() {
                // Hiding the keyboard ends the editing session: the strip and footer hide, next
                // returns, and a pending insert is dropped by resetting insertMode.
                keyboardVisible = 0;
                mRecyclerView.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                prescriptAdapter.keyboardEnabled = true;
                checkPrescriptions();
                prescriptAdapter.notifyDataSetChanged();
                prescriptAdapter.keyboardEnabled = false;
                insertMode = MODE_NORMAL;
            }
        });

        // 处方详情Presenter
        prescriptDetailPresenter = new PrescriptOnePresenter(
                new DataView() {
                    @Override
                    public void setData(Object o) {

                        // Non-empty detail data goes through addPrescriptions, which skips
                        // duplicates and re-runs the content judge. The error and loading
                        // callbacks are empty, so failures are silent here.
                        PrescriptOne medicines = (PrescriptOne) o;
                        if (medicines.getData() != null && medicines.getData().size() > 0) {
                            addPrescriptions(medicines.getData());
                        }
                    }

                    @Override
                    public void isUpdate(Base base) {
                        // Forwards update notices to the superclass's isUpdate.
                        AddMedicinePlusActivity.super.isUpdate(base);
                    }

                    @Override
                    public void showError(String errorMsg) {
                    }

                    @Override
                    public void tokenError(Base base) {

                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }
                }
        );

        // The count label is recomputed on layout changes of the list rather than at each edit.
        mListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // mListView大小变化（增加/删除项目导致）
                updateMedicineCount();
            }
        });
    }

    /**
     * Only notifies the adapter; the count label follows through the list's layout-change
     * listener.
     */
    public void refreshList() {
        prescriptAdapter.notifyDataSetChanged();
    }

    private void loadInitialPrescriptions() {

        // 判断来源
        String tvTitleString = tv_title.getText().toString();
        notExistList = new ArrayList<>();

        // Relies on onCreate having set tv_title and created the list and adapter. In either
        // common-prescription mode, the rows come from the "list" parcelable extra, and an absent
        // or empty extra leaves the list empty.
        if (TITLE_EDIT_COMMON.equals(tvTitleString) || TITLE_ADD_COMMON.equals(tvTitleString)) {
            List<Prescription> list = getIntent().getParcelableArrayListExtra("list");
            if (list != null && list.size() > 0) {
                prescriptions.clear();
                prescriptions.addAll(list);
                prescriptAdapter.notifyDataSetChanged();
            }

        } else {
            String mRecipeContent = "";
            if (!"".equals(mRecipeContent)) {
                List<Prescription> loadData = new Gson().fromJson(mRecipeContent, new TypeToken<List<Prescription>>() {
                }.getType());
                prescriptions.clear();
                prescriptions.addAll(loadData);
                checkPrescriptions();
                refreshList();
                saveCommonPrescription(new Gson().toJson(prescriptions));
            }
        }

    }

    //更新药材数量
    public void updateMedicineCount() {
        // The span starts after the first character and runs for the number of digits, so only the
        // number is coloured. For example, 12 entries give "共12味" with the span [1,3).
        this.medicineCount = prescriptions.size();
        medicineCountText = new SpannableString("共" + medicineCount + "味");
        medicineCountText.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 1, String.valueOf(medicineCount).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_medicine_num.setText(medicineCountText);
    }

    //测量每个item的高度
    private void measureItemHeight() {
        //监听一个控件测量完成时的回调
        ll_item_yao.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //测量完成之后的回调
            @Override
            public void onGlobalLayout() {
                //移除当前这个监听避免重复回调。
                ll_item_yao.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Item height plus 15 dp of spacing, and minHeight is two items' worth. The
                // listener removes itself first, so this runs once, and later layout changes do
                // not update either value.
                itemHeight = ll_item_yao.getHeight() + DensityUtils.dp2px(15, context);
                minHeight = itemHeight * 2;

            }
        });
    }

    public void onPageClose() {
        onBackDone();
    }

    /**
     * Sets up the horizontal result strip. Picking a herb adds or inserts it, picking any other
     * type imports it as a prescription, and the input is cleared afterwards.
     */
    public void initHerbSearch() {
        searchResults = new ArrayList<>();
        extraResults = new ArrayList<>();
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearManager);

        herbSearchAdapter = new BaseRecyclerAdapter<HerbsSearch.Data>(this, R.layout.item_yao_search_h, searchResults) {
            @Override
            public void convert(ViewHolder holder, HerbsSearch.Data model, int position) throws NoSuchFieldException {

                // Already-chosen entries are drawn grey with a suffix; isSelect is set in
                // showHerbsSearch.
                if (model.isSelect()) {
                    holder.setTextColor(R.id.medicine_name, Color.parseColor("#929292"));
                    holder.setText(R.id.medicine_name, model.getTitle() + "(已选)");
                } else {
                    holder.setTextColor(R.id.medicine_name, Color.parseColor("#000000"));
                    holder.setText(R.id.medicine_name, model.getTitle());
                }
            }
        };

        herbSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {

                // Builds a Prescription by reading from an empty Parcel, then resets its I, K, T,
                // U and B fields to empty strings before copying in the picked result.
                Parcel parcel = Parcel.obtain();
                final Prescription prescription = Prescription.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                prescription.setI("");
                prescription.setK("");
                prescription.setT("");
                prescription.setU("");
                prescription.setB("");

                boolean isRepeat = false;
                if (searchResults != null) {
                    if (MEDICINE_TYPE.equals(searchResults.get(position).getType())) {
                        HerbsSearch.Data data = searchResults.get(position);
                        // Id, title and unit are trimmed; brief is copied as it is.
                        prescription.setI(data.getId().trim());
                        prescription.setT(data.getTitle().trim());
                        prescription.setU(data.getUnit().trim());
                        prescription.setB(data.getBrief());
                        //如果药已经存在
                        if (prescriptions.contains(prescription)) {
                            // Duplicates are found with Prescription's equals. A duplicate is not
                            // added; it is only scrolled to after the input is cleared.
                            isRepeat = true;

                            Log.d("alertdebug", "位置是" + prescriptions.indexOf(prescription));

                        } else {

                            // 如果显示待输入 隐藏它
                            if (mListView.getFooterViewsCount() > 0) {
                                footerView.setVisibility(View.INVISIBLE);
                            }

                            // Normal mode appends. Insert mode places the pick at insertIndex,
                            // shifting the row already there down, then returns to normal so later
                            // picks append. For example, rows A,B,C with insertIndex 1 become
                            // A,new,B,C.
                            if (insertMode == MODE_NORMAL) {
                                prescriptions.add(prescription);
                                showEditItem(prescriptions.size() - 1);
                            } else {
                                checkPrescriptions();
                                prescriptions.add(insertIndex, prescription);
                                showEditItem(insertIndex);
                                insertMode = MODE_NORMAL;
                            }
                            refreshList();
                        }

                    } else {
                        //点击的是协定方
                        prescriptDetailPresenter.loadPrescriptOne(searchResults.get(position).getId());
                    }
                }

                // Clearing the input runs inputWatcher, which empties searchResults, so the strip
                // resets after every pick.
                mInputHerbs.setText("");
                //当存在该药材时自动跳转到该药材模块
                if (isRepeat) {
                    // Posted so the scroll runs after the list has handled the change
                    // notification.
                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            int currentPosition = prescriptions.indexOf(prescription);
                            prescriptAdapter.notifyDataSetChanged();
                            mListView.setSelection(currentPosition);
                        }
                    });
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // 长按操作
                return false;
            }
        });
        mRecyclerView.setAdapter(herbSearchAdapter);
    }


    public void checkPrescriptions() {
        int count = 0;
        if (prescriptions != null)
            count = prescriptions.size();
    }

    //    延迟弹出键盘
    private void showKeyboardDelayed(final EditText editText, long delay) {
        // Posted on the field itself, so the request runs on the UI thread after delay ms.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, delay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //清空处方
            case R.id.btnClean:
                // Asks for confirmation first; the positive button empties the shared list in
                // place.
                new AlertDialog.Builder(context).setTitle("提示").setMessage("确认清空所有药材？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prescriptions.clear();
                        refreshList();
                    }
                }).show();
                break;

            case R.id.tv_explain:
                showExplain();
                break;
            //保存为常用方

            case R.id.addCommon:
                // validatePrescriptions returns true on failure. The dialog therefore opens only
                // for a non-empty list in which every K is filled.
                if (!validatePrescriptions())
                    showSaveCommonDialog();
                break;


            //关闭小贴士
            case R.id.iv_delete:
                ll_tip.setVisibility(View.GONE);
                // Saves the banner dismissal under the phone key read in onCreate.
                AppPrefs.saveBoolean(context, phone, true);
                break;

            case R.id.btnNext:

                // From ADD_COMMON, next saves as a common prescription instead of submitting.
                // Otherwise a valid list goes to the throttled submission.
                if ("ADD_COMMON".equals(from) && !validatePrescriptions()) {
                    showSaveCommonDialog();
                    break;
                }
                if (!validatePrescriptions())
                    handleNextClick();

                break;

            //导药
            case R.id.tv_daoyao:
                showDaoyaoMenu();
                break;

            case R.id.tv_title:
                btnNext.setVisibility(View.VISIBLE);
                break;
            //退出输入处方页面
            case R.id.ll_back:
                onBackPressed();
                break;

            //退出输入处方页面
            case R.id.tv_back_chat:
                // Closes this page and every activity registered through addChatActivity.
                onBackDone();
                App.getInstance().finishChatActivities();
                break;

            default:
                break;
        }
    }

    // 下一步按钮重复点击判断
    public void handleNextClick() {
        // Throttles submissions: a click counts only if more than 500 ms have passed since the
        // last counted one. For example, after a counted click at 1000, a click at 1300 is ignored
        // and lastClickTime stays 1000, so a click at 1600 counts.
        if (lastClickTime == 0) {
            lastClickTime = new Date().getTime();
            checkAndSubmit();
        } else {
            long nowClickTime = new Date().getTime();
            System.out.println("两次单击间隔时间：" + (nowClickTime - lastClickTime));
            // 判断时间间隔
            if ((nowClickTime - lastClickTime) > 500) {
                lastClickTime = nowClickTime;
                checkAndSubmit();
            }
        }
    }

    // 处方验证
    public boolean validatePrescriptions() {

        // Returns true when the list is not ready, after showing a toast. That is the case for an
        // empty list, or at the first entry in list order whose K is empty; callers negate the
        // result.
        if (prescriptions == null || prescriptions.size() <= 0) {
            ToastUtils.showShort(context, "请添加药材");
            return true;
        }

        // 提交前检查方子
        for (int i = 0; i < prescriptions.size(); i++) {
            Prescription prescription = prescriptions.get(i);
            if (TextUtils.isEmpty(prescription.getK())) {
                ToastUtils.showShort(this, "请输入" + prescription.getT() + "重量");
                return true;
            }
        }

        return false;
    }


    // 预测预警
    private void checkAndSubmit() {

        // handleNextClick is called from the next button only after validation passed, so this
        // first branch is the one normally taken.
        if (!validatePrescriptions()) {
            onBackDone();
            requestHerbsAlert();
        } else if (mListView.getChildCount() == 0) {
            ToastUtils.showShort(this, "请添加药材");
        } else {
            onBackDone();
            requestHerbsAlert();
        }
    }

    //获取预测预警信息
    private void requestHerbsAlert() {

        // The cached decoction list wins; without one, the channel default for from is used.
        if (!TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context)))
            isDecoctionList = RecipeCache.getIsDecoctionList(context);
        else
            isDecoctionList = ChannelUtils.getDecoctionList(from);
        if (TextUtils.isEmpty(RecipeCache.getPhone(AddMedicinePlusActivity.this))) {
            accountId = RecipeCache.getPhone(AddMedicinePlusActivity.this);
            pharmacyId = RecipeCache.getUid(AddMedicinePlusActivity.this);
        } else {
            accountId = RecipeCache.getPhone(AddMedicinePlusActivity.this);
            pharmacyId = "";
        }

        // Sends the serialized list with the cached fee, pack and storage settings. The listener's
        // outcome decides whether ChooseStorageActivity opens directly, after a confirming dialog,
        // or only for status -4.
        prescriptPresenter.searchMedicines(accountId, pharmacyId, buildPrescriptJson(), "3".equals(userType) ? "1" : "10000", userType, RecipeCache
                .getRegistrationFee(this), isDecoctionList, null, RecipeCache.getThisMoneyDoctor(this), "", "", storageId, MEDICINE_SELECT_KEY, "0", "0", null, "", RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {
            @Override
            public void onAlertSuccess(HerbsAlert herbsAlert) {
                Log.d("alertdebug", "success" + herbsAlert.getData().getRecipe_weight());

                // Success stores the recipe weight when present and opens storage selection
                // straight away.
                updateRecipeWeight(herbsAlert);
                goToChooseStorage();
            }

            @Override
            public void onAlertWarning(HerbsAlert herbsAlert, String msg) {

                updateRecipeWeight(herbsAlert);
                Log.d("alertdebug", "error" + herbsAlert.getData().getRecipe_weight());
                RecipeCache.setRecipeWeight(context, herbsAlert.getData().getRecipe_weight());
                // Names listed in the response are coloured red, but only in rows currently laid
                // out as list children; rows off screen are not touched.
                List<HerbsAlert.Data.Content> exceededList = herbsAlert.getData().getData();
                if (exceededList != null && exceededList.size() > 0) {
                    for (int i = 0; i < exceededList.size(); i++) {
                        for (int j = 0; j < mListView.getChildCount(); j++) {
                            TextView tv_name = (TextView) mListView.getChildAt(j).findViewById(R.id.herbs_name);
                            if (tv_name.getText().equals(exceededList.get(i).getT())) {
                                tv_name.setTextColor(Color.parseColor("#ff0000"));
                            }

                        }
                    }

                }
                String negativeButtonString = "取消";
                // The negative label depends on the message text; either way, the button only
                // dismisses the dialog.
                if (msg.contains("超过常规用量")) {
                    negativeButtonString = "修改用量";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                // Confirming opens storage selection in spite of the warning.
                builder.setPositiveButton("确认开方", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToChooseStorage();
                    }
                });
                builder.setNegativeButton(negativeButtonString, new DialogInterface.OnClickListener
                        () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                // Splits the message on "。". Sentences containing the conflict keyword are
                // gathered and shown in red through HTML, after the others in plain text. For
                // example, "A超量。B与C相克。" gives normal "A超量。" and red "B与C相克。".
                if (msg.contains("相克")) {
                    String[] split = msg.split("。");
                    String red = "";
                    String normal = "";
                    if (split != null && split.length > 0) {

                        for (int i = 0; i < split.length; i++) {
                            if (split[i].contains("相克")) {
                                if (!"".equals(split[i].trim())) {
                                    red += split[i] + "。";
                                }

                            } else {
                                if (!"".equals(split[i].trim())) {
                                    normal += split[i] + "。";
                                }

                            }
                        }
                    }
                    builder.setMessage(Html.fromHtml(normal + "<font color=\"#ff0000\">" + red + "</font>" + "是否确认开方?"));
                } else {
                    builder.setMessage(msg + "是否确认开方?");
                }
                builder.show();
            }

            @Override
            public void onAlertFailure(HerbsAlert herbsAlert, String erroMsg) {
                // Status -4 still proceeds: the weight is stored, the message shows for 4 s, and
                // storage selection opens. Any other failure only shows the message.
                if (herbsAlert.getStatus() == -4) {
                    Log.d("alertdebug", "stop" + herbsAlert.getData().getRecipe_weight());
                    updateRecipeWeight(herbsAlert);
                    ToastUtils.showToast(context, erroMsg, 4000);
                    goToChooseStorage();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage(erroMsg);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

    }

    /**
     * maxHeight is itemHeight times the number of pairs, rounded up. For example, 5 entries with
     * itemHeight 100 give (5/2+1)*100 = 300, and 4 give 200. Request code 0 makes onActivityResult
     * re-judge the cached content on return.
     */
    private void goToChooseStorage() {
        //根据处方数量、单个处方药高度计算最大展开高度

        if (medicineCount % 2 == 0) {
//            双数
            maxHeight = medicineCount / 2 * itemHeight;
        } else {
            maxHeight = (medicineCount / 2 + 1) * itemHeight;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("medicine_num", medicineCount);
        bundle.putInt("maxHeight", maxHeight);
        bundle.putInt("minHeight", minHeight);
        bundle.putString("from", from);
        Intent intentStorage = new Intent(context, ChooseStorageActivity.class);
        bundle.putInt("state", chooseState);
        intentStorage.putExtras(bundle);
        startActivityForResult(intentStorage, 0);
    }

    /**
     * Stores the weight only when it is non-empty, so an absent value keeps the previously cached
     * one.
     */
    public void updateRecipeWeight(HerbsAlert herbsAlert) {
        if (herbsAlert.getData() != null && !TextUtils.isEmpty(herbsAlert.getData().getRecipe_weight())) {
            RecipeCache.setRecipeWeight(context, herbsAlert.getData().getRecipe_weight());
        }
    }


    //保存对话框
    public void showSaveCommonDialog() {
        // Prefills the name with the title extra when editing. On confirm, edit mode updates
        // through queryPrescriptionsPage with the id extra; any other mode saves through
        // queryPrescriptions with the user id.
        final MrLiEditDialog editDialog = new MrLiEditDialog.Builder(context).setTitle("请输入常用方名称").build().show();
        if (!TextUtils.isEmpty(this.title)) {
            editDialog.getInputField().setText(title);
            editDialog.getInputField().setSelection(title.length());
        }
        editDialog.setCallback(new MrLiEditDialog.EditDialogCallback() {
            @Override
            public void onConfirm(String inputString) {
                editDialog.dismiss();
                String id;
                // Switches UserPrefs to the "user" preferences before reading id. prefsName is
                // static, so this also affects later UserPrefs reads.
                UserPrefs.prefsName = "user";
                id = (String) UserPrefs.getValue(context, "id", "");
                // "[]" is what buildPrescriptJson returns for an empty list.
                if (!buildPrescriptJson().equals("[]")) {

                    // 常用方编辑界面调用更新常用方的接口，反之调用保存常用方的接口
                    if (TITLE_EDIT_COMMON.equals(tv_title.getText().toString().trim())) {
                        String doctorId = getIntent().getStringExtra("id");
                        // Without an id extra the edit path sends nothing, though the dialog has
                        // already closed.
                        if (!TextUtils.isEmpty(doctorId))
                            prescriptPresenter.queryPrescriptionsPage(doctorId, editDialog.getInputField().getText()
                                    .toString(), buildPrescriptJson());
                    } else {
                        prescriptPresenter.queryPrescriptions(id, editDialog.getInputField().getText()
                                .toString(), buildPrescriptJson());
                    }

                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editDialog.getInputField().getWindowToken(), 0);
                } else {
                    ToastUtils.showShort(context, "请添加药材");
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Serializes each entry with Gson, strips the is_* keys listed below, and joins the objects by
     * hand into a JSON array with commas between them. If an entry's JSON fails to parse, it is
     * appended with those keys kept. Also sets missingWeight when any K is empty.
     */
    private String buildPrescriptJson() {
        JSONObject object;
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        List<Prescription> prescriptions = new ArrayList<>();
        for (int i = 0; i < this.prescriptions.size(); i++) {
            if (TextUtils.isEmpty(this.prescriptions.get(i).getK()))
                missingWeight = true;
            Prescription prescription = this.prescriptions.get(i);
            prescriptions.add(prescription);
            String mRecipeContet = new Gson().toJson(prescription);
            try {
                object = new JSONObject(mRecipeContet);
                object.remove("is_granule");
                object.remove("is_decoct");
                object.remove("is_slice");
                object.remove("is_pill");
                object.remove("is_requestFocus");
                object.remove("is_quehuo");
                object.remove("is_show_tip");
                mRecipeContet = null;
                mRecipeContet = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            builder.append(mRecipeContet);
            if (this.prescriptions.size() != i + 1)
                builder.append(",");
        }
        builder.append("]");
        String mRecipeContet = new Gson().toJson(prescriptions);
        return builder.toString();
    }

    //导药菜单，常用方、协定方
    public void showDaoyaoMenu() {

        // Import menu. Common prescriptions use request 1; the second option opens
        // AllCreamActivity with request 1 for userType "3", otherwise AllHerbsActivity with
        // request 2. onActivityResult treats 1 and 2 alike.
        View contentView = LayoutInflater.from(this).inflate(R.layout.medicine_daoyao, null);
        popupDialog = new BottomDialog.Builder(this)
                .setContentView(contentView)
                .create();
        TextView tvCommon = (TextView) contentView.findViewById(R.id.tv_common);
        TextView tvAll = (TextView) contentView.findViewById(R.id.tv_all);
        // Only the label changes here; the click handler repeats the userType check to pick the
        // activity.
        if (String.valueOf(3).equals(userType)) {
            tvAll.setText("导入膏方大全");
        }
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
//                    常用方
                    case R.id.tv_common:
                        startActivityForResult(new Intent(context, CommonHerbsActivity.class), 1);
                        break;
//                    协定方
                    case R.id.tv_all:
                        if (String.valueOf(3).equals(userType)) {
                            startActivityForResult(new Intent(context, AllCreamActivity.class), 1);
                        } else {
                            startActivityForResult(new Intent(context, AllHerbsActivity.class), 2);
                        }
                        break;
//                    取消
                    case R.id.tv_cancle:
                        popupDialog.dismiss();
                        break;
                }
            }
        };

        tvCommon.setOnClickListener(clickListener);
        tvAll.setOnClickListener(clickListener);
        tvCancle.setOnClickListener(clickListener);
        popupDialog.show();
    }


    //    更多功能菜单弹窗，插入、删除
    public void showItemMenu(final int position) {

        // Per-row menu: insert arms insert mode at this row, the checkboxes set B, and cancel
        // clears B.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_breif, null);
        final BottomDialog dialog = new BottomDialog.Builder(this)
                .setContentView(contentView)
                .create();
        ImageView ivInsert = (ImageView) contentView.findViewById(R.id.iv_insert);
        ImageView ivDel = (ImageView) contentView.findViewById(R.id.iv_del);
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);


        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.iv_insert:

                        dialog.dismiss();

                        // Arms insert mode at this row, scrolls to it, and opens the keyboard on
                        // the search input after 300 ms. The next herb picked lands at this index
                        // unless the keyboard hides first.
                        insertMode = MODE_INSERT;
                        insertIndex = position;

                        refreshList();
                        //选中当前项目
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                mListView.setSelection(position);
                            }
                        });
                        btnNext.setVisibility(View.GONE);
                        Log.d("herbdebug", "showKeyboardm******插入");
                        showKeyboardDelayed(mInputHerbs, 300);
                        break;

                    case R.id.iv_del:
                        dialog.dismiss();
                        break;
                    // Cancel clears the row's B value as well as closing the menu.
                    case R.id.tv_cancle:
                        //取消时清空备注
                        prescriptions.get(position).setB("");
                        refreshList();
                        dialog.dismiss();
                        break;
                }
            }
        };
        tvCancle.setOnClickListener(clickListener);

        ivDel.setOnClickListener(clickListener);
        ivInsert.setOnClickListener(clickListener);

        CheckBox cb1 = (CheckBox) contentView.findViewById(R.id.cb1);
        CheckBox cb2 = (CheckBox) contentView.findViewById(R.id.cb2);
        CheckBox cb3 = (CheckBox) contentView.findViewById(R.id.cb3);
        CheckBox cb4 = (CheckBox) contentView.findViewById(R.id.cb4);
        CheckBox cb5 = (CheckBox) contentView.findViewById(R.id.cb5);
        CheckBox cb6 = (CheckBox) contentView.findViewById(R.id.cb6);
        CheckBox cb7 = (CheckBox) contentView.findViewById(R.id.cb7);
        CheckBox cb8 = (CheckBox) contentView.findViewById(R.id.cb8);


        View.OnClickListener briefBranchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();

                // Each checkbox carries its B value as a content description from the layout;
                // picking one closes the menu and stores that value.
                String contentDecoript = (String) v.getContentDescription();
                prescriptions.get(position).setB(contentDecoript);
                refreshList();
            }
        };
        cb1.setOnClickListener(briefBranchListener);
        cb2.setOnClickListener(briefBranchListener);
        cb3.setOnClickListener(briefBranchListener);
        cb4.setOnClickListener(briefBranchListener);
        cb5.setOnClickListener(briefBranchListener);
        cb6.setOnClickListener(briefBranchListener);
        cb7.setOnClickListener(briefBranchListener);
        cb8.setOnClickListener(briefBranchListener);

        dialog.show();
    }

    public void onBackDone() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //requestCode=0,选择药库页返回
        //requestCode=1,常用方返回
        //requestCode=2,协定方返回
        if (requestCode == 0) {
            // Request 0 returns from storage selection and re-judges the content cached in
            // RecipeCache. Requests 1 and 2 read data only when resultCode is RESULT_OK.
            String lsitString = RecipeCache.getContent(context);
            if (!TextUtils.isEmpty(lsitString)) {
                saveCommonPrescription(lsitString);

            }
        }

        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == RESULT_OK) {
                    List<Prescription> list = data.getParcelableArrayListExtra("list");
                    //点击的是常用方和协定方
                    if (list != null && list != null && list.size() > 0) {
                        this.addPrescriptions(list);
                    }
                }
                break;
            default:
        }

    }

    //添加多味药
    public void addPrescriptions(List<Prescription> addList) {

        // Adds entries not already present by equals and collects the rest for one dialog. Names
        // gather with a leading comma that replaceFirst strips: duplicates A and B give ",A,B",
        // then "A,B". Afterwards the whole list goes to the content judge.
        String repeatName = "";
        String repeatId = "";
        for (Prescription prescription : addList) {
            if (prescriptions.contains(prescription)) {

                repeatName = repeatName + "," + prescription.getT();
                repeatId = repeatId + "," + prescription.getI();
            } else {
                prescriptions.add(prescription);
                refreshList();
            }

        }
        if (!"".equals(repeatId)) {
            new AlertDialog.Builder(context).setTitle("下列药已存在,不再重复添加").setMessage(repeatName.replaceFirst(",", "")).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            }).show();

        }
        saveCommonPrescription(new Gson().toJson(prescriptions));
    }

    /**
     * Sends the JSON to commonPresenter.judgeContent rather than saving it, using the cached
     * decoction list or the channel default and the cached storage id, "0" when empty. It also
     * overwrites storageId, which later searches and alerts reuse.
     */
    public void saveCommonPrescription(String prescriptionString) {

        String decoction = ChannelUtils.getDecoctionList(from);
        if (!TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context)))
            decoction = RecipeCache.getIsDecoctionList(context);

        storageId = RecipeCache.getStorageId(context);

        if (TextUtils.isEmpty(storageId)) storageId = "0";
        commonPresenter.judgeContent(prescriptionString, userType, decoction, storageId);

    }

    //收到搜索内容后的响应
    @Override
    public void showHerbsSearch(HerbsSearch search) {

        if (search.getData() != null) {
            searchResults.clear();
            searchResults.addAll(search.getData());
        }
        if (search.getData2() != null) {
            extraResults.clear();
            extraResults = search.getData2();
            searchResults.addAll(extraResults);
        }

        for (int i = 0; i < prescriptions.size(); i++) {
            String id = prescriptions.get(i).getI();
            for (int j = 0; j < searchResults.size(); j++) {
                if (searchResults.get(j).getId().equals(id)) {
                    Log.d("herbdebug", "已选：" + searchResults.get(j).getTitle());
                    searchResults.get(j).setIsSelect(true);
                }
            }

        }

        herbSearchAdapter.notifyDataSetChanged();

    }

    //    存成常用方后的返回
    public void onSaveResult(Prescriptions prescriptions) {
        // Shows the server message; in either common-prescription mode, the page then closes.
        ToastUtils.showShort(this, prescriptions.getMsg());
        //点击编辑和保存常用方时，上传接口完成后点击完成，
        String s = tv_title.getText().toString().trim();
        if (TITLE_EDIT_COMMON.equals(s) || TITLE_ADD_COMMON.equals(s)) {
            finish();
            ToastUtils.showShort(this, "保存成功");
        }

    }

    public void showEditItem(int position) {


    }

    @Override
    public void setData(ContentStorageJudge judge) {

        // A non-empty content_not_exist list replaces notExistList's contents; an empty or null
        // one leaves it as it was. The list is redrawn in both cases.
        List<ChooseStorage.Data.Storage_list.Content_not_exist> list = judge.getData().getContent_not_exist();
        if (list != null && judge.getData().getContent_not_exist().size() > 0) {
            notExistList.clear();
            notExistList.addAll(judge.getData().getContent_not_exist());
            for (int i = 0; i < prescriptions.size(); i++) {
                String prescriptionId = prescriptions.get(i).getI();
            }
        } else {
            for (int i = 0; i < prescriptions.size(); i++) {
                Prescription prescription = prescriptions.get(i);
            }
        }
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the import menu left open when an import activity was started.
        if (null != popupDialog) {
            popupDialog.dismiss();
        }


        //恢复显示名
        String storageName = RecipeCache.getStorageName(context);
        // Restores the cached storage name as the title, except when the title is acting as a
        // common-prescription mode flag that later checks still read.
        String shownTitle = tv_title.getText().toString();
        if (!TextUtils.isEmpty(storageName) && !TITLE_EDIT_COMMON.equals(shownTitle) && !TITLE_ADD_COMMON.equals(shownTitle))
            tv_title.setText(storageName);
    }

    @Override
    public void onBackPressed() {
        // Runs onBackDone before the normal back handling.
        onBackDone();
        super.onBackPressed();
    }

}
