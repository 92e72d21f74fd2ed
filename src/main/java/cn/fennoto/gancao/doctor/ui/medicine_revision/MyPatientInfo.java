/*
 * A form view that collects a patient's phone, name, sex, age, symptom description and diagnosis.
 * It looks up earlier records when 11 characters are typed into the phone field, and suggests
 * disease names for the last term of the diagnosis. The constructor inflates and binds the layout,
 * builds a record presenter whose callback fills name, sex and age, then wires listeners and loads
 * the phone history from preferences. Shared flags steer the flow: phoneQueryEnabled skips one
 * lookup after code sets the phone, and lastPromptTime and suppressPrompt gate the draft prompts.
 * Callers read values through the getters, call validateInput before submitting (which also
 * records the phone in history), and call saveDraft to copy the form into RecipeCache,
 * CacheManager and CompleteInfoActivity.lastDraft.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.DiseaseSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.RecipelContract;
import cn.fennoto.gancao.doctor.presenter.impl.RecipelPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.SearchDiseasePresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.PhoneContact;
import cn.fennoto.gancao.doctor.models.entity.SearchDisease;
import cn.fennoto.gancao.doctor.ui.adapter.PhoneContactListAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.PopupItemAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.RecipelSelectAdapter;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.DraftKeys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyKeyboard;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.AgePopup;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.ui.widgets.MyUser;
import cn.fennoto.gancao.doctor.ui.widgets.RollerDialog;
import cn.fennoto.gancao.doctor.usermodel.PatientInfo2;
import cn.fennoto.gancao.doctor.usermodel.PatientInfoDao;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as the DataView for the disease search presenter: setData receives suggestions for the
 * diagnosis, while the loading, error and token callbacks do nothing.
 */
public class MyPatientInfo extends RelativeLayout implements DataView<SearchDisease> {
    /**
     * Kept from the constructor for dialogs and preferences. initRecordList casts it to Activity,
     * and the multi-record picker casts it to AppCompatActivity, so the view must be hosted by
     * such an activity.
     */
    private Context context;
    @Bind(R.id.phone)
    MyKeyboard mPhone;
    @Bind(R.id.user)
    MyUser mUser;
    @Bind(R.id.mDescribe)
    EditText mDescribe;
    @Bind(R.id.mResult)
    EditText mResult;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.llInfoSub)
    LinearLayout llInfoSub;

    @Bind(R.id.describeClose)
    ImageView describeClose;
    @Bind(R.id.resultClose)
    ImageView resultClose;

    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.tvResult)
    TextView tvResult;
    private ListView popupListView;
    private DiseaseSearchPresenter searchPresenter;
    /**
     * Suggestion popup built once in initPopup; setData shows it under mResult and dismissPopup
     * hides it.
     */
    private AgePopup suggestPopup;
    /**
     * Backing list of resultAdapter. setData clears and refills this same instance before
     * notifying the adapter, so it must never be replaced.
     */
    private ArrayList<String> diseaseNames;
    private PopupItemAdapter resultAdapter = null;
    private TextView nickText;
    private ImageView headImage;
    private RelativeLayout hintLayout, phoneLayout;
    private RecipelContract recipelPresenter;
    /**
     * Records returned by the last phone lookup; cleared at the start of every response before
     * being refilled.
     */
    private List<ListRecipelData> patientRecords;
    private String userType;
    private ScrollView scrollView;
    /**
     * Used both as the preference key and, through UserPrefs.prefsName, as the preference file
     * that holds the semicolon-terminated phone history.
     */
    public static final String TREAT_HISTORY_KEY = "treat_history";
    /**
     * Created in initListeners; runs the delayed search and scroll runnables on the thread that
     * created it.
     */
    private Handler handler;
    PhoneContactListAdapter phoneAdapter;
    private List<PhoneContact> phoneContacts;
    @Bind(R.id.ivCleanPhone)
    ImageView ivCleanPhone;
    /**
     * Real phone passed to lockPhone. While it is non-empty, validateInput and saveDraft use
     * PLACEHOLDER_PHONE instead of the typed text.
     */
    private String fixedPhone;
    private View phoneDivider;
    /**
     * Dialog listing recordList through recordAdapter; a click on an item fills the patient fields
     * from that entry.
     */
    RollerDialog resultPopup;
    private List<ListRecipelData> recordList;
    private RecipelSelectAdapter recordAdapter = null;
    /**
     * When false, the next phone text change skips the record lookup and sets the flag back to
     * true. Code that fills the phone clears the flag first, so filling a known number does not
     * start a query.
     */
    private boolean phoneQueryEnabled = true;

    public MyPatientInfo(Context context) {
        this(context, null);
    }


    /**
     * When true, both draft prompts return at once without querying.
     */
    private boolean suppressPrompt = false;

    /**
     * Null is ignored. Otherwise focus must be requested before the keyboard is shown, so that the
     * keyboard attaches to this view.
     */
    private void showKeyboardFor(View view) {
        if (view != null) {
            view.requestFocus();
            ScreenUtils4.showKeyboard(getContext(), view);
        }
    }

    /**
     * Order matters here. The layout is inflated into this view and bound before bindViews and
     * initListeners use the fields. The presenter is created before initListeners attaches the
     * phone watcher that calls it.
     */
    public MyPatientInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_patient_info, this, true);
        ButterKnife.bind(this, view);
        bindViews();
        // Receives the phone lookup response; only setData does any work, and the other callbacks
        // are empty.
        recipelPresenter = new RecipelPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                handleRecipel((ListRecipel) data);
            }

            // Null or empty data means there is no record, so focus moves to the name input. More
            // than one record opens a picker titled with the phone, half the screen tall, and the
            // chosen record fills name, sex and age. Exactly one record fills those fields
            // directly, and focus then moves to the description.
            public void handleRecipel(ListRecipel recipel) {
                // patientRecords is created in initListeners, which the constructor runs before
                // any lookup can be fired.
                patientRecords.clear();
                mPhone.hidePopup();
                if (recipel.getData() == null || recipel.getData().size() <= 0) {
                    showKeyboardFor(mUser.getEdittext());
                    return;
                }
                patientRecords.addAll(recipel.getData());
                if (patientRecords.size() > 1) {
                    // The cast needs the hosting context to be an AppCompatActivity; only this
                    // multi-record path requires it.
                    PatientDialogFragment.newInstance(((AppCompatActivity) context).getSupportFragmentManager())
                            .setTitle(mPhone.getText().toString())
                            .setBottomHeight(ScreenUtils2.getScreenHeight() / 2)
                            .setConfirmListener(new PatientDialogFragment.ConfirmListener() {
                                @Override
                                public void onPatientConfirm(ListRecipelData data) {
                                    if (data != null) {
                                        mUser.setName(data.getRealname());
                                        mUser.setSex(data.getGender());
                                        mUser.setAge(data.getAge());
                                        showKeyboardFor(mDescribe);
                                    }
                                }
                            })
                            .setRecipel(recipel)
                            .showDialog();
                    return;
                }
                // Only one record remains at this point, so index 0 is the match.
                mUser.setName(recipel.getData().get(0).getRealname());
                mUser.setSex(recipel.getData().get(0).getGender());
                mUser.setAge(recipel.getData().get(0).getAge());
                showKeyboardFor(mDescribe);
            }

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
            public void tokenError(Base token) {

            }

            @Override
            public void isUpdate(Base base) {

            }
        });

        initListeners();
        initPhoneHistory();
    }

    private void bindViews() {
        hintLayout = (RelativeLayout) findViewById(R.id.rlHint);
        nickText = (TextView) findViewById(R.id.tvNick);
        headImage = (ImageView) findViewById(R.id.ivHead);
        phoneLayout = (RelativeLayout) findViewById(R.id.rlPhone);
        phoneDivider = findViewById(R.id.viewPhone);
        mUser.bindPhoneInput(mPhone);
    }

    /**
     * Stored only; the name change listener reads it.
     */
    public void setUserType(String type) {
        userType = type;
    }

    /**
     * Returns the raw text including spaces; validateInput and saveDraft strip spaces themselves.
     */
    public String getPhone() {
        return mPhone.getText().toString();
    }

    public String getName() {
        return mUser.getName();
    }

    public String getSex() {
        return mUser.getSex();
    }

    public String getAge() {
        return mUser.getAge();
    }

    public String getDes() {
        return mDescribe.getText().toString();
    }

    public String getRes() {
        return mResult.getText().toString();
    }


    /**
     * Scrolls to the height of llInfo to bring the diagnosis into view. setSrollView must have
     * been called before this runnable is posted.
     */
    private Runnable scrollToResult = new Runnable() {
        @Override
        public void run() {
            scrollView.smoothScrollTo(0, llInfo.getHeight());
        }
    };

    /**
     * Same as scrollToResult, but uses the height of llInfoSub to reach the description.
     */
    private Runnable scrollToDescribe = new Runnable() {
        @Override
        public void run() {
            scrollView.smoothScrollTo(0, llInfoSub.getHeight());
        }
    };


    /**
     * The handler and lists are created first because initPopup adds to diseaseNames and the
     * watchers post to the handler.
     */
    private void initListeners() {
        handler = new Handler();
        diseaseNames = new ArrayList<>();
        patientRecords = new ArrayList<>();

        initPopup();
        initRecordList();
        mUser.setTvAgeClickListener(new MyUser.OnTvAgeClickListener() {
            @Override
            public void onTvAgeClick() {

            }
        });

        // Clearing the text runs the description watcher, which resets the icon through
        // highlightField.
        describeClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDescribe.setText("");
            }
        });

        resultClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mResult.setText("");
            }
        });

        // Search results come back to this view through setData.
        searchPresenter = new SearchDiseasePresenterImpl(this);

        // The clear icon shows and is clickable only while text exists. At exactly 11 characters
        // with lookups enabled, records for the phone are requested. Any other change re-enables
        // lookups, including an 11-character change while they were disabled. Example:
        // fillFromRecord clears the flag and then sets 11 digits, so this pass skips the query and
        // resets the flag, and the next edit queries normally.
        mPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivCleanPhone.setImageResource(R.mipmap.close_new);
                    ivCleanPhone.setClickable(true);
                } else {
                    ivCleanPhone.setImageResource(R.drawable.guide_point_hui_10px);
                    ivCleanPhone.setClickable(false);
                }
                if (mPhone.length() == 11 && phoneQueryEnabled)
                    recipelPresenter.loadRecipel(mPhone.getText().toString(),"999","0");
                else
                    phoneQueryEnabled = true;
            }
        });

        // Only the icon image changes on focus; clickability stays as the text watcher last set
        // it.
        mPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!TextUtils.isEmpty(mPhone.getText().toString())) {
                    ivCleanPhone.setImageResource(R.mipmap.close_new);
                } else {
                    ivCleanPhone.setImageResource(R.drawable.guide_point_hui_10px);
                }
            } else {
                ivCleanPhone.setImageResource(R.drawable.guide_point_hui_10px);
            }
        });

        // The history dropdown opens after three typed characters and is five rows of the
        // sishiwudp dimension tall.
        mPhone.setThreshold(3);
        mPhone.setDropDownHeight((int) (getResources().getDimension(R.dimen.sishiwudp) * 5));
        // Name changes have no effect here. A click chooses a prompt by
        // CompleteInfoActivity.instance.fromSource: for either of the two sources, creamSelected
        // picks the unfinished-prescription prompt and otherwise the cached-draft prompt. Only the
        // normal source also allows dialogs through DraftKeys, and any other source does nothing.
        mUser.setOnTextChangedListener(new MyUser.OnTextChangedListener() {
            @Override
            public void onTextChanged(String name) {
                if (!TextUtils.isEmpty(userType)) {
                    "1".equals(userType);
                }
            }

            @Override
            public void onClick() {
                Log.e("点击了吗", "hahhhhhh");
                if ("normal_commonfang".equals(CompleteInfoActivity.instance.fromSource)) {
                    DraftKeys.getInstance().setDialogAllowed(true);
                    if (DialogPrescription.creamSelected)
                        promptUnfinishedPrescription();
                    else
                        promptCachedDraft();
                } else if ("wechat_commonfang".equals(CompleteInfoActivity.instance.fromSource)) {
                    if (DialogPrescription.creamSelected)
                        promptUnfinishedPrescription();
                    else
                        promptCachedDraft();
                }
            }
        });

        // Done hides the soft keyboard and consumes the action; other actions return false so the
        // default handling runs.
        mDescribe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Each change posts a search 300 ms later using the text captured at that change. Blank
        // text, text with a zero byte length, or text ending in an ASCII or full-width comma
        // closes the popup. Otherwise only the last term is searched: "cold，fev" searches "fev",
        // and "cold," closes the popup.
        mResult.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {

                final String text = s.toString();

                // Points UserPrefs at the name saveDraft stored in RecipeCache.defaultValue, which
                // is the phone followed by the name.
                UserPrefs.prefsName = RecipeCache.defaultValue;

                highlightField(mResult, tvResult, resultClose);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("".equals(text) || TextHelper.getByteLength(text) < 1 || text.endsWith(",") || text.endsWith("，")) {
                            dismissPopup();
                            return;
                        }
                        String[] conditionArray = text.split(",|，");

                        searchPresenter.loadSearchDisease(conditionArray[conditionArray.length - 1]);
                    }
                }, 300);
            }
        });

        // On focus the icon is updated, the view scrolls to the description after 500 ms, and the
        // label is highlighted. On blur the icon is greyed.
        mDescribe.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mDescribe.getText().toString())) {
                        describeClose.setImageResource(R.mipmap.close_new);
                    } else {
                        describeClose.setImageResource(R.drawable.guide_point_hui_10px);
                    }
                    handler.postDelayed(scrollToDescribe, 500);
                    MyPatientInfo.this.highlightField(mDescribe, tvDescribe, describeClose);
                } else {
                    describeClose.setImageResource(R.drawable.guide_point_hui_10px);
                }
            }
        });

        // Mirrors the description listener but scrolls after 200 ms.
        mResult.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mResult.getText().toString())) {
                        resultClose.setImageResource(R.mipmap.close_new);
                    } else {
                        resultClose.setImageResource(R.drawable.guide_point_hui_10px);
                    }
                    handler.postDelayed(scrollToResult, 200);
                    MyPatientInfo.this.highlightField(mResult, tvResult, resultClose);
                } else {
                    resultClose.setImageResource(R.drawable.guide_point_hui_10px);
                }
            }
        });

        mDescribe.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                MyPatientInfo.this.highlightField(mDescribe, tvDescribe, describeClose);

            }
        });

        // Setting empty text runs the phone watcher, which greys and disables this icon and
        // re-enables lookups.
        ivCleanPhone.setOnClickListener(v -> mPhone.setText(""));
    }

    /**
     * With both text and focus, the label takes the title colour and the icon becomes the close
     * image. Otherwise only the icon reverts, so an error colour set by validateInput stays until
     * the field is focused with text.
     */
    public void highlightField(EditText field, TextView label, ImageView icon) {
        if (!TextUtils.isEmpty(field.getText().toString()) && field.hasFocus()) {
            label.setTextColor(getResources().getColor(R.color.tv_title));
            icon.setImageResource(R.mipmap.close_new);
        } else {
            icon.setImageResource(R.drawable.guide_point_hui_10px);
        }
    }

    /**
     * Set when a draft prompt is cancelled; any prompt within 500 ms of that returns early.
     */
    long lastPromptTime = 0;

    /**
     * Static, so it is shared by every instance. It is false while a draft prompt is open or after
     * one is cancelled, and true after one is confirmed.
     */
    public static boolean cacheEnabled = true;

    /**
     * Looks up a stored draft keyed by phone followed by name, and offers it only if the draft has
     * a phone. Confirming clears the form when RecipeCache's decoction list is empty, then clears
     * RecipeCache and UserPrefs. Cancelling records the time and posts the draft as a sticky
     * EventBus event, so a subscriber that registers later still receives it.
     */
    public void promptCachedDraft() {
        Log.e("你走的是哪个", "11111aadsadas");
        if (System.currentTimeMillis() - lastPromptTime <= 500 || suppressPrompt) {
            return;
        }
        final String phone = mPhone.getText().toString();

        // Example: phone 13000000000 and name Lin give the key "13000000000Lin".
        final PatientInfo2 patientInfo = App.getDaoSession().getPatientInfoDao().queryBuilder().where(PatientInfoDao.Properties.PatientName.eq(phone + mUser.getName())).unique();
        if (patientInfo != null && !TextUtils.isEmpty(patientInfo.getPhone())) {
            cacheEnabled = false;

            final String info = patientInfo.getPatientRealName() + "患者有一个草稿建议方未完成，是否继续？";
            ConfirmDialog.show(context, info, "取消", "保存", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context))) {
                        mUser.setAges("");
                        mUser.setAge("");
                        mUser.setName("");
                        mUser.setSex("");
                        mPhone.setText("");
                        mResult.setText("");
                        mDescribe.setText("");
                        mUser.setAgsText("男");
                    }
                    RecipeCache.clearAll(context);
                    cacheEnabled = true;
                    UserPrefs.clearPrefs(context);
                }

                @Override
                public void onCancel() {
                    cacheEnabled = false;
                    lastPromptTime = System.currentTimeMillis();
                    Log.e("缓存", "更新缓存00000000");
                    EventBus.getDefault().postSticky(patientInfo);
                }
            });
        }
    }

    /**
     * Uses the same lookup and throttle as promptCachedDraft, but accepts only drafts whose typeId
     * is one of the four listed values. Confirming clears only RecipeCache and leaves the form and
     * UserPrefs as they are.
     */
    public void promptUnfinishedPrescription() {
        Log.e("你走的是哪个", "aadsadas");
        if (System.currentTimeMillis() - lastPromptTime <= 500 || suppressPrompt) {
            return;
        }
        final String phone = mPhone.getText().toString();

        final PatientInfo2 patientInfo = App.getDaoSession().getPatientInfoDao().queryBuilder().where(PatientInfoDao.Properties.PatientName.eq(phone + mUser.getName())).unique();
        if (patientInfo != null && !TextUtils.isEmpty(patientInfo.getPhone()) && ("31".equals(patientInfo.getTypeId()) || "32".equals(patientInfo.getTypeId()) || "33".equals(patientInfo.getTypeId()) || "31,32,33".equals(patientInfo.getTypeId()))) {
            cacheEnabled = false;

            final String info = patientInfo.getPatientRealName() + "患者有一个草稿建议方未完成，是否继续？";
            ConfirmDialog.show(context, info, "取消", "保存", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    RecipeCache.clearAll(context);
                    cacheEnabled = true;
                }

                @Override
                public void onCancel() {
                    cacheEnabled = false;
                    lastPromptTime = System.currentTimeMillis();
                    Log.e("缓存", "更新缓存00000000");
                    EventBus.getDefault().postSticky(patientInfo);
                }
            });
        }
    }

    /**
     * Null is ignored. Lookups are disabled before the phone is set, so filling the form from a
     * record does not query again. An age of "0" is shown as empty.
     */
    public void fillFromRecord(ListRecipelData data) {
        if (data != null) {
            phoneQueryEnabled = false;
            if (!TextUtils.isEmpty(data.getPhone()) && data.getPhone().equals(PLACEHOLDER_PHONE)) {
                mPhone.setText(PLACEHOLDER_PHONE);
            } else {
                mPhone.setText(data.getPhone());
            }
            mUser.setName(data.getRealname());
            mUser.setSex(data.getGender());
            if ("0".equals(data.getAge())) {
                mUser.setAge("");
            } else {
                mUser.setAge(data.getAge());
            }
            mDescribe.requestFocus();
        }
    }

    /**
     * Eleven characters long and not starting with 0, so it passes validateInput's phone checks
     * when a locked phone stands in for the real one.
     */
    public static final String PLACEHOLDER_PHONE = "99999999999";

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Static, so the listener from the last setOnConfirmListenter call applies to all instances.
     */
    public static OnConfirmListener confirmListener;

    public void setOnConfirmListenter(OnConfirmListener listener) {
        confirmListener = listener;
    }


    /**
     * The adapter is built only on the first call, while resultPopup is rebuilt each time. The
     * Activity cast needs the context to be an Activity.
     */
    public void initRecordList() {
        recordList = new ArrayList<>();
        if (recordAdapter == null)
            recordAdapter = new RecipelSelectAdapter(context, recordList);
        resultPopup = new RollerDialog((Activity) context, recordAdapter);
        resultPopup.build();
        resultPopup.setItemListener(new RollerDialog.ItemClickListener() {
            @Override
            public void onItemClick2(int position) {
                resultPopup.dismiss();
                ListRecipelData data = recordList.get(position);
                mUser.setName(data.getRealname());
                mUser.setSex(data.getGender());
                mUser.setAge(data.getAge());
                mDescribe.requestFocus();
            }
        });
    }

    private void initPhoneHistory() {

        phoneContacts = new ArrayList<>();

        // UserPrefs.prefsName is shared static state, and the diagnosis watcher points it
        // elsewhere, so it is reset before reading.
        UserPrefs.prefsName = TREAT_HISTORY_KEY;

        // Stored history is a list of numbers, each ending in ";". It is read newest-last, so the
        // loop reverses it to show the newest first. An empty string yields one empty entry, which
        // is skipped.
        final String histories = (String) UserPrefs.getValue(context, TREAT_HISTORY_KEY, "");
        String[] details = histories.split(";");
        if (details == null || details.length == 0) {
            return;
        }
        for (int i = details.length - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(details[i])) continue;
            PhoneContact phones = new PhoneContact(details[i]);
            phoneContacts.add(phones);
        }
        phoneAdapter = new PhoneContactListAdapter(phoneContacts, context);
        mPhone.setAdapter(phoneAdapter);
        // The position indexes the adapter's current contacts. Putting 11 digits into the field
        // lets the phone watcher start a lookup.
        mPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String phone = phoneAdapter.getContacts().get(position).getPhone();
                mPhone.setText(phone);
                mPhone.setSelection(phone.length());
            }
        });
    }

    /**
     * Moves the current phone to the end of the history by removing its earlier "phone;" entry and
     * then appending it. initPhoneHistory reads the list in reverse, so this phone is listed
     * first. Example: "A;B;" with phone A becomes "B;A;". replaceAll takes the phone as a regex,
     * and digits match literally.
     */
    private void saveTreatHistory() {

        UserPrefs.prefsName = TREAT_HISTORY_KEY;


        String histories = (String) UserPrefs.getValue(context, TREAT_HISTORY_KEY, "");
        if (histories.contains(mPhone.getText().toString() + ";")) {
            histories = histories.replaceAll(mPhone.getText().toString() + ";", "");
        }
        StringBuilder buffer = new StringBuilder(histories);
        buffer.append(mPhone.getText().toString() + ";");

        UserPrefs.putValue(context, TREAT_HISTORY_KEY, buffer);
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and scrolls to the
     * top. Success records the phone in history. A locked phone swaps in the placeholder. The
     * phone must be exactly 11 characters and must not start with 0. The age must be non-empty,
     * not "0" and at most 150: "150" passes and "151" fails.
     */
    public boolean validateInput() {
        Pattern pattern1 = Pattern.compile("^[a-zA-Z\u4e00-\u9fa5]+$");
        boolean matches = pattern1.matcher(mUser.getName()).matches();

        String phone = mPhone.getText().toString().trim().replaceAll(" ", "");
        if (!TextUtils.isEmpty(fixedPhone))
            phone = PLACEHOLDER_PHONE;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(context, "请输入手机号码");
            scrollToTop();
            return false;
        } else if (phone.startsWith("0") || phone.length() < 11 || phone.length() > 11) {
            ToastUtils.showShort(context, "请填写正确的手机号");
            scrollToTop();
            return false;
        } else if (TextUtils.isEmpty(mUser.getName())) {
            ToastUtils.showShort(context, "请填写患者姓名  ");
            scrollToTop();
            return false;
        } else if (TextUtils.isEmpty(mUser.getSex())) {
            ToastUtils.showShort(context, "请选择患者性别");
            scrollToTop();
            return false;
        } else if (TextUtils.isEmpty(mUser.getAge()) || "0".equals(mUser.getAge())) {
            ToastUtils.showShort(context, "请填患者年龄");
            scrollToTop();
            return false;
        } else if (Float.parseFloat(mUser.getAge()) > 150) {
            ToastUtils.showShort(context, "请输入正确的年龄");
            scrollToTop();
            return false;
        } else if (TextUtils.isEmpty(mDescribe.getText().toString())) {
            // Only the description and diagnosis failures also turn their label to the error
            // colour; highlightField restores it.
            tvDescribe.setTextColor(this.getResources().getColor(R.color.tv_error));
            ToastUtils.showShort(context, "请填写病症简述");
            scrollToTop();
            return false;
        } else if (TextUtils.isEmpty(mResult.getText().toString())) {
            tvResult.setTextColor(this.getResources().getColor(R.color.tv_error));
            ToastUtils.showShort(context, "请填写诊断建议");
            scrollToTop();
            return false;
        }

        saveTreatHistory();
        return true;
    }


    /**
     * Does nothing until setSrollView has supplied the scroll view.
     */
    public void scrollToTop() {
        if (scrollView == null) return;
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Refills the form from RecipeCache with lookups disabled, so the cached phone does not start
     * a query. The wechat_commonfang source shows the placeholder instead of the cached phone.
     */
    public void setTreatmentInfo(String treatment) {
        phoneQueryEnabled = false;
        if (!TextUtils.isEmpty(treatment) && treatment.equals("wechat_commonfang")) {
            mPhone.setText(PLACEHOLDER_PHONE);
            mUser.setName(RecipeCache.getNickname(context));
            mUser.setSex(RecipeCache.getSex(context));
            mUser.setAge(RecipeCache.getAge(context));
            mDescribe.setText(RecipeCache.getDes(context));
            mResult.setText(RecipeCache.getResult(context));
            mUser.requestFocus();
            mUser.clearFocus();
        } else {
            mPhone.setText(RecipeCache.getPhone(context));
            mUser.setName(RecipeCache.getNickname(context));
            mUser.setSex(RecipeCache.getSex(context));
            mUser.setAge(RecipeCache.getAge(context));
            mDescribe.setText(RecipeCache.getDes(context));
            mResult.setText(RecipeCache.getResult(context));
            mUser.requestFocus();
            mUser.clearFocus();
        }
    }

    public void setSrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }


    /**
     * Copies the form to RecipeCache preferences, to CompleteInfoActivity.lastDraft, and to
     * CacheManager under keys built from phone plus name. CacheManager is written only when both
     * phone and name are non-empty, under the WeChat keys when the phone is locked and the normal
     * keys otherwise.
     */
    public void saveDraft() {
        String phone = mPhone.getText().toString().trim();
        String name = mUser.getName().toString().trim();
        RecipeCache.getIsDecoctionList(getContext());
        Log.e("huancun", "99999999huanc=ASDASDADADAD");
        // The diagnosis watcher later uses this phone-plus-name string as the UserPrefs name.
        RecipeCache.defaultValue = phone + name;
        RecipeCache.setAge(context, mUser.getAge());
        RecipeCache.setSex(context, mUser.getSex());
        RecipeCache.setNickname(context, mUser.getName());
        CompleteInfoActivity.lastDraft.setPatientRealName(mUser.getName());
        CompleteInfoActivity.lastDraft.setAge(mUser.getAge());
        CompleteInfoActivity.lastDraft.setSex(mUser.getSex());
        CompleteInfoActivity.lastDraft.setYears(mUser.getYear());
        // A locked phone or a typed placeholder stores the placeholder; for example, name Lin
        // gives the patient name "99999999999Lin".
        if (!TextUtils.isEmpty(fixedPhone) || phone.equals(PLACEHOLDER_PHONE)) {
            RecipeCache.setPhone(context, PLACEHOLDER_PHONE);
            CompleteInfoActivity.lastDraft.setPatientName(PLACEHOLDER_PHONE + name);
            CompleteInfoActivity.lastDraft.setPhone(PLACEHOLDER_PHONE);
        } else {
            RecipeCache.setPhone(context, phone.replaceAll(" ", ""));
            CompleteInfoActivity.lastDraft.setPatientName(phone + name);
            CompleteInfoActivity.lastDraft.setPhone(mPhone.getText().toString());
        }
        String describe = mDescribe.getText().toString();
        String result = mResult.getText().toString();
        CompleteInfoActivity.lastDraft.setDescribe(describe);
        CompleteInfoActivity.lastDraft.setResult(result);
        RecipeCache.setDes(context, mDescribe.getText().toString());
        RecipeCache.setResult(context, mResult.getText().toString());

        if (!TextUtils.isEmpty(fixedPhone)) {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                CacheManager.getInstance(context).put(DraftKeys.FILE_WECHAT_KEY, phone + name);
                CacheManager.getInstance(context).put(DraftKeys.WECHAT_PHONE_KEY, phone);
                CacheManager.getInstance(context).put(DraftKeys.WECHAT_NICKNAME_KEY, name);
            }
        } else {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                CacheManager.getInstance(context).put(DraftKeys.FILE_NAME_KEY, phone + name);
                CacheManager.getInstance(context).put(DraftKeys.PHONE_KEY, phone);
                CacheManager.getInstance(context).put(DraftKeys.NICKNAME_KEY, name);
            }
        }
    }

    /**
     * Safe to call before a search has returned; the popup exists after initPopup.
     */
    public void dismissPopup() {
        if (suggestPopup != null) suggestPopup.dismiss();
    }

    /**
     * Shows suggestions only when data arrived and the diagnosis still has text, since it may have
     * been cleared while the delayed search ran. The popup is placed 20 dp in from the field's
     * edge.
     */
    @Override
    public void setData(SearchDisease disease) {
        if (disease.getData() != null) {
            if (!TextUtils.isEmpty(mResult.getText().toString())) {
                diseaseNames.clear();
                diseaseNames.addAll(disease.getData());
                resultAdapter.notifyDataSetChanged();
                suggestPopup.showAt(mResult, DensityUtils.dpToPx(20, context), 0);
            } else {
                dismissPopup();
            }
        } else {
            dismissPopup();
        }
    }

    /**
     * A click replaces the last comma-separated term with the chosen name, rejoins the terms with
     * ASCII commas plus a trailing comma, and puts the cursor at the end. Example: "cold，fev"
     * becomes "cold,fever,". Because the new text ends with a comma, the delayed search closes the
     * popup.
     */
    private void initPopup() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_content_layout, null);

        popupListView = (ListView) view.findViewById(R.id.listView);
        popupListView.setDivider(null);
        diseaseNames.add("j");
        resultAdapter = new PopupItemAdapter(context, diseaseNames);
        resultAdapter.setListener(new PopupItemAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String result = mResult.getText().toString();
                if (result.contains(",") || result.contains("，")) {
                    String[] results = result.split(",|，");
                    results[results.length - 1] = diseaseNames.get(position);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < results.length; i++) {
                        buffer.append(results[i] + ",");
                    }
                    mResult.setText(buffer.toString());
                } else {
                    mResult.setText(diseaseNames.get(position) + ",");
                }
                mResult.setSelection(mResult.getText().toString().length());
                suggestPopup.dismiss();
            }
        });
        popupListView.setAdapter(resultAdapter);
        // The width is the screen minus 40 dp, which matches the 20 dp offset used in setData; the
        // height is a third of the screen.
        suggestPopup = new AgePopup.Builder(context)
                .setContentView(view)
                .setAnimationStyle(1)
                .setFocusable(true)
                .setSize(ScreenUtils2.getScreenWidth() - DensityUtils.dpToPx(40, context), ScreenUtils2.getScreenHeight() / 3)
                .build();

    }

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
    public void tokenError(Base token) {

    }

    @Override
    public void isUpdate(Base base) {

    }

    /**
     * Keeps the real phone, disables the lookup before setting the placeholder, gives the real
     * phone to mUser, and hides the phone row and its divider.
     */
    public void lockPhone(String phone) {
        fixedPhone = phone;
        phoneQueryEnabled = false;
        mPhone.setText(PLACEHOLDER_PHONE);
        mUser.setFixedPhone(phone);
        phoneLayout.setVisibility(View.GONE);
        phoneDivider.setVisibility(View.GONE);
    }

    /**
     * Visibility depends on nickname, while the text shown is nick; the image URL is App.uploadUrl
     * followed by pic.
     */
    public void showHint(String nickname, String nick, String pic) {
        if (!TextUtils.isEmpty(nickname)) {
            hintLayout.setVisibility(View.VISIBLE);
            nickText.setText(nick);
            ImageLoader.display(App.uploadUrl + pic, headImage);
        } else {
            hintLayout.setVisibility(GONE);
        }
    }
}
