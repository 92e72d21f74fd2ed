/*
 * Shows a saved seasonal paste prescription for review. The doctor picks one of three packaging
 * types and a reminder period, and the screen asks the server for a price, then either fills the
 * fee panel or opens PreviewActivity. RecipeCache carries all state: onCreate reads the herb list,
 * medicine type and earlier choices from it, saveSettings writes the current choices back, and
 * requestPrice sends the cached values to the presenter. applyPriceAlert stores the reply in the
 * cache before the fee views read it. The herb list sits in a container whose height animates
 * between two heights passed in the Intent.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.MedicineType;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.MedicineTypeContract;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.ReloadCallback;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.MedicineTypePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.activites.OnlyWebviewActivity;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.MedicineTypeView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyToggleView;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view for three presenters: PrescriptionPresenterImpl for pricing,
 * MedicineTypePresenter for fee and supplier info, and HistoryDataPresenter, whose TMHistoryData
 * callback here does nothing.
 */
public class GaofangActivity extends PrescriptSwipeBackActivity implements View.OnClickListener, ReloadCallback, DataView, MedicineTypeView, TMHistoryDataView {

    public static final String PREVIEW = "preview";
    public static final String PACKAGE_LIQUID_SMALL = "流浸膏小包装";
    public static final String PACKAGE_SLICE_SMALL = "干切片小包装";
    public static final String PACKAGE_PASTE_CAN = "膏体罐装";

    /**
     * Holds one inflated row per pair of herbs; its height starts at minHeight and toggleExpand
     * animates it up to maxHeight and back.
     */
    @Bind(R.id.container)
    LinearLayout mContainer;

    @Bind(R.id.tvTotle)
    TextView tvTotle;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.yaofei)
    TextView yaofei;
    @Bind(R.id.suppliers)
    TextView suppliers;

    @Bind(R.id.tvTimeRe)
    TextView tvTimeRe;
    /**
     * Reminder switch; when on, tvTimeRe shows a day count that saveSettings caches as the time,
     * and when off the cached time becomes "0".
     */
    @Bind(R.id.myToggle)
    MyToggleView myToggle;

    //包装方式
    @Bind(R.id.cb_liujin)
    CheckBox cb_liujin;
    @Bind(R.id.cb_ganqie)
    CheckBox cb_ganqie;
    @Bind(R.id.cb_gaoti)
    CheckBox cb_gaoti;

    /**
     * Free text whose trimmed value is cached as "others" by saveSettings and sent with each price
     * request.
     */
    @Bind(R.id.result)
    TextView mResult;

    //金额相关
    @Bind(R.id.ll_money)
    LinearLayout ll_money;
    @Bind(R.id.money_recipe) //药费
    TextView money_recipe;
    @Bind(R.id.money_fuliao) //辅料费
    TextView money_fuliao;
    @Bind(R.id.rl_fuliao)
    RelativeLayout rl_fuliao;
    @Bind(R.id.money_doctor)
    TextView money_doctor;
    @Bind(R.id.rl_zhizuo)
    RelativeLayout rl_zhizuo;
    @Bind(R.id.money_zhizuo) //制作费
    TextView money_zhizuo;
    @Bind(R.id.money_delivery) //邮费
    TextView money_delivery;
    @Bind(R.id.rl_notes_deduction)
    RelativeLayout rl_notes_deduction;
    @Bind(R.id.notes_deduction)
    TextView notes_deduction;
    @Bind(R.id.money_all) //全部费用
    TextView money_all;

    @Bind(R.id.preview)
    Button preview;
    @Bind(R.id.submit)
    Button submit;

    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_back_chat)
    TextView tv_back_chat;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_expand)
    ImageView iv_expand;
    @Bind(R.id.ll_expand)
    LinearLayout ll_expand;
    @Bind(R.id.tv_expand)
    TextView tv_expand;

    @Bind(R.id.tv_space)
    TextView tv_space;

    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.tv_change)
    TextView tv_change;

    /**
     * Copy of the latest medicine type list, refilled in place on each showMedicineType call.
     */
    private List<MedicineType.Data> medicineData;

    private PrescriptionPresenter alertPresenter;
    private PrescriptionPresenter2 orderPresenter;
    private String orderType;
    private String orderExtra;
    private MedicineTypeContract recipePresenter;
    private int currentIndex = -1;
    private String medicineType = "";
    private String from;

    private SupplierLinkBuilder supplierSelector;
    private Context context;
    private List<MedicineType.Data.List_suppliers> suppliersList;

    /**
     * Set only by tryPreview and cleared whenever a packaging box is checked; applyPriceAlert
     * reads it to choose between opening the preview and refreshing the fee panel.
     */
    private boolean previewRequested = false;//是否需要出预览

    /**
     * Both heights come from the Intent extras "maxHeight" and "minHeight" and stay 0 when those
     * extras are missing.
     */
    private int maxHeight;// 有几味药的高度
    private int minHeight;//收起时的高度
    private int medicineNum = 0; //药味数
    private Handler handler;

    private float scrollFraction;
    /**
     * Flipped as soon as an animation starts, so during the animation it already holds the target
     * state.
     */
    private boolean expanded = false;
    private View previewItem;
    /**
     * True between onAnimationStart and onAnimationEnd of the height animation; toggleExpand
     * returns early while it is set.
     */
    private boolean animating = false; // 防止狂点


    /**
     * Receives the DataView callback and casts it to Prescriptions; an object of any other type
     * throws ClassCastException here.
     */
    @Override
    public void setData(Object data) {
        showPrescriptions((Prescriptions) data);
    }

    public void showPrescriptions(Prescriptions prescriptions) {

    }

    /**
     * Order matters: views are bound first, listeners are attached in initEvent, and only then
     * does loadLocalData restore the checkboxes, so the restored box fires its listener and
     * updates the fee panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicine_gaofang);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        tv_title.setText("四季膏方");
        context = this;
        supplierSelector = new SupplierLinkBuilder();
        handler = new Handler();
        medicineData = new ArrayList<>();

        // A null cached type becomes "" so later string checks on this field do not meet null.
        medicineType = RecipeCache.getType4(this) == null ? "" : RecipeCache.getType4(this);
        // Unboxing a missing extra throws NullPointerException, which this catch swallows, leaving
        // the height fields at 0.
        try {
            if (getIntent().getExtras() != null) {
                maxHeight = (Integer) getIntent().getExtras().get("maxHeight");
                minHeight = (Integer) getIntent().getExtras().get("minHeight");
            }
        } catch (Exception e) {

        }
        from = getIntent().getStringExtra("from");
        medicineNum = (Integer) getIntent().getExtras().get("medicine_num");
        // Herbs are laid out two per row, so four or fewer take at most two rows; then the expand
        // control is hidden and a spacer takes its place.
        if (medicineNum <= 4) {
            ll_expand.setVisibility(View.GONE);
            tv_space.setVisibility(View.VISIBLE);
        } else {
            ll_expand.setVisibility(View.VISIBLE);
            tv_space.setVisibility(View.GONE);
        }
        // Starts the list collapsed at minHeight; toggleExpand later changes this same
        // LayoutParams height.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        params1.height = minHeight;
        mContainer.setLayoutParams(params1);
        initEvent();
        loadLocalData();
    }

    /**
     * Wires every listener. The three packaging checkboxes behave as a single choice, and each
     * check caches its code ("31", "32" or "33") and asks for a new price.
     */
    @Override
    protected void initEvent() {
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDaysDialog(tvTimeRe);
            }
        });
        // When opened from a chat screen, the back-to-chat link is shown and the activity is
        // registered so finishChatActivities can close it.
        if ("chat_gaofang".equals(from) || "chat_commonfang".equals(from)) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);
        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }
        tv_back_chat.setOnClickListener(this);
        alertPresenter = new PrescriptionPresenterImpl(this);
        ll_expand.setOnClickListener(this);
        orderPresenter = new HistoryDataPresenter(this);
        cb_liujin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Inside a CompoundButton listener, setChecked on the same button changes its
                    // state without notifying again, so clearCheckboxes silently unchecks this box
                    // and notifies only the others, and the next line silently re-checks it:
                    // exactly one box ends up checked, with no recursion.
                    clearCheckboxes();
                    buttonView.setChecked(true);
                    // Runs after re-checking because the other boxes' unchecked branch may have
                    // run while this box was briefly off; these lines leave the tip hidden and the
                    // fee panel shown.
                    tv_tip.setVisibility(View.GONE);
                    ll_money.setVisibility(View.VISIBLE);
                    // A new packaging choice is a plain price refresh, so the reply updates the
                    // fee panel instead of opening the preview.
                    previewRequested = false;
                    RecipeCache.setIsDecoctionList(context, "31");
                    requestPrice();
                } else {
                    // The tip replaces the fee panel only when no box is left checked, e.g. when
                    // the doctor unchecks the selected box by hand.
                    if (!cb_liujin.isChecked() && !cb_gaoti.isChecked() && !cb_ganqie.isChecked()) {
                        tv_tip.setVisibility(View.VISIBLE);
                        ll_money.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Same single-choice handling as the first box, caching "32".
        cb_ganqie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clearCheckboxes();
                    buttonView.setChecked(true);
                    tv_tip.setVisibility(View.GONE);
                    ll_money.setVisibility(View.VISIBLE);
                    previewRequested = false;
                    RecipeCache.setIsDecoctionList(context, "32");
                    requestPrice();
                } else {
                    if (!cb_liujin.isChecked() && !cb_gaoti.isChecked() && !cb_ganqie.isChecked()) {
                        tv_tip.setVisibility(View.VISIBLE);
                        ll_money.setVisibility(View.GONE);
                    }
                }

            }
        });
        // Same single-choice handling, caching "33".
        cb_gaoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clearCheckboxes();
                    buttonView.setChecked(true);
                    tv_tip.setVisibility(View.GONE);
                    ll_money.setVisibility(View.VISIBLE);
                    previewRequested = false;
                    RecipeCache.setIsDecoctionList(context, "33");
                    requestPrice();
                } else {
                    if (!cb_liujin.isChecked() && !cb_gaoti.isChecked() && !cb_ganqie.isChecked()) {
                        tv_tip.setVisibility(View.VISIBLE);
                        ll_money.setVisibility(View.GONE);
                    }
                }
            }
        });
        preview.setOnClickListener(this);
        submit.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        // On switching on, the cached day count is shown; an empty cache or "0" (the value cached
        // for off) falls back to "30天".
        myToggle.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (isOpen) {
                    if (!TextUtils.isEmpty(RecipeCache.getTime(context))) {
                        if ("0".equals(RecipeCache.getTime(context))) {
                            setDaysText(tvTimeRe, "30天");
                        } else {
                            setDaysText(tvTimeRe, RecipeCache.getTime(context) + "天");
                        }
                    } else {
                        setDaysText(tvTimeRe, "30天");
                    }
                } else {
                    tvTimeRe.setText("已关闭");
                }
            }
        });
        // Repeats the state-change logic on a tap, reading the state the toggle reports after that
        // tap.
        myToggle.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View view) {
                if (myToggle.isChecked()) {
                    if (!TextUtils.isEmpty(RecipeCache.getTime(context))) {
                        if ("0".equals(RecipeCache.getTime(context))) {
                            setDaysText(tvTimeRe, "30天");
                        } else {
                            setDaysText(tvTimeRe, RecipeCache.getTime(context) + "天");
                        }
                    } else {
                        setDaysText(tvTimeRe, "30天");
                    }
                } else {
                    tvTimeRe.setText("已关闭");
                }
            }
        });
    }

    /**
     * Asks for a day count in a dialog; the typed number reaches tvTimeRe only on OK, and
     * saveSettings caches it later.
     */
    private void showDaysDialog(final TextView tvTimeRe) {
        View view = this.getLayoutInflater().inflate(R.layout.dialog_time_re, null);
        final EditText et_input = (EditText) view.findViewById(R.id.et_input);
        final TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        final TextView tv_max_days = (TextView) view.findViewById(R.id.tv_max_days);
        tv_max_days.setText("最多999天");
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setView(view);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An entry over 999 makes the limit hint visible and red while the doctor is still
                // typing.
                if (!TextUtils.isEmpty(s.toString().trim()) && Integer.parseInt(s.toString().trim()) > 999) {
                    tv_max_days.setVisibility(View.VISIBLE);
                    tv_max_days.setTextColor(Color.parseColor("#d32929"));
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String days = et_input.getText().toString().trim();
                // Any leading zero is refused with a toast and the dialog stays open, so "0" and
                // "007" are both rejected.
                if (days.startsWith("0") || days.equals("0")) {
                    ToastUtils.showShort(context, "服用天数最少为1天");
                    return;
                }
                // Only values 1 to 999 update the text, e.g. "45" becomes "45天"; empty input or
                // 1000 and above close the dialog with the text unchanged.
                if (!TextUtils.isEmpty(days) && Integer.parseInt(days) < 1000) {
                    setDaysText(tvTimeRe, days + "天");
                }
                dialog.dismiss();
            }
        });
        // Makes the dialog window's own background transparent so only the inflated layout's
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showKeyboard(et_input);
    }

    /**
     * Requests the soft keyboard after a 500 ms delay from a Timer thread, giving the dialog time
     * to appear first.
     */
    private void showKeyboard(final EditText et_input) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et_input.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_input, 0);
                timer.cancel();
            }
        }, 500);
    }


    /**
     * Unchecking each box fires its listener, except for a box whose own listener is running at
     * that moment.
     */
    public void clearCheckboxes() {
        cb_liujin.setChecked(false);
        cb_ganqie.setChecked(false);
        cb_gaoti.setChecked(false);
    }


    /**
     * Restores the screen from the cache in turn: herb rows, medicine type request, day count,
     * packaging box, other text and toggle, then a price request.
     */
    private void loadLocalData() {
        String json = RecipeCache.getContent(this);
        // The cached content is a JSON array of Prescription entries; it is parsed here for the
        // rows and also passed raw to the presenter below.
        showPrescriptionItems(new Gson().fromJson(RecipeCache.getContent(this), new TypeToken<ArrayList<Prescription>>() {
        }.getType()));
        recipePresenter = new MedicineTypePresenter(this);
        recipePresenter.loadMedicineType(json);
        String days = RecipeCache.getTime(this);
        if (!TextUtils.isEmpty(days)) {
            setDaysText(tvTimeRe, days + "天");
        }
        // Checking the saved box fires its listener, which shows the fee panel and requests a
        // price on its own.
        String isDecoction = RecipeCache.getIsDecoctionList(this);
        if (!TextUtils.isEmpty(isDecoction)) {
            if ("31".equals(isDecoction)) {
                cb_liujin.setChecked(true);
            } else if ("32".equals(isDecoction)) {
                cb_ganqie.setChecked(true);
            } else if ("33".equals(isDecoction)) {
                cb_gaoti.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(RecipeCache.getOthers(this))) {
            mResult.setText(RecipeCache.getOthers(this));
        }
        restoreToggle(myToggle);
        // A price is requested whether or not a packaging code was restored.
        requestPrice();
    }


    /**
     * Only the entry with type_id 3 is used: it sets the per-dose fee line and turns the supplier
     * captions into tappable links.
     */
    @Override
    public void showMedicineType(MedicineType medicineType) {
        if (medicineType.getData() != null) {
            medicineData.clear();
            medicineData.addAll(medicineType.getData());
            for (int i = 0; i < medicineData.size(); i++) {
                MedicineType.Data data = medicineData.get(i);
                if ("3".equals(String.valueOf(data.getType_id()))) {
                    yaofei.setText("药费:\t" + data.getMoney_recipe() + "/帖");
                    // LinkMovementMethod is what delivers taps to the ClickableSpans in the
                    // supplier text.
                    suppliers.setMovementMethod(LinkMovementMethod.getInstance());
                    // Kept so applyPriceAlert can pass the same list to PreviewActivity.
                    suppliersList = data.getList_suppliers();
                    suppliers.setText(supplierSelector.buildSupplierText("药品由", suppliersList, "提供", new SupplierLinkBuilder.SupplierClickListener() {
                        @Override
                        public void click(List<MedicineType.Data.List_suppliers> list, String str) {
                            // The tapped caption is matched against each supplier, and every match
                            // opens its URL in OnlyWebviewActivity with the caption as title.
                            for (int i = 0; i < list.size(); i++) {
                                if (str.equals(list.get(i).getCaption())) {
                                    Intent intent = new Intent(context, OnlyWebviewActivity.class);
                                    intent.putExtra("weburl", list.get(i).getUrl());
                                    intent.putExtra("title", list.get(i).getCaption());
                                    startActivity(intent);
                                }
                            }
                        }
                    }));

                }
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * One handler for the views registered in initEvent; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                trySubmit();
                break;
            case R.id.preview:
                tryPreview();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_back_chat:
                App.getInstance().finishChatActivities();
                break;
            case R.id.ll_expand:
                toggleExpand();
                break;
        }
    }

    /**
     * Submitting only caches the current choices once a packaging type is chosen; nothing is sent
     * from here.
     */
    public void trySubmit() {
        if (TextUtils.isEmpty(getPackageType())) {
            ToastUtils.showShort(this, "请选择包装方式");
        } else {
            saveSettings();
        }
    }

    private void tryPreview() {
        if (TextUtils.isEmpty(getPackageType())) {
            ToastUtils.showShort(this, "请选择包装方式");
        } else {
            // Set before saving and pricing, so the price reply opens PreviewActivity;
            // saveSettings runs first so the request reads the current choices.
            previewRequested = true;
            saveSettings();
            requestPrice();
        }
    }

    /**
     * Sends the cached prescription to the pricing presenter. The reply arrives in the listener:
     * success and warning both store and show the result, failure only shows a toast.
     */
    private void requestPrice() {
        // orderType always receives the cached phone; the cached uid goes in orderExtra only when
        // that phone is empty, otherwise orderExtra is "".
        if (TextUtils.isEmpty(RecipeCache.getPhone(this))) {
            orderType = RecipeCache.getPhone(this);
            orderExtra = RecipeCache.getUid(this);
        } else {
            orderType = RecipeCache.getPhone(this);
            orderExtra = "";
        }

        // Every cached argument is read at call time, so saveSettings must run first whenever the
        // latest screen choices should count.
        alertPresenter.searchMedicines(orderType, orderExtra, RecipeCache.getContent(this),
                "1",
                RecipeCache.getType4(this),
                RecipeCache.getRegistrationFee(this),
                RecipeCache.getIsDecoctionList(this),
                RecipeCache.getOthers(this),
                RecipeCache.getThisMoneyDoctor(this),
                "", null, "", null,
                "0",
                "0", null, "",
                RecipeCache.getPack(context),
                "", "",
                new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertFailure(HerbsAlert alert, String error) {
                        ToastUtils.showShort(GaofangActivity.this, error);
                    }

                    @Override
                    public void onAlertSuccess(HerbsAlert alert) {
                        applyPriceAlert(alert);
                    }

                    // A warning is handled like success: the returned prices are still applied.
                    @Override
                    public void onAlertWarning(HerbsAlert alert, String warning) {
                        applyPriceAlert(alert);
                    }
                });
    }

    /**
     * Copies every money field of the reply into RecipeCache, so updateMoneyViews and
     * PreviewActivity read the same values.
     */
    private void applyPriceAlert(HerbsAlert alert) {
        alert.getData().getMoney_total();
        RecipeCache.setMoneyAuxiliary(context, alert.getData().getMoney_auxiliary());
        RecipeCache.setMsgDelivery(context, alert.getData().getMsg_delivery());
        RecipeCache.setMoneyTotal(context, alert.getData().getMoney_total());
        RecipeCache.setMoney(context, alert.getData().getMoney());
        RecipeCache.setMoneyDoctor(context, alert.getData().getMoney_doctor());
        RecipeCache.setMoneyRecipe(context, alert.getData().getMoney_recipe());
        RecipeCache.setMoneyDeduction(context, alert.getData().getMoney_deduction());
        RecipeCache.setNotesDeduction(context, alert.getData().getNotes_deduction());
        RecipeCache.setMoneyDelivery(context, alert.getData().getMoney_delivery());
        RecipeCache.setMoneyProduce(context, alert.getData().getMoney_produce());
        // The preview gets the supplier list from the last showMedicineType call as a Serializable
        // extra, along with the from tag.
        if (previewRequested) {
            startActivity(new Intent(context, PreviewActivity.class).putExtra("from", from)
                    .putExtra("list", (Serializable) suppliersList)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            updateMoneyViews(money_recipe, money_fuliao, money_doctor, rl_zhizuo, money_zhizuo, money_delivery, rl_notes_deduction, notes_deduction, money_all);
        }
    }

    /**
     * Reads every amount back from RecipeCache rather than from the reply; a view keeps its old
     * text when its cached value is empty.
     */
    public void updateMoneyViews(TextView recipeView, TextView fuliaoView, TextView doctorView, RelativeLayout zhizuoRL, TextView zhizuoView, TextView deliveryView, RelativeLayout notesRL, TextView notesView, TextView allView) {
        if (!TextUtils.isEmpty(RecipeCache.getMoneyRecipe(this)) && !TextUtils.isEmpty(RecipeCache.getMoneyAuxiliary(this))) {
            // Shows the medicine fee without auxiliaries: cached recipe "120" and auxiliary "20"
            // show as "100.0元", since Float.toString keeps a decimal.
            recipeView.setText((Float.parseFloat(RecipeCache.getMoneyRecipe(this)) - Float.parseFloat(RecipeCache.getMoneyAuxiliary(this))) + "元");
        }
        if (!TextUtils.isEmpty(RecipeCache.getMoneyAuxiliary(this))) {
            fuliaoView.setText(RecipeCache.getMoneyAuxiliary(this) + "元");
        }
        String sMoneyDoctor = RecipeCache.getMoneyDoctor(this);
        if (!TextUtils.isEmpty(sMoneyDoctor)) {
            // Parsing changes the format, e.g. "15" shows as "15.0元".
            doctorView.setText(Float.parseFloat(sMoneyDoctor) + "元");
        }
        String sMoneyProduce = RecipeCache.getMoneyProduce(this);
        if (!TextUtils.isEmpty(sMoneyProduce)) {
            // The production fee row appears only for a positive amount; empty, "0" or negative
            // hides it.
            if (Float.parseFloat(sMoneyProduce) > 0) {
                zhizuoRL.setVisibility(View.VISIBLE);
                zhizuoView.setText(sMoneyProduce + "元");
            } else {
                zhizuoRL.setVisibility(View.GONE);
            }
        } else {
            zhizuoRL.setVisibility(View.GONE);
        }

        deliveryView.setText(RecipeCache.getMsgDelivery(context));
        // Deduction notes show only for medicine type "3"; each comma becomes a line break, and
        // empty notes show "无".
        if ("3".equals(RecipeCache.getType4(this))) {
            String notes_deduction = RecipeCache.getNotesDeduction(this).replaceAll(",", "\n");
            notesRL.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(notes_deduction)) {
                notesView.setText(notes_deduction);
            } else {
                notesView.setText("无");
            }
        } else {
            notesRL.setVisibility(View.GONE);
        }
        // The total shown comes from the cached money field, not from money_total.
        if (!TextUtils.isEmpty(RecipeCache.getMoney(this))) {
            allView.setText(Float.parseFloat(RecipeCache.getMoney(this)) + "元");
        }
    }

    /**
     * Caches the choices before leaving so the previous screen finds them.
     */
    @Override
    public void onBackPressed() {
        saveSettings();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * The back-to-chat menu appears only when the screen was opened from a chat screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!TextUtils.isEmpty(from) && (from.equals("chat_commonfang") || from.equals("chat_gaofang"))) {
            App.getInstance().addChatActivity(this);
            getMenuInflater().inflate(R.menu.menu_back_chat, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.back_chat:
                App.getInstance().finishChatActivities();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Writes the current choices to the cache: reminder days, a fixed amount of "1", the packaging
     * code and the other-notes text.
     */
    public void saveSettings() {
        if (myToggle.isChecked()) {
            // tvTimeRe holds text like "30天"; the digits TextHelper.extractDigits takes from it
            // are what get cached.
            RecipeCache.setTime(context, TextHelper.extractDigits(tvTimeRe.getText().toString().trim()));
        } else {
            // "0" is the switched-off marker that restoreToggle and the toggle listeners check.
            RecipeCache.setTime(context, "0");
        }
        RecipeCache.setAmount(this, "1");
        // Caches "" when no box is checked.
        RecipeCache.setIsDecoctionList(this, getPackageType());
        RecipeCache.setOthers(this, mResult.getText().toString().trim());
    }

    @Override
    public void setData(TMHistoryData tmHistoryData) {

    }

    /**
     * Maps the checked box to its code: liujin "31", ganqie "32", gaoti "33"; returns "" when none
     * is checked, which trySubmit and tryPreview reject with a toast.
     */
    public String getPackageType() {
        String pack = "";
        if (cb_liujin.isChecked()) pack = "31";
        else if (cb_ganqie.isChecked()) pack = "32";
        else if (cb_gaoti.isChecked()) pack = "33";
        return pack;
    }

    /**
     * Only a cached "0" turns the toggle off; any other value, including none, turns it on.
     */
    public void restoreToggle(MyToggleView toggleView) {
        if ("0".equals(RecipeCache.getTime(context))) {
            toggleView.setCurrState(false);

        } else {
            toggleView.setCurrState(true);
        }
    }

    /**
     * Colors every character except the last, which is the 天 unit: for "30天" the span covers
     * indices 0 to 2, so "30" is colored.
     */
    public void setDaysText(TextView tvTimeRe, String days) {
        SpannableString ss = new SpannableString(days);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTimeRe.setText(ss);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Lays out herbs two per row: five entries give rows (0,1), (2,3) and (4, null), and none
     * gives no row. tvTotle shows the herb count.
     */
    private void showPrescriptionItems(ArrayList<Prescription> entityList) {
        tvTotle.setText(entityList.size() + "");
        for (int i = 0; 2 * i < entityList.size(); i++) {
            if (2 * i + 1 < entityList.size()) { //够两个
                addHerbRow(entityList.get(2 * i), entityList.get(2 * i + 1));
            } else {
                addHerbRow(entityList.get(2 * i), null);
            }
        }
    }

    /**
     * Inflates one row and fills its left and right halves; a null entry leaves that half as
     * inflated.
     */
    private void addHerbRow(Prescription entity1, Prescription entity2) {
        String title1, title2;

        previewItem = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);

        if (entity1 != null) {

            TextView name1 = (TextView) previewItem.findViewById(R.id.name1);
            TextView k1 = (TextView) previewItem.findViewById(R.id.k1);
            TextView note1 = (TextView) previewItem.findViewById(R.id.note1);

            title1 = entity1.getT();
            // Names longer than five characters keep their first three and last two: a
            // seven-character name ABCDEFG shows as "ABC...FG".
            if (title1.length() > 5) {
                title1 = title1.substring(0, 3) + "..." + title1.substring(title1.length() - 2, title1.length());
            }
            name1.setText(title1 + ":");
            k1.setText(entity1.getK() + entity1.getU());
            // A non-empty note is drawn in brown, otherwise in gray.
            if (!TextUtils.isEmpty(entity1.getB())) {
                note1.setTextColor(Color.parseColor("#7C4527"));
            } else {
                note1.setTextColor(Color.parseColor("#444444"));
            }
            note1.setText(entity1.getB());

        }

        if (entity2 != null) {

            TextView name2 = (TextView) previewItem.findViewById(R.id.name2);
            TextView k2 = (TextView) previewItem.findViewById(R.id.k2);
            TextView note2 = (TextView) previewItem.findViewById(R.id.note2);
            title2 = entity2.getT();
            if (title2.length() > 5) {
                title2 = title2.substring(0, 3) + "..." + title2.substring(title2.length() - 2, title2.length());
            }

            name2.setText(title2 + ":");
            k2.setText(entity2.getK() + entity2.getU());

            if (!TextUtils.isEmpty(entity2.getB())) {
                note2.setTextColor(Color.parseColor("#7C4527"));
            } else {
                note2.setTextColor(Color.parseColor("#444444"));
            }
            note2.setText(entity2.getB());
        }

        // Rows are appended in call order below any rows already in the container.
        mContainer.addView(previewItem);
    }

    /**
     * Animates the container height between minHeight and maxHeight over 350 ms and flips expanded
     * right after start; taps during a running animation are ignored.
     */
    public void toggleExpand() {
        if (animating) {
            return;
        }
        ValueAnimator va = null;
        if (expanded) {
            va = ValueAnimator.ofInt(maxHeight, minHeight);
        } else {
            va = ValueAnimator.ofInt(minHeight, maxHeight);
        }
        va.addListener(new ExpandAnimatorListener());

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // Each frame writes the animated height into the existing LayoutParams and
                // requests a new layout.
                mContainer.getLayoutParams().height = value.intValue();
                mContainer.requestLayout();
            }
        });
        va.setDuration(350);
        va.start();
        expanded = !expanded;

        ViewPropertyAnimator.animate(iv_expand).rotation(expanded ? 180 : 0).setDuration(250).start();
    }

    /**
     * Tracks the running animation for toggleExpand and sets the label when it ends; by then
     * expanded already holds the new state, so true shows "收起" and false shows "展开".
     */
    class ExpandAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            if (expanded) {
                tv_expand.setText("收起");
            } else {
                tv_expand.setText("展开");
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Builds "药品由" + the captions joined by "、" + "代煎", with each caption underlined and
     * clickable; a tap shows the caption as a toast.
     */
    private SpannableStringBuilder buildSupplierText(final List<MedicineType.Data.List_suppliers> suppliers) {
        StringBuffer other = new StringBuffer();
        for (int i = 0; i < suppliers.size(); i++) {
            other.append(suppliers.get(i).getCaption() + "、");
        }
        // Removes the "、" left after the last caption.
        final String finalSup = other.substring(0, other.lastIndexOf("、")).toString();

        String str = "药品由";
        SpannableString spanStr = new SpannableString(str);
        SpannableStringBuilder spanClick = new SpannableStringBuilder(spanStr);
        spanClick.append(finalSup);

        final String suppliersStr[];
        suppliersStr = finalSup.split("、");
        if (suppliersStr.length > 0) {
            for (int i = 0; i < suppliersStr.length; i++) {
                final String part = suppliersStr[i];
                // A span starts at the caption's first position in the joined text plus the prefix
                // length: for captions A and B the text is "A、B", so B starts at 2 + 3 = 5.
                int start = finalSup.indexOf(part) + spanStr.length();
                spanClick.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        for (int i = 0; i < suppliers.size(); i++) {
                            if (part.equals(suppliers.get(i).getCaption())) {
                                ToastUtils.showShort(context, suppliers.get(i).getCaption());
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                    }
                }, start, start + part.length(), 0);
            }
        }
        // Appended after the spans are set, so this suffix stays plain text.
        String supplied = "代煎";
        spanClick.append(supplied);
        return spanClick;
    }

}
