/*
 * Lets the user build a prescription of medicines: rows are picked on a search screen, edited in
 * place, priced by the server, then previewed or submitted. onCreate binds the views, wires
 * listeners and presenters in initEvent, then runs restoreDraft. Adding a row through
 * onActivityResult, removing one through showDialog, or changing a count calls refreshPrice. Each
 * request reads the rows back through buildPrescriptionJson, whose view tags are the same
 * ChinesePrescription objects held in prescriptions. Price results go through applyPriceAlert into
 * RecipeCache, and previewRequested decides whether a result opens PreviewActivity or only fills
 * the price rows.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.ChinesePrescription;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.prescript.PreviewNextActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 中成药
 */

public class ChineseMecidineTypeActivity extends PrescriptSwipeBackActivity implements View.OnClickListener, DataView, TMHistoryDataView{

    /**
     * Add button. It is hidden once the container holds five rows and shown again when a deletion
     * drops the count below five.
     */
    @Bind(R.id.ll_add_medicine)
    LinearLayout ll_add_medicine;
    /**
     * Holds one inflated item_chinese_medicine row per medicine, each tagged with its
     * ChinesePrescription. Child order is the order in which rows are serialized for the server.
     */
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.ll_money)
    LinearLayout ll_money;
    @Bind(R.id.money_recipe)
    TextView money_recipe;
    @Bind(R.id.money_doctor)
    TextView money_doctor;
    @Bind(R.id.money_delivery)
    TextView money_delivery;
    @Bind(R.id.rl_notes_deduction)
    RelativeLayout rl_notes_deduction;
    @Bind(R.id.notes_deduction)
    TextView notes_deduction;
    @Bind(R.id.money_all)
    TextView money_all;
    /**
     * Shown in place of ll_money when the price request reports status -5, and hidden whenever
     * prices are applied.
     */
    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.tv_medicine_num)
    TextView tv_medicine_num;
    @Bind(R.id.preview)
    Button mPreview;
    @Bind(R.id.submit)
    Button mSubmit;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_back_chat)
    TextView tv_back_chat;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.tv_back)
    TextView tv_back;

    /**
     * Free-text remarks. They are saved to RecipeCache as "others" on back, on submit and on each
     * applied price, and restored by restoreDraft.
     */
    @Bind(R.id.result)
    EditText mResult;

    public static final String EMPTY_VALUE = "";
    public static final String ZERO_VALUE = "0";
    public static final String ONE_VALUE = "1";

    /**
     * Holds the same objects that are set as row tags, so edits made through a tag are visible
     * here. It is used to reject duplicate picks and is kept in step on add and delete.
     */
    private List<ChinesePrescription> prescriptions;//存放记录
    /**
     * userId and sessionKey are set by refreshPrice and reused unchanged by requestPreview.
     */
    private String fromSource, userId, sessionKey;//来源 userid sessionKey
    private SpannableString medicineCountText;
    private PrescriptionPresenter previewPresenter;
    private PrescriptionPresenter2 submitPresenter;
    private Context context;

    public static final String PRESCRIPTION_TYPE = "18";
    public static final String DOCTOR_TYPE = "18";
    /**
     * Set true only by the preview callbacks and reset by every refreshPrice. applyPriceAlert
     * reads it to choose between opening the preview screen and showing prices.
     */
    private boolean previewRequested=false;
    /**
     * Kept equal to the row count: addMedicineItem increments it and the delete dialog decrements
     * it. updateMedicineCount displays it.
     */
    private int medicineCount = 0;
    /**
     * Character limit for each row's et_brief text, enforced by the TextWatcher in
     * addMedicineItem.
     */
    int maxNameLength = 40;
    /**
     * Becomes true before the first row is added from the search screen. From then on every new
     * row takes focus and opens the keyboard.
     */
    private boolean focusNewItem = false;

    public void showPrescriptions(Prescriptions receipe) {

    }
    @Override
    public void initData() {

    }

    @Override
    public void setData(Object o) {
        // Casts without checking, so any argument that is not a Prescriptions throws
        // ClassCastException.
        showPrescriptions((Prescriptions) o);
    }

    @Override
    public void setData(TMHistoryData data) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initEvent and
        // restoreDraft, because both use bound fields.
        setContentView(R.layout.medicine_chinesetype);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        tv_title.setText("中成药");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        context = this;
        // 来源
        Intent intent = getIntent();
        // The "from" extra controls the back-to-chat controls in initEvent and where
        // submitPrescription goes after a successful submit.
        fromSource = intent.getStringExtra("from");
        initEvent();
        restoreDraft();
    }
    /**
     * Recreates prescriptions, shows the count, and refills the remarks box from RecipeCache when
     * a saved value is non-empty.
     */
    private void restoreDraft() {
        prescriptions = new ArrayList<>();
        updateMedicineCount();
        if(!TextUtils.isEmpty(RecipeCache.getOthers(this))){
            mResult.setText(RecipeCache.getOthers(this));
        }
        String herbs = "";
        if (!herbs.equals(EMPTY_VALUE)) {
            List<ChinesePrescription> cached = new Gson().fromJson(herbs, new TypeToken<List<ChinesePrescription>>() {
            }.getType());
            // Rows are added with add=false, so no price request is sent per row. A single
            // refreshPrice follows the loop when any rows exist.
            for (int i = 0; i < cached.size(); i++) {
                ChinesePrescription prescription = cached.get(i);
                addMedicineItem(prescription,false);
                prescriptions.add(prescription);
            }
            // Five rows is the cap that hides the add button, matching the check in
            // onActivityResult.
            if(mContainer.getChildCount()>=5){
                ll_add_medicine.setVisibility(View.GONE);
            }

            //自动刷新价格
            if(mContainer.getChildCount()>0){
                refreshPrice();
            }
        }
    }

    @Override
    protected void initEvent() {
        // For the three chat sources, the activity is registered as a chat activity, so
        // finishChatActivities, called from tv_back_chat or after a successful submit, also closes
        // it.
        if("chat_gaofang".equals(fromSource) || "chat_commonfang".equals(fromSource)
                || "chat_chinesemedicine_fang".equals(fromSource)){
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);
        }else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }
        ll_add_medicine.setOnClickListener(this);

        // Both presenters receive this activity as their view. Price checks go through
        // previewPresenter; submission goes through submitPresenter.
        previewPresenter = new PrescriptionPresenterImpl(this);
        submitPresenter = new HistoryDataPresenter(this);
        mSubmit.setOnClickListener(this);
        mPreview.setOnClickListener(this);

        tv_back_chat.setOnClickListener(this);

        // Keyboard tracking has to be in place before rows exist, because its hide callback
        // refills empty brief fields.
        setupKeyboardListener();
    }

    /**
     * 添加一个药品
     */
    private void addMedicineItem(final ChinesePrescription name,boolean add) {
        // Inflated with a null parent and attached by mContainer.addView further down, so the
        // row's own layout params come from the container.
        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_chinese_medicine, null);
        TextView tv_tittle = (TextView) itemView.findViewById(R.id.tv_tittle);
        TextView tv_origin = (TextView) itemView.findViewById(R.id.tv_origin);
        TextView tv_format = (TextView) itemView.findViewById(R.id.tv_format);
        final EditText et_brief = (EditText) itemView.findViewById(R.id.et_brief);
        TextView tv_unite = (TextView) itemView.findViewById(R.id.tv_unite);
        ImageView iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        View view_line = itemView.findViewById(R.id.view_line);
        ImageView iv_reduce = (ImageView) itemView.findViewById(R.id.iv_reduce);
        ImageView iv_add = (ImageView) itemView.findViewById(R.id.iv_add);
        final TextView tv_count = (TextView) itemView.findViewById(R.id.tv_count);

        tv_tittle.setText(name.getT());
        tv_origin.setText("厂商:"+name.getO());
        et_brief.setText(name.getB());
        // et_brief gets focus with the cursor placed after its text. KeyboardHelper2.showKeyboard
        // is then called with 200L.
        if(focusNewItem) {
            et_brief.requestFocus();
            et_brief.setSelection(name.getB().length());
            KeyboardHelper2.showKeyboard(et_brief,200L);
        }
        tv_format.setText(name.getF()+"/"+name.getU());
        tv_unite.setText(name.getU());
        // A blank K count shows as "1", which buildPrescriptionJson later copies back into K.
        if (TextUtils.isEmpty(name.getK())) {
            tv_count.setText("1");
        } else {
            tv_count.setText(name.getK());
        }
        // Enforces maxNameLength on the brief. lastText is the text seen in onTextChanged and is
        // checked after the edit is applied.
        et_brief.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                int remaining = maxNameLength - s.length();
                int start = s.length();
                selectionStart = et_brief.getSelectionStart();
                selectionEnd = et_brief.getSelectionEnd();
                // Example: typing a 41st character at the end gives selectionStart = selectionEnd
                // = 41. Index 40 to 41 is deleted, leaving 40 characters. The setText call fires
                // the watcher again, but 40 is not over the limit, so it stops there.
                if (lastText.length() > maxNameLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    et_brief.setText(s);
                    ToastUtils.showShort(ChineseMecidineTypeActivity.this, "最多输入40个字");
                }
                // After the trim or a normal edit, the cursor is placed at the recorded selection
                // end, unless that end is 0.
                if (selectionEnd > 0) {
                    et_brief.setSelection(selectionEnd);
                }
            }
        });
        // The tag is the row's only link to its data. buildPrescriptionJson, the delete dialog,
        // the keyboard callback and the stock check all read it.
        itemView.setTag(name);
        mContainer.addView(itemView);

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(itemView);
            }
        });
        // Increments the count text, switches the minus icon to active, and reprices. The num == 1
        // branch is reached only when the count text was 0.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.valueOf(tv_count.getText().toString().trim()).intValue();
                num = num + 1;
                tv_count.setText(String.valueOf(num));
                if (num == 1) {
                    iv_reduce.setImageResource(R.mipmap.no_reduce_num);
                } else {
                    iv_reduce.setImageResource(R.mipmap.reduce_num);
                }
                refreshPrice();
            }
        });

        // The count never drops below 1. Example: 2 becomes 1 and the icon greys; 1 computes 0, so
        // the text stays 1 and the icon stays grey. A price refresh is sent either way.
        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.valueOf(tv_count.getText().toString().trim()).intValue();
                num = num - 1;
                if (num > 1) {
                    iv_reduce.setImageResource(R.mipmap.reduce_num);
                } else {
                    iv_reduce.setImageResource(R.mipmap.no_reduce_num);
                }
                if (num > 0) {
                    tv_count.setText(String.valueOf(num));
                }
                refreshPrice();
            }
        });

        // medicineCount is incremented for every row, including rows restored with add=false.
        medicineCount++;
        updateMedicineCount();
        // Only rows added from the search screen reprice immediately. restoreDraft reprices once
        // after all rows are in.
        if (add) {
            refreshPrice();
        }
    }

    /**
     * 更新共几种
     */
    public void updateMedicineCount() {
        // Colors only the digits. Example: a count of 12 gives "共12种", and the span covers 1 to 3,
        // which is "12".
        medicineCountText = new SpannableString("共" + medicineCount + "种");
        medicineCountText.setSpan(
                new ForegroundColorSpan(Color.parseColor("#7C4527")),
                1,//起始位置
                String.valueOf(medicineCount).length() + 1,//终止位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tv_medicine_num.setText(medicineCountText);
    }

    /**
     * Clearing previewRequested first makes the result fill the price rows instead of opening the
     * preview.
     */
    private void refreshPrice() {
        previewRequested=false;
        // With an empty phone, sessionKey comes from RecipeCache.getUid; otherwise sessionKey is
        // empty. userId is the cached phone in both cases.
        if(TextUtils.isEmpty(RecipeCache.getPhone(this))){
            userId = RecipeCache.getPhone(this);
            sessionKey = RecipeCache.getUid(this);
        }else{
            userId = RecipeCache.getPhone(this);
            sessionKey = "";
        }
        // Sends the current rows plus cached fee, remarks, doctor money and pack values. Success
        // and warning both apply the returned prices.
        previewPresenter.searchMedicines(userId, sessionKey, buildPrescriptionJson(),
                ONE_VALUE, "18",
                RecipeCache.getRegistrationFee(context),"18",
                RecipeCache.getOthers(context), RecipeCache.getThisMoneyDoctor(context),
                EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, null, ZERO_VALUE, ZERO_VALUE, null, "",
                RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert alert) {
                        tv_tip.setVisibility(View.GONE);
                        ll_money.setVisibility(View.VISIBLE);
                        applyPriceAlert(alert);
                    }
                    @Override
                    public void onAlertWarning(HerbsAlert alert, String msg) {
                        tv_tip.setVisibility(View.GONE);
                        ll_money.setVisibility(View.VISIBLE);
                        applyPriceAlert(alert);
                    }

                    // Failure is not uniform: some statuses still carry usable prices, and others
                    // report out-of-stock items.
                    @Override
                    public void onAlertFailure(HerbsAlert alert,String msg) {
                        // Status -4 with data present is handled like success: prices are applied
                        // and shown.
                        if(alert.getStatus()==-4 && alert.getData()!= null){
                            tv_tip.setVisibility(View.GONE);
                            ll_money.setVisibility(View.VISIBLE);
                            applyPriceAlert(alert);
                        }
                        // Status -5 with data2 hides the prices, shows the out-of-stock tip, and
                        // marks each affected row.
                        if(alert.getStatus()==-5 && alert.getData2()!= null){
                            ToastUtils.showShort(context,msg);
                            ll_money.setVisibility(View.GONE);
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setText("部分药品缺货，请先删除缺货药品");
                            tv_tip.setTextColor(Color.parseColor("#7C4527"));
                            for(int i=0;i<mContainer.getChildCount();i++) {
                                final View itemView = mContainer.getChildAt(i);
                                ImageView iv_quehuo = (ImageView) itemView.findViewById(R.id.iv_quehuo);
                                final ChinesePrescription tag = (ChinesePrescription) itemView.getTag();
                                String id = tag.getI();
                                for(int j=0;j<alert.getData2().size();j++){
                                    if(id.equals(alert.getData2().get(j).getId())){
                                        iv_quehuo.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });    }

    /**
     * Writes edits back into each row's tag before serializing it: B takes the trimmed brief when
     * it is non-empty, and K takes the count text. The result is a JSON array of the tags in row
     * order. Example: two rows give "[{...},{...}]", and no rows give "[]".
     */
    private String buildPrescriptionJson() {
        List<ChinesePrescription> fangs = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            final View itemView = mContainer.getChildAt(i);
            ChinesePrescription tag = (ChinesePrescription) itemView.getTag();
            EditText et_brief = (EditText) itemView.findViewById(R.id.et_brief);
            TextView tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            // A blank brief keeps the tag's previous B. That stored value is what the
            // keyboard-hide callback restores into empty fields.
            if (!TextUtils.isEmpty(et_brief.getText().toString().trim())) {
                tag.setB(et_brief.getText().toString().trim());
            }
            tag.setK(tv_count.getText().toString());
            fangs.add(tag);

            sb.append(new Gson().toJson(tag));
            // A comma is written after every element except the last. Example: for 3 rows, commas
            // follow i = 0 and i = 1.
            if (mContainer.getChildCount() != i + 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        new Gson().toJson(fangs);
        return sb.toString();
    }

    /**
     * Copies each money field and the delivery message from the response into RecipeCache. The UI
     * then reads them back from there rather than from the alert, so alert.getData() must be
     * non-null.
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
        RecipeCache.setMoneyDelivery(context, alert.getData().getMoney_delivery());
        RecipeCache.setMoneyProduce(context, alert.getData().getMoney_produce());
        // Remarks are saved with the prices so that PreviewActivity and later requests see the
        // current text.
        RecipeCache.setOthers(this,mResult.getText().toString());
        // Opens the preview with FLAG_ACTIVITY_NEW_TASK and the same "from" source; otherwise
        // fills the visible price rows.
        if (previewRequested) {
            startActivity(new Intent(context, PreviewActivity.class).putExtra("from", fromSource).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            showPriceDetails(money_recipe,money_doctor,money_delivery,rl_notes_deduction,notes_deduction,money_all);
        }
    }

    /**
     * The parameters shadow the bound fields of the same names; refreshPrice's path passes those
     * fields in.
     */
    public void showPriceDetails(TextView money_recipe,TextView doctor_doctor,TextView money_delivery,RelativeLayout rl_notes_deduction,TextView notes_deduction,TextView money_all){
        String notesRecipe = RecipeCache.getMoneyRecipe(this);
        // An empty cached value leaves the view's previous text unchanged. The same rule applies
        // to each amount below.
        if (!TextUtils.isEmpty(notesRecipe)) {
            TextHelper.setYuanText(money_recipe, notesRecipe);
        }
        String notesDoctor = RecipeCache.getMoneyDoctor(this);
        if (!TextUtils.isEmpty(notesDoctor)) {
            TextHelper.setYuanText(doctor_doctor, notesDoctor);
        }

        String notesDelivery = RecipeCache.getMoneyDelivery(context);
        if (!TextUtils.isEmpty(notesDelivery)) {
            // A zero delivery fee written as "0.00", "0.0" or "0" shows the cached delivery
            // message instead of an amount.
            if(!"0.00".equals(notesDelivery) && !"0.0".equals(notesDelivery) && !"0".equals(notesDelivery)){
                TextHelper.setYuanText(money_delivery, notesDelivery);
            }else{
                money_delivery.setText(RecipeCache.getMsgDelivery(context));
            }

        }
        HerbTextFormatter.setDeductionText(notes_deduction, RecipeCache.getNotesDeduction(this));
        if (!TextUtils.isEmpty(RecipeCache.getMoney(this))) {
            // The total goes through Float, so "12.50" is shown as "12.5元".
            money_all.setText(Float.parseFloat(RecipeCache.getMoney(this)) + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 1 here is the code that onActivityResult checks to read the picked
            // medicine.
            case R.id.ll_add_medicine:
                //新建一个activity界面

                startActivityForResult(new Intent(this, ChinsesMedicineSearchActivity.class),1);
                break;
            case R.id.preview:
                requestPreview();
                break;
            case R.id.submit:
                submitPrescription();
                break;
            case R.id.tv_back_chat:
                // Closes all registered chat activities, including this one in the chat-source
                // case.
                App.getInstance().finishChatActivities();
                break;
        }
    }

    /**
     * Requires at least one row. It reuses userId and sessionKey from the last refreshPrice, which
     * runs whenever a row is added.
     */
    private void requestPreview() {
        if (mContainer.getChildCount() == 0) {
            ToastUtils.showShort(this, "请先添加药品");
            return;
        }
        // The same price request as refreshPrice, except that the pack argument is empty. A
        // successful result sets previewRequested, so applyPriceAlert opens PreviewActivity.
        previewPresenter.searchMedicines(userId, sessionKey,buildPrescriptionJson(),
                ONE_VALUE, "18",
                RecipeCache.getRegistrationFee(this),"18",
                RecipeCache.getOthers(this), RecipeCache.getThisMoneyDoctor(this),
                EMPTY_VALUE, EMPTY_VALUE, EMPTY_VALUE, null, ZERO_VALUE, ZERO_VALUE,
                null,"","","","",
                new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert herbsAlert) {
                        previewRequested = true;
                        applyPriceAlert(herbsAlert);
                    }

                    @Override
                    public void onAlertWarning(HerbsAlert alert,String msg) {
                        previewRequested = true;
                        applyPriceAlert(alert);
                    }

                    @Override
                    public void onAlertFailure(HerbsAlert alert,String msg) {
                        // Status -5 gets a fixed out-of-stock message; any other failure shows the
                        // server message.
                        if(alert.getStatus()==-5 ){
                            ToastUtils.showShort(context,"请先删除缺货药品");
                        }else {
                            ToastUtils.showShort(context, msg);
                        }
                    }
                });
    }
    /**
     * Requires at least one row. Remarks are trimmed and cached before the request, because the
     * request reads them back through RecipeCache.getOthers.
     */
    public void submitPrescription() {
        if (mContainer.getChildCount() == 0) {
            ToastUtils.showShort(this, "请先添加药品");
            return;
        }
        RecipeCache.setOthers(this, mResult.getText().toString().trim());
        // Every "x," substring is removed from the cached photo id before it is sent.
        submitPresenter.loadHistoryDataDetailed(RecipeCache.getPhone(this),UserPrefs.getUserId(this), buildPrescriptionJson(),
                "0", RecipeCache.getNickname(this), RecipeCache.getAge(this), RecipeCache.getSex(this), RecipeCache.getPhotoId(this).replace("x,", ""),
                RecipeCache.getDes(this), RecipeCache.getResult(this), PRESCRIPTION_TYPE, "1", "", DOCTOR_TYPE,
                "", RecipeCache.getRegistrationFee(this), RecipeCache.getOthers(this), RecipeCache.getThisMoneyDoctor(this),
                RecipeCache.getPillType(this), null, RecipeCache.getTakeDays(this), ZERO_VALUE, "", ZERO_VALUE,
                ZERO_VALUE, null, null, null, null, null, "", RecipeCache.getUid(context), "", "0",
                new HistoryDataPresenter.HistoryDataListener() {
                    @Override
                    public void onNormal(TMHistoryData data) {
                        // On success, UserPrefs.clearPrefs runs before navigation.
                        UserPrefs.clearPrefs(context);
                        if("chat_commonfang".equals(fromSource) || "chat_gaofang".equals(fromSource)
                                || "chat_chinesemedicine_fang".equals(fromSource)){
                            ToastUtils.showShort(context,"开方成功");
                            App.getInstance().finishChatActivities();
                            // Chat sources close the chat stack and post an ImMessageEvent with
                            // type 5, the pay order id, and did concatenated with patient_id.
                            RxBus.getInstance().post(new ImMessageEvent(5,data.getData().getPay_orderid(),"",data.getData().getDid()+data.getData().getPatient_id()));
                        }else{
                            ToastUtils.showShort(context, data.getMsg());
                            startActivity(new Intent(context, PreviewNextActivity.class).putExtra("orderId", data.getData().getPay_orderid()));
                           finish();
                        }
                    }
                    @Override
                    public void onPending(TMHistoryData data) {

                    }

                    @Override
                    public void onExpired(TMHistoryData data) {

                    }

                    // Status -5 gets the out-of-stock message. Only this callback re-enables
                    // submit; onPending and onExpired leave it disabled.
                    @Override
                    public void onOther(TMHistoryData data) {
                        if(data.getStatus()==-5){
                            ToastUtils.showShort(context,"请先删除缺货药品");
                        }else {
                            ToastUtils.showShort(context, data.getMsg());
                        }
                        mSubmit.setEnabled(true);
                    }
                });
        // Disabling submit after starting the request blocks double submission until onOther
        // re-enables it or onNormal leaves the screen.
        mSubmit.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 are handled. A null Intent, as when search returns
        // without a pick, is ignored.
        if (requestCode == 1) {
            if(data==null){
                return;
            }
            // A ChinesePrescription is created from a freshly obtained Parcel, and its I, K, T, U
            // and B fields are blanked before the search result fills them.
            Parcel parcel = Parcel.obtain();
            ChinesePrescription chinesePrescription=ChinesePrescription.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            chinesePrescription.setI("");
            chinesePrescription.setK("");
            chinesePrescription.setT("");
            chinesePrescription.setU("");
            chinesePrescription.setB("");
            Bundle extras = data.getExtras();
            // Expects a HerbsSearch.Data under "data". The getId, getTitle and getUnit values are
            // trimmed.
            HerbsSearch.Data   serializable = (HerbsSearch.Data ) extras.getSerializable("data");
            chinesePrescription.setI(serializable.getId().trim());
            chinesePrescription.setT(serializable.getTitle().trim());
            chinesePrescription.setU(serializable.getUnit().trim());
            // The default brief joins taking_type and usage with "," and then appends "、" and the
            // amount.
            chinesePrescription.setB(serializable.getTaking_type()+","+serializable.getUsage()+"、"+serializable.getAmount());
            chinesePrescription.setO(serializable.getOrigin());
            chinesePrescription.setF(serializable.getFormat());
            // Duplicate detection depends on ChinesePrescription's equals. A duplicate only shows
            // a toast, and the add button check below still runs.
            if (prescriptions.contains(chinesePrescription)) {
                ToastUtils.showShort(context, chinesePrescription.getT() + "已存在，清不要重复添加");
            } else {
                focusNewItem = true;
                addMedicineItem(chinesePrescription,true);
                prescriptions.add(chinesePrescription);
            }
            // Five or more rows hide the add button; fewer show it.
            if(mContainer.getChildCount()>=5){
                ll_add_medicine.setVisibility(View.GONE);
            }else{
                ll_add_medicine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Remarks are cached before leaving, so restoreDraft can refill them the next time this
        // screen opens.
        String trim = mResult.getText().toString();
        RecipeCache.setOthers(this, mResult.getText().toString());
        super.onBackPressed();
    }

    private int screenHeight;
    private ArrayList<OnKeyboardChangeListener> keyboardListeners;
    private boolean keyboardShown;
    /**
     * Detects keyboard show and hide by comparing the window's visible height with the display
     * height on every global layout. Listeners are stored in keyboardListeners, which must be
     * created before addKeyboardListener is called.
     */
    public void setupKeyboardListener(){
        WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenHeight = display.getHeight();
        keyboardShown = false;
        keyboardListeners = new ArrayList<>();
        addKeyboardListener(new OnKeyboardChangeListener(){
            @Override
            public void onKeyboardVisibilityChanged(boolean shown, int delta) {
                // When the keyboard hides, any blank brief is restored from its tag's B. A single
                // toast is shown if at least one row was changed.
                if(!shown){
                    boolean nullnum=false;
                    for (int s = 0; s < mContainer.getChildCount(); s++) {
                        final View itemView = mContainer.getChildAt(s);
                        EditText et_brief = (EditText) itemView.findViewById(R.id.et_brief);
                        final ChinesePrescription tag = (ChinesePrescription) itemView.getTag();
                        if(TextUtils.isEmpty(et_brief.getText().toString().trim())){
                            et_brief.setText(tag.getB());
                            nullnum=true;
                        }
                    }
                    if(nullnum){
                        ToastUtils.showShort(context,"服用方式不能为空\n"+"已为您修改为默认服用方式");
                    }
                }
            }
        });
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // delta is the height the window has lost. Example: screen 1920 and visible frame
                // 1100 give delta 820, which is above 384, so the keyboard counts as shown.
                int delta = screenHeight - (r.bottom - r.top);
                boolean show = delta > (screenHeight / 5);
                // Listeners are called only when the shown state flips, not on every layout pass.
                if((keyboardShown && !show) || (!keyboardShown && show))
                {
                    keyboardShown = show;
                    for(int i = 0; i < keyboardListeners.size(); ++i)
                    {
                        keyboardListeners.get(i).onKeyboardVisibilityChanged(keyboardShown, delta);
                    }
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public interface OnKeyboardChangeListener{
        public void onKeyboardVisibilityChanged(boolean keyboardShown, int delta);
    }

    /**
     * A null listener is ignored, both here and in removeKeyboardListener.
     */
    public void addKeyboardListener(OnKeyboardChangeListener listener){
        if(listener != null){
            keyboardListeners.add(listener);
        }
    }

    public void removeKeyboardListener(OnKeyboardChangeListener listener){
        if(listener != null){
            keyboardListeners.remove(listener);
        }
    }

    /**
     * Confirms deletion of one row. The dialog cannot be dismissed by touching outside, so only
     * cancel or ok closes it.
     */
    public void showDialog(final View itemView) {
        View view = getLayoutInflater().inflate(R.layout.dialog_self, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("确认删除该药品?");
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView ok = (TextView) view.findViewById(R.id.tv_ok);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The window background is set after show(), since the dialog's window is used only once
        // it is showing.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Deleting removes the view, drops its tag from prescriptions, decrements the count,
        // re-enables adding below five rows, and reprices. With no rows left, the request is sent
        // with "[]".
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知删除
                mContainer.removeView(itemView);
                // remove works on the same tag object that was added to prescriptions, so it drops
                // that row's entry.
                prescriptions.remove(itemView.getTag());
                medicineCount--;
                updateMedicineCount();
                if(mContainer.getChildCount()<5){
                    ll_add_medicine.setVisibility(View.VISIBLE);
                }
                refreshPrice();
                alertDialog.dismiss();
            }
        });
    }
}
