/*
 * A price panel for a prescription order: it shows the amounts cached in RecipeCache or passed in
 * directly, checks the choices made on the host page, and sends either a preview check or the
 * order itself. The host must hand in its sibling widgets through the set* methods before the
 * submit button is pressed, because validation and the save*State methods read them. The int mode,
 * read from a layout attribute, selects a branch for 2, 3 or 4, and a default branch for any other
 * value; each branch has its own checks, cache writes and request arguments. Pressing submitMoney
 * validates and opens a bottom dialog. The dialog's preview button calls searchMedicines, whose
 * listener opens PreviewActivity, and its submit button calls loadHistoryDataDetailed through
 * sendOrder.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.AppAttr;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Notes_deduction_list;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.ui.medicine.HerbTextFormatter;
import cn.fennoto.gancao.doctor.ui.medicine.OpenFangCompleteActivity;
import cn.fennoto.gancao.doctor.ui.medicine.PreviewActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class MrLiMoney extends RelativeLayout implements View.OnClickListener, DataView<Prescriptions>, TMHistoryDataView {

    /**
     * Content of the bottom dialog built by initDialog. The preview and submit buttons, timeRe,
     * moneyText and feedBack are found in this view, not in the panel's own layout.
     */
    private View dialogView;
    private BottomDialog dialog;
    private Button previewButton;
    private Button submitButton;

    /**
     * Total shown inside the dialog; showDialog copies it from allText.
     */
    private TextView moneyText;
    @Bind(R.id.tv_invest)
    TextView tv_invest;

    /**
     * Shown on each dialog button press, and dismissed by openPreview or onSubmitResult.
     */
    protected ProgressDialog progressDialog;
    private MrLiTimeRe timeRe;
    private MrLiFeedBack feedBack;

    private Context context;
    private Activity activity;
    private TextView recipeMoney;
    private TextView doctorText;
    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;

    private TextView zhizuoText;
    private TextView fuliaoText;
    private TextView deliveryText;
    private TextView deductionText;
    private TextView allText;

    private CheckBox honeyCheck;
    @Bind(R.id.ll_feed_back)
    LinearLayout ll_feed_back;
    private CheckBox waterCheck;
    private CheckBox decoctionCheck1;
    private CheckBox decoctionCheck2;
    private CheckBox decoctionCheck3;

    private Button submitMoneyButton;

    private RelativeLayout zhizuoLayout;
    private RelativeLayout fuliaoLayout;

    private LinearLayout moneyLayout;
    private TextView tipText;
    private TextView tip2Text;

    /**
     * Sibling widgets owned by the host page and injected through the set* methods. They stay null
     * until set, and each must be set before a mode that reads it runs. In validateAndSubmit only
     * the default branch tests tieshu and jixingYp for null.
     */
    private MrLiCoupon coupon;
    private MrLiTieshu tieshu;
    private MrLiJixingYp jixingYp;
    private MrLiTakeTime takeTime;
    private MrLiWjTakeWay takeWay;
    private MrLiResult result;
    private MrLiTakeWay herbTakeWay;
    /**
     * First two arguments of searchMedicines, assigned by each preview method just before its
     * call.
     */
    private String primaryCode;
    private String secondaryCode;

    /**
     * Pill-type values that saveWjState stores, depending on which of the two boxes is checked.
     */
    public static final String HONEY_TYPE = "HONEY";
    public static final String WATER_TYPE = "WATER";
    /**
     * Passed unchanged to PreviewActivity as the "from" extra.
     */
    private String from;

    private PrescriptionPresenter drugPresenter;
    private PrescriptionPresenter2 moneyPresenter;

    /**
     * Read once in the constructor from SpUtils2. It decides which amount rows show and how the
     * recipe amount is computed, and every request sends it as a string.
     */
    private int channel;
    /**
     * Stays -1 unless the layout sets the attribute. Values 2, 3 and 4 pick their own branches in
     * validation, onClick and preview; every other value takes the default branch. updateTimeRe
     * and updateFeedBackDays act only for 1 to 4.
     */
    private int mode = -1;

    public MrLiMoney(Context context) {
        this(context, null);
    }

    public MrLiMoney(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, AppAttr.StyleableAttrs.MrLiMoney);

        int indexCount = typedArray.getIndexCount();

        for (int i = 0; i < indexCount; i++) {
            int indexAttr = typedArray.getIndex(i);
            // Only attribute index 0 is read; any other index in the set is ignored.
            switch (indexAttr) {

                case 0:
                    mode = typedArray.getInt(0, -1);
                    break;
            }
        }

        // Returns the TypedArray to the framework, so it must not be read after this line.
        typedArray.recycle();

        channel = SpUtils2.getStoredInt();
        // mode must already be read at this point, because initViews picks the prompt text from
        // it.
        initViews();
        initProgressDialog();
        initDialog();
        initPresenters();
    }


    private void initViews() {

        // The layout is inflated straight into this view (attach true). ButterKnife then fills the
        // three @Bind fields, and the other views are found by id.
        View view = LayoutInflater.from(context).inflate(R.layout.item_kaifang_money, this, true);
        ButterKnife.bind(this, view);
        recipeMoney = (TextView) view.findViewById(R.id.money_recipe);
        doctorText = (TextView) view.findViewById(R.id.money_doctor);
        zhizuoText = (TextView) view.findViewById(R.id.money_zhizuo);
        fuliaoText = (TextView) view.findViewById(R.id.money_fuliao);
        deliveryText = (TextView) view.findViewById(R.id.money_delivery);
        deductionText = (TextView) view.findViewById(R.id.notes_deduction);
        allText = (TextView) view.findViewById(R.id.money_all);

        tipText = (TextView) view.findViewById(R.id.tv_tip);
        tip2Text = (TextView) view.findViewById(R.id.tv_tip2);

        moneyLayout = (LinearLayout) view.findViewById(R.id.ll_money);

        zhizuoLayout = (RelativeLayout) view.findViewById(R.id.rl_zhizuo);
        fuliaoLayout = (RelativeLayout) view.findViewById(R.id.rl_fuliao);

        submitMoneyButton = (Button) view.findViewById(R.id.submitMoney);
        submitMoneyButton.setOnClickListener(this);

        // Mode 3 prompts for a packaging choice and the other modes for tieshu. The prompt shows
        // while the amount block is hidden.
        if(mode==3){
            tipText.setText("请先选择包装方式");
        }else{
            tipText.setText("请先选择帖数");
        }
    }

    private void initPresenters() {
        // Both presenters get this panel as their view, whose interface callbacks here have empty
        // bodies.
        this.drugPresenter = new PrescriptionPresenterImpl(this);
        this.moneyPresenter = new HistoryDataPresenter(this);
    }

    /**
     * Swaps the prompt for the amount block and, when a coupon widget was set, shows that too;
     * hideMoney does the reverse. fillMoneyInfo and fillMoney call this first.
     */
    public void showMoney() {
        moneyLayout.setVisibility(VISIBLE);
        tipText.setVisibility(GONE);
        if( null!=coupon ){
            coupon.showCoupon();
        }
    }

    public void hideMoney() {
        moneyLayout.setVisibility(GONE);
        tipText.setVisibility(VISIBLE);
        if( null!=coupon ){
            coupon.hideCoupon();
        }
    }

    /**
     * Shows the cached total less the coupon value, and sets the money of every DEDUCTION_DOCTOR
     * entry in the cached deduction list to that value before rendering. Example: a cached total
     * "120.5" and cou 20 show 100.5. RecipeCache is not written, so refreshAllMoney later shows
     * the total without the coupon.
     */
    public void setMoneyAllHasCoupon(int cou) {
        if (!TextUtils.isEmpty(RecipeCache.getMoney(context))) {
            float All = Float.parseFloat(RecipeCache.getMoney(context)) - cou;
            TextHelper.setYuanText(allText, String.valueOf(All));
        }
        String deductJson = RecipeCache.getNotesDeduction(context);
        if (!TextUtils.isEmpty(deductJson)) {
            Gson gson = new Gson();
            // Parsed from the cached JSON. An entry's type, not its position, decides whose money
            // is replaced.
            List<Notes_deduction_list> mList = gson.fromJson(deductJson, new TypeToken<List<Notes_deduction_list>>() {
            }.getType());
            for (int i = 0; i < mList.size(); i++) {
                if ("DEDUCTION_DOCTOR".equals(mList.get(i).getType())) {
                    mList.get(i).setMoney(String.valueOf(cou));
                }
            }
            HerbTextFormatter.setDeductionList(deductionText, mList);
        }
    }

    /**
     * Shows the cached total and deduction text again, which undoes setMoneyAllHasCoupon. The
     * total is reparsed as a float and suffixed directly instead of going through TextHelper, so
     * "120.50" shows as "120.5元".
     */
    public void refreshAllMoney() {
        if (!TextUtils.isEmpty(RecipeCache.getMoney(context))) {
            allText.setText(Float.parseFloat(RecipeCache.getMoney(context)) + "元");
        }
        RecipeCache.getNotesDeduction(context);
        if (!TextUtils.isEmpty(RecipeCache.getNotesDeduction(context))) {
            HerbTextFormatter.setDeductionText(deductionText, RecipeCache.getNotesDeduction(context));
        }
    }

    /**
     * Reads back the displayed text, not the cached value; openPreview passes this and getAllMoney
     * to the preview screen.
     */
    public String getYouHuiWenan() {
        return deductionText.getText().toString();
    }

    public String getAllMoney() {
        return allText.getText().toString();
    }

    /**
     * Formats str through HerbTextFormatter, whereas setYOUhuiWenan sets a prepared builder as it
     * is.
     */
    public void setYouhuiWenan(String str) {
        HerbTextFormatter.setColoredNewlineLines(deductionText, str);

    }

    public void setAllMoney(String str) {
        allText.setText(str);
    }

    /**
     * Fills each amount row from RecipeCache. A row whose cached value is empty keeps its old
     * text, and at the end rows are hidden according to the channel.
     */
    public  void fillMoneyInfo(){
        showMoney();

        String text;
        text = RecipeCache.getMoneyDoctor(context);
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(doctorText, text);
        }
        text = RecipeCache.getMoneyAuxiliary(context);
        // The auxiliary amount is kept here because channel 3 subtracts it from the recipe amount
        // below.
        String fu = text;
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(fuliaoText, text);
        }

        text = RecipeCache.getMoneyRecipe(context);
        if (!TextUtils.isEmpty(text)) {
            // On channel 3 the recipe row shows the recipe amount minus the auxiliary amount.
            // Example: recipe "50" and auxiliary "8" pass "42.0" to setYuanText.
            if (channel == 3) {
                float Recipe = Float.parseFloat(text) - Float.parseFloat(fu);
                String RecipeString = String.valueOf(Recipe);
                TextHelper.setYuanText(recipeMoney, RecipeString);
            } else {
                TextHelper.setYuanText(recipeMoney, text);
            }
        }

        text = RecipeCache.getMoneyProduce(context);
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(zhizuoText, text);
        }

        text = RecipeCache.getMoneyDelivery(context);
        if (!TextUtils.isEmpty(text)) {
            // A zero delivery fee written as "0.00", "0.0" or "0" shows the cached delivery
            // message instead of an amount. Other spellings, such as "0.000", still go through
            // setYuanText.
            if ("0.00".equals(text) || "0.0".equals(text) || "0".equals(text)) {
                deliveryText.setText(RecipeCache.getMsgDelivery(context));
            } else {
                TextHelper.setYuanText(deliveryText, text);
            }
        }
        // Unlike the other rows, the deduction text is set without an emptiness check.
        HerbTextFormatter.setDeductionText(deductionText, RecipeCache.getNotesDeduction(context));

        text = RecipeCache.getMoney(context);
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(allText, text);
        }

        // Channel 18 hides the production and auxiliary rows, and channel 1 hides only the
        // auxiliary row. No code in this class shows these rows again.
        if(String.valueOf(18).equals(String.valueOf(channel))){
            zhizuoLayout.setVisibility(GONE);
            fuliaoLayout.setVisibility(GONE);
        }

        if( 1==channel ){
            fuliaoLayout.setVisibility(GONE);
        }
    }

    public void setYOUhuiWenan(SpannableStringBuilder builder) {
        deductionText.setText(builder);
    }


    /**
     * Lays out the rows like fillMoneyInfo, but from arguments instead of the cache; the channel
     * parameter shadows the field for the subtraction and hiding rules. For a zero delivery fee,
     * an empty msgDelivery leaves the old text, and the deductions arrive as a ready list.
     */
    public void fillMoney(int channel, String doctor, String fuliao, String recipe, String zhizuo, String delivery, String msgDelivery, List<Notes_deduction_list> deduction, String all) {
        showMoney();

        String text;
        text = doctor;
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(doctorText, text);
        }
        text = fuliao;
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(fuliaoText, text);
        }

        text = recipe;
        if (!TextUtils.isEmpty(text)) {
            if (channel == 3) {
                // Channel 3 subtracts the fuliao argument here, just as fillMoneyInfo subtracts
                // the cached auxiliary amount.
                String fu = fuliao;
                float Recipe = Float.parseFloat(text) - Float.parseFloat(fu);
                String RecipeString = String.valueOf(Recipe);
                TextHelper.setYuanText(recipeMoney, RecipeString);
            } else {
                TextHelper.setYuanText(recipeMoney, text);
            }
        }

        text = zhizuo;
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(zhizuoText, text);
        }

        text = delivery;
        if (!TextUtils.isEmpty(text)) {
            if ("0.00".equals(text) || "0.0".equals(text) || "0".equals(text)) {
                if (!TextUtils.isEmpty(msgDelivery))
                    deliveryText.setText(msgDelivery);
            } else {
                TextHelper.setYuanText(deliveryText, text);
            }
        }

        HerbTextFormatter.setDeductionList(deductionText, deduction);

        text = all;
        if (!TextUtils.isEmpty(text)) {
            TextHelper.setYuanText(allText, text);
        }

        if(String.valueOf(18).equals(String.valueOf(channel))){
            zhizuoLayout.setVisibility(GONE);
            fuliaoLayout.setVisibility(GONE);
        }

        if( 1==channel ){
            fuliaoLayout.setVisibility(GONE);
        }
    }



    /**
     * A second tip line, separate from the prompt that showMoney and hideMoney toggle.
     */
    public void setTip(String tip) {
        tip2Text.setText(tip);

    }

    /**
     * visible takes a View constant such as VISIBLE or GONE.
     */
    public void setTipVisible(int visible){
        tip2Text.setVisibility(visible);

    }

    public void setFeedBackVisible(int visible){
        ll_feed_back.setVisibility(visible);
    }

    /**
     * Rebuilds the photo grid: old thumbnails are removed first, then one square ImageView is
     * added per path. An empty list leaves the grid empty.
     */
    public void setFeedBackDetail(final List<String> photoPaths) {


        flowLayout.removeAllViews();

        if (photoPaths.size() > 0) {
            for (int i = 0; i < photoPaths.size(); i++) {
                ImageView imageView = new ImageView(context);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // Sized so four fit per row: screen width minus two horizontal margins and four
                // shierdp gaps, divided by 4. Example: a 1080 px screen with 30 px margins and 24
                // px gaps gives (1080 - 60 - 96) / 4 = 231 px.
                int width = (int) ((ScreenUtils4.getScreenWidth(context) - 2 * getResources().getDimension(R.dimen.margin_horizontal) - getResources().getDimension(R.dimen.shierdp) * (4)) / 4.0f);
                int height = width;
                layoutParams.width = width;
                layoutParams.height = height;

                // Only items after the first get a left gap, while every item gets the same top
                // gap.
                if (i > 0) {
                    int left = (int) getResources().getDimension(R.dimen.shidp);
                    layoutParams.leftMargin = left;
                }

                int top = (int) getResources().getDimension(R.dimen.wudp);
                layoutParams.topMargin = top;

                imageView.setLayoutParams(layoutParams);
                ImageLoader.display(photoPaths.get(i), imageView);
                // The index is copied into a final local for the listener. On click,
                // GalleryActivity gets the whole list plus the index as a string, and the list
                // must be Serializable for the cast to succeed.
                final int finalI = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GalleryActivity.class);
                        intent.putExtra("imgList", (Serializable) photoPaths);
                        intent.putExtra("index", String.valueOf(finalI));
                        context.startActivity(intent);
                    }
                });
                flowLayout.addView(imageView);
            }
        }

    }

    /**
     * Builds the bottom dialog with a view inflated without a parent. Its preview and submit
     * buttons share this panel's onClick with submitMoney.
     */
    public void initDialog() {

        dialogView = LayoutInflater.from(context).inflate(R.layout.item_storage_dialog, null);
        dialog = new BottomDialog.Builder(context).setContentView(dialogView).create();
        previewButton = (Button) dialogView.findViewById(R.id.btnPreview);
        submitButton = (Button) dialogView.findViewById(R.id.btnSubmit);

        timeRe = (MrLiTimeRe) dialogView.findViewById(R.id.time_re);
        moneyText = (TextView) dialogView.findViewById(R.id.tv_money);
        feedBack = (MrLiFeedBack) dialogView.findViewById(R.id.feed_back);

        previewButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }


    public void initProgressDialog() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在加载");
        // The loading dialog can be cancelled both by back and by touching outside it.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);

    }


    /**
     * Checks, in order, the choices the current mode needs and stops at the first missing one with
     * a toast; the dialog opens only when every check passes.
     */
    public void validateAndSubmit() {

        if (mode == 2) {

            // Mode 2 needs a pill type, a tieshu, a total weight of at least 500 (499 fails, 500
            // passes), positive times per day and amount per time, and a take time.
            if (!honeyCheck.isChecked() && !waterCheck.isChecked()) {
                ToastUtils.showShort(context, "请选择丸剂类型");
                return;
            }
            if (TextUtils.isEmpty(tieshu.getTieshu())) {
                ToastUtils.showShort(context, "请选择帖数");
                return;
            }
            if (takeWay.getTotalWeight() < 500) {
                ToastUtils.showShort(context, "药材重量需大于500g");
                return;
            }
            if (takeWay.getDay() <= 0) {
                ToastUtils.showShort(context, "请选择每天服用次数");
                return;
            }
            if (takeWay.getCi() <= 0) {
                ToastUtils.showShort(context, "请选择每次服用克数");
                return;
            }

            if (TextUtils.isEmpty(takeWay.getTakeTime())) {
                ToastUtils.showShort(context, "请选择服用时间");
                return;
            }
            showDialog();
        } else if (mode == 3) {

            // Mode 3 only needs one of the three packaging boxes checked, as getIsDecoction
            // reports.
            if (TextUtils.isEmpty(getIsDecoction())) {
                ToastUtils.showShort(context, "请选择包装方式");
                return;
            }
            showDialog();
        } else if (mode == 4) {
            // Mode 4 needs a tieshu, a take way from herbTakeWay and a time from takeTime.
            if (TextUtils.isEmpty(tieshu.getTieshu())) {
                ToastUtils.showShort(context, "请选择帖数");
                return;
            }
            if (TextUtils.isEmpty(herbTakeWay.getFufa())) {
                ToastUtils.showShort(context, "请选择煎服方式");
                return;
            }
            if (TextUtils.isEmpty(takeTime.getTime())) {
                ToastUtils.showShort(context, "请选择服用时间");
                return;
            }
            showDialog();
        } else {

            // The default branch skips the tieshu and jixingYp checks when those widgets were
            // never set, but takeTime must be set.
            if (tieshu!=null&&TextUtils.isEmpty(tieshu.getTieshu())) {
                ToastUtils.showShort(context, "请选择帖数");
                return;
            }
            if (jixingYp!=null&&jixingYp.isDecoctionMethodEmpty()) {
                ToastUtils.showShort(context, "请选择煎法");
                return;
            }

            if (jixingYp!=null&&TextUtils.isEmpty(jixingYp.getfufa())) {
                ToastUtils.showShort(context, "请选择服法");
                return;
            }
            if (TextUtils.isEmpty(takeTime.getTime())) {
                ToastUtils.showShort(context, "请选择服用时间");
                return;
            }
            showDialog();
        }

    }

    /**
     * Recomputes the dialog's time and feedback days from the current choices, then copies the
     * displayed total before showing. An empty total leaves moneyText as it was.
     */
    public void showDialog() {

        if (null != dialog) {

            updateTimeRe();
            updateFeedBackDays();
            if (!TextUtils.isEmpty(allText.getText().toString())) {
                moneyText.setText(allText.getText().toString());
            }

            dialog.show();

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnPreview:

                // Both dialog buttons show the loading dialog first, then dispatch on mode the
                // same way validateAndSubmit does.
                progressDialog.show();

                if (mode == 2) {
                    previewWjTakeWay();
                } else if (mode == 3) {
                    previewPackaged();
                } else if (mode == 4) {
                    previewKeliiji();
                } else {
                    previewDefault();
                }

                break;
            case R.id.btnSubmit:

                progressDialog.show();

                if (mode == 2) {
                    submitWjTakeWay();
                } else if (mode == 3) {
                    submitPackaged();
                } else if (mode == 4) {
                    submitKeliiji();
                } else {
                    submitDefault();
                }

                break;
            case R.id.submitMoney:
                // The panel's own button only validates; the requests start from the dialog's
                // buttons.
                Log.d("dbg", "submit");
                validateAndSubmit();
                break;
            default:
                break;
        }

    }

    /**
     * Sets the dialog's time value: tieshu + 3 for modes 1 and 4, use days + 7 for mode 2, and a
     * fixed 30 for mode 3. Example: a tieshu of "7" gives 10. Other modes keep the previous value,
     * and modes 1 and 4 need a numeric tieshu for parseInt.
     */
    public void updateTimeRe() {

        switch (mode) {

            case 1:
                timeRe.setTimeRe(Integer.parseInt(tieshu.getTieshu()) + 3);
                break;
            case 2:
                timeRe.setTimeRe(takeWay.getUseDays() + 7);
                break;
            case 3:
                timeRe.setTimeRe(30);
                break;
            case 4:
                timeRe.setTimeRe(Integer.parseInt(tieshu.getTieshu()) + 3);
                break;
            default:
                break;
        }


    }

    /**
     * Feedback days are tieshu - 2 for modes 1 and 4 and use days - 6 for mode 2, but never below
     * 1; mode 3 gets 6. Example: tieshu "7" gives 5, and "2" gives 1 because 0 is not above 0.
     */
    public void updateFeedBackDays() {

        switch (mode) {
            case 1:
                if (Integer.parseInt(tieshu.getTieshu()) - 2 > 0) {
                    feedBack.setFeedBackDays(Integer.parseInt(tieshu.getTieshu()) - 2);
                } else {
                    feedBack.setFeedBackDays(1);
                }
                break;
            case 2:
                if (takeWay.getUseDays() - 6 > 0) {
                    feedBack.setFeedBackDays(takeWay.getUseDays() - 6);
                } else {
                    feedBack.setFeedBackDays(1);
                }
                break;
            case 3:
                feedBack.setFeedBackDays(6);
                break;
            case 4:
                if (Integer.parseInt(tieshu.getTieshu()) - 2 > 0) {
                    feedBack.setFeedBackDays(Integer.parseInt(tieshu.getTieshu()) - 2);
                } else {
                    feedBack.setFeedBackDays(1);
                }
                break;
            default:
                break;

        }

    }

    /**
     * Each setter replaces the widget held before. The host calls these after building its page,
     * before the user can press submit.
     */
    public void setMrLiCoupon(MrLiCoupon layout) {
        coupon = layout;
    }

    public void setMrLiTieshu(MrLiTieshu layout) {
        tieshu = layout;
    }

    public void setMrLiJixingYp(MrLiJixingYp layout) {
        jixingYp = layout;
    }

    public void setMrLiTakeTime(MrLiTakeTime layout) {
        takeTime = layout;
    }

    public void setMrLiResult(MrLiResult layout) {
        result = layout;
    }

    /**
     * setMrLiTakeWay takes the MrLiWjTakeWay that mode 2 reads, while setMrLiKeliijiTakeWay takes
     * the MrLiTakeWay that mode 4 reads.
     */
    public void setMrLiTakeWay(MrLiWjTakeWay layout) {
        takeWay = layout;
    }

    public void setMrLiKeliijiTakeWay(MrLiTakeWay layout) {
        herbTakeWay = layout;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFrom(String s) {
        from = s;
    }

    public void hideSubmitButton() {
        submitMoneyButton.setVisibility(View.GONE);
    }

    /**
     * Mode 2 validation and saveWjState read these boxes, so mode 2 needs them set.
     */
    public void setCheckBoxes(CheckBox honey, CheckBox water) {
        honeyCheck = honey;
        waterCheck = water;

    }

    /**
     * getIsDecoction reads the three boxes in this order, so mode 3 needs them set.
     */
    public void setDecoctionChecks(CheckBox one, CheckBox two, CheckBox three) {

        decoctionCheck1 = one;
        decoctionCheck2 = two;
        decoctionCheck3 = three;

    }

    /**
     * Saves the default-mode choices to RecipeCache, then asks drugPresenter for a "preview"
     * check. Success and warning open the preview, and so does failure after its toast.
     */
    private void previewDefault() {

        saveDefaultState();

        // When the cached phone is empty, the uid goes as the second code; otherwise the phone
        // goes alone and the second code is empty.
        if (TextUtils.isEmpty(RecipeCache.getPhone(context))) {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = RecipeCache.getUid(context);
        } else {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = "";
        }

        // The arguments follow searchMedicines' parameter order. Unlike the other previews, this
        // one sends the dialog's feedback days instead of "0".
        drugPresenter.searchMedicines(
                primaryCode,
                secondaryCode,
                RecipeCache.getContent(context),
                tieshu.getTieshu(),
                String.valueOf(channel),
                RecipeCache.getRegistrationFee(context),
                RecipeCache.getIsDecoctionList(context),
                RecipeCache.getOthers(context),
                RecipeCache.getThisMoneyDoctor(context),
                "",
                "",
                RecipeCache.getStorageId(context),
                "preview",
                coupon.getCouponId(),
                feedBack.getFeedBackDays(),
                null,
                "",
                RecipeCache.getPack(context),
                "","",
                new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert herbsAlert) {
                        openPreview();
                    }

                    @Override
                    public void onAlertWarning(HerbsAlert herbsAlert, String msg) {
                        openPreview();
                    }

                    @Override
                    public void onAlertFailure(HerbsAlert herbsAlert, String msg) {
                        // Only this preview opens the preview after a failed check; the mode 2, 3
                        // and 4 previews stop at the toast.
                        ToastUtils.showShort(context, msg);
                        openPreview();
                    }
                });
    }

    /**
     * Mode 2 preview. It sends "0" feedback days and an empty pack, and a failed check only shows
     * its toast.
     */
    private void previewWjTakeWay() {

        saveWjState();

        if (TextUtils.isEmpty(RecipeCache.getPhone(context))) {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = RecipeCache.getUid(context);
        } else {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = "";
        }

        drugPresenter.searchMedicines(
                primaryCode,
                secondaryCode,
                RecipeCache.getContent(context),
                tieshu.getTieshu(),
                String.valueOf(channel),
                RecipeCache.getRegistrationFee(context),
                RecipeCache.getIsDecoctionList(context),
                RecipeCache.getOthers(context),
                RecipeCache.getThisMoneyDoctor(context),
                "",
                "",
                RecipeCache.getStorageId(context),
                "preview",
                coupon.getCouponId(),
                "0",
                null,
                "",
                "",
                "",
                "",
                new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert herbsAlert) {
                        openPreview();
                    }

                    @Override
                    public void onAlertWarning(HerbsAlert herbsAlert, String msg) {
                        openPreview();
                    }

                    @Override
                    public void onAlertFailure(HerbsAlert herbsAlert, String msg) {
                        ToastUtils.showShort(context, msg);
                    }
                });
    }

    /**
     * Only this submit disables the submit button; onSubmitResult enables it again on every reply.
     */
    public void submitDefault() {

        saveDefaultState();
        submitButton.setEnabled(false);
        sendOrder();
    }

    /**
     * Sends the order that the save*State methods left in RecipeCache. Every reply goes to
     * onSubmitResult; an accepted order then opens the screen that follows it.
     */
    private void sendOrder() {
        // Each "x," is removed from the cached photo ids before sending. The user id comes from
        // UserPrefs; every other value comes from RecipeCache, the channel, the coupon or the
        // dialog's feedback days.
        moneyPresenter.loadHistoryDataDetailed(RecipeCache.getPhone(context), UserPrefs.getUserId(context),
                RecipeCache.getContent(context), RecipeCache.getTime(context), RecipeCache.getNickname(context),
                RecipeCache.getAge(context), RecipeCache.getSex(context), RecipeCache.getPhotoId(context).replace("x,", ""),
                RecipeCache.getDes(context), RecipeCache.getResult(context), RecipeCache.getIsDecoctionList(context),
                RecipeCache.getAmount(context), "", String.valueOf(channel), RecipeCache.getPack(context),
                RecipeCache.getRegistrationFee(context), RecipeCache.getOthers(context), RecipeCache.getThisMoneyDoctor(context),
                RecipeCache.getPillType(context), null, RecipeCache.getTakeDays(context), RecipeCache.getStorageId(context),
                RecipeCache.getUsageTime(context), coupon.getCouponId(), feedBack.getFeedBackDays(),
                null, null, null, null, null, "", RecipeCache.getUid(context), "", "0",
                new HistoryDataPresenter.HistoryDataListener() {
                    @Override
                    public void onNormal(TMHistoryData history) {
                        // onNormal first handles the reply like the other three cases, then closes
                        // the bottom dialog and passes order id, pay status, patient name and
                        // phone to OpenFangCompleteActivity.
                        onSubmitResult(history);
                        hideDialog();
                        context.startActivity(new Intent(context, OpenFangCompleteActivity.class)
                                .putExtra(OpenFangCompleteActivity.EXTRA_ORDER_ID, history.getData().getPay_orderid())
                                .putExtra(OpenFangCompleteActivity.EXTRA_STATUS_PAY, history.getData().getStatus_pay())
                                .putExtra("patientName", history.getData().getPatient_name())
                                .putExtra(Keys.phone, history.getData().getPhone()));
                    }

                    @Override
                    public void onOther(TMHistoryData history) {
                        onSubmitResult(history);
                    }

                    @Override
                    public void onPending(TMHistoryData history) {
                        onSubmitResult(history);
                    }

                    @Override
                    public void onExpired(TMHistoryData history) {
                        onSubmitResult(history);
                    }
                });
    }

    /**
     * Every reply shape ends here. The reply must not be null, since its message is shown as the
     * toast.
     */
    public void onSubmitResult(TMHistoryData object) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(context, object.getMsg());
        submitButton.setEnabled(true);
    }

    public void submitWjTakeWay() {

        saveWjState();
        sendOrder();
    }

    /**
     * The view interfaces are given empty bodies; replies to this panel's calls arrive through the
     * listeners passed with each call.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void isUpdate(Base base) {

    }

    @Override
    public void setData(Prescriptions object) {

    }
    @Override
    public void setData(TMHistoryData object) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void tokenError(Base base) {

    }

    public void submitKeliiji() {

        saveKeliijiState();
        sendOrder();
    }

    /**
     * Mode 4 preview, like the default one but sending "0" feedback days; a failed check only
     * shows its toast.
     */
    private void previewKeliiji() {

        saveKeliijiState();

        if (TextUtils.isEmpty(RecipeCache.getPhone(context))) {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = RecipeCache.getUid(context);
        } else {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = "";
        }

        drugPresenter.searchMedicines(
                primaryCode,
                secondaryCode,
                RecipeCache.getContent(context),
                tieshu.getTieshu(),
                String.valueOf(channel),
                RecipeCache.getRegistrationFee(context),
                RecipeCache.getIsDecoctionList(context),
                RecipeCache.getOthers(context),
                RecipeCache.getThisMoneyDoctor(context),
                "",
                "",
                RecipeCache.getStorageId(context),
                "preview",
                coupon.getCouponId(),
                "0",
                null,
                "",
                RecipeCache.getPack(context),
                "","",
                new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert herbsAlert) {
                        openPreview();
                    }

                    @Override
                    public void onAlertWarning(HerbsAlert herbsAlert, String msg) {
                        openPreview();
                    }

                    @Override
                    public void onAlertFailure(HerbsAlert herbsAlert, String msg) {
                        ToastUtils.showShort(context, msg);
                    }
                });

    }

    private void previewPackaged() {

        savePackagedState();

        if (TextUtils.isEmpty(RecipeCache.getPhone(context))) {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = RecipeCache.getUid(context);
        } else {
            this.primaryCode = RecipeCache.getPhone(context);
            this.secondaryCode = "";
        }

        // Mode 3 sends a tieshu of "1", matching the amount that savePackagedState caches.
        drugPresenter.searchMedicines(
                primaryCode,
                secondaryCode,
                RecipeCache.getContent(context),
                "1",
                String.valueOf(channel),
                RecipeCache.getRegistrationFee(context),
                RecipeCache.getIsDecoctionList(context),
                RecipeCache.getOthers(context),
                RecipeCache.getThisMoneyDoctor(context),
                "",
                "",
                RecipeCache.getStorageId(context),
                "preview",
                coupon.getCouponId(),
                "0",
                null,
                "",
                RecipeCache.getPack(context),
                "","",
                new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert herbsAlert) {
                        openPreview();
                    }

                    @Override
                    public void onAlertWarning(HerbsAlert herbsAlert, String msg) {
                        openPreview();
                    }

                    @Override
                    public void onAlertFailure(HerbsAlert herbsAlert, String msg) {
                        ToastUtils.showShort(context, msg);
                    }
                });
    }

    public void submitPackaged() {

        savePackagedState();
        sendOrder();
    }

    /**
     * Returns the code of the first checked box, testing 31, 32, 33 in that order, or an empty
     * string when none is checked. Mode 3 validation treats the empty string as no choice.
     */
    public String getIsDecoction() {
        String code = "";
        if (decoctionCheck1.isChecked()) {
            code=  "31";
        }else if (decoctionCheck2.isChecked()) {
            code=  "32";
        }else if (decoctionCheck3.isChecked()) {
            code=  "33";
        }

        return code;

    }

    public void openPreview() {
        // Loading is dismissed only if it is still showing. The preview then receives the from
        // value, the coupon id, the feedback days, and the displayed deduction text and total.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("coupon_id", coupon.getCouponId());
        intent.putExtra("FEEDBACK_DAYS", feedBack.getFeedBackDays());
        intent.putExtra("COUPON", getYouHuiWenan());
        intent.putExtra("MONEY_ALL", getAllMoney());
        context.startActivity(intent);
    }

    /**
     * Writes the default mode's choices where the request builders read them, which needs timeRe,
     * tieshu, jixingYp, takeTime and result set. The pill type is cleared so a value left by mode
     * 2 is not sent.
     */
    public void saveDefaultState() {

        RecipeCache.setTime(context, timeRe.getTimeRe());
        RecipeCache.setAmount(context, tieshu.getTieshu());
        RecipeCache.setIsDecoctionList(context, jixingYp.getIsDecList());
        RecipeCache.setUsageTime(context, takeTime.getTime());
        RecipeCache.setOthers(context, result.getResult());
        RecipeCache.setPillType(context, "");

    }

    public void saveWjState() {

        // Honey wins when both boxes are checked; with neither checked the pill type is cleared.
        if (honeyCheck.isChecked()) {
            RecipeCache.setPillType(context, HONEY_TYPE);
        } else if (waterCheck.isChecked()) {
            RecipeCache.setPillType(context, WATER_TYPE);
        } else {
            RecipeCache.setPillType(context, "");
        }

        RecipeCache.setTime(context, timeRe.getTimeRe());
        // In mode 2 the take days and usage time come from takeWay, not takeTime. The decoction
        // list is not written, so an earlier value stays.
        RecipeCache.setTakeDays(context, takeWay.getTakeDays());
        RecipeCache.setUsageTime(context, takeWay.getTakeTime());
        RecipeCache.setAmount(context, tieshu.getTieshu());
        RecipeCache.setOthers(context, result.getResult());
    }

    public void saveKeliijiState() {

        // Unlike saveDefaultState, this leaves the cached decoction list untouched.
        RecipeCache.setTime(context, timeRe.getTimeRe());
        RecipeCache.setAmount(context, tieshu.getTieshu());
        RecipeCache.setUsageTime(context, takeTime.getTime());
        RecipeCache.setOthers(context, result.getResult());
        RecipeCache.setPillType(context, "");

    }

    public void savePackagedState() {

        // Packaged orders always count as one and carry no usage time. The decoction list holds
        // the packaging code from getIsDecoction, which is empty when no box is checked.
        RecipeCache.setAmount(context, "1");
        RecipeCache.setTime(context, timeRe.getTimeRe());
        RecipeCache.setIsDecoctionList(context, getIsDecoction());
        RecipeCache.setOthers(context, result.getResult());
        RecipeCache.setUsageTime(context, "");
        RecipeCache.setPillType(context, "");

    }

    public void hideDialog() {
        // Called after an accepted order, so the dialog closes before the next screen opens.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    // Names the storage fragments of the older prescription flow call.

    /** Shows the amounts just written to RecipeCache. */
    public void updateMoney() {
        fillMoneyInfo();
    }

    /** Same as updateMoney. */
    public void refreshMoney() {
        fillMoneyInfo();
    }

    /** Shows the cached amounts again when there are any (on resume). */
    public void refresh() {
        // An empty cached total means no amounts have been fetched yet, so the panel is left as it
        // is.
        if (!TextUtils.isEmpty(RecipeCache.getMoney(context))) {
            fillMoneyInfo();
        }
    }

    /** Same as refresh. */
    public void onShow() {
        refresh();
    }

    /** Same as refresh, before the preview screen builds its views. */
    public void initView() {
        refresh();
    }

    /** Hides the amounts (nothing is chosen any more). */
    public void clearMoney() {
        hideMoney();
    }

    /** Same as clearMoney. */
    public void onHide() {
        hideMoney();
    }

    /** Hides the amounts before another storage is chosen. */
    public void resetMoney() {
        hideMoney();
    }

    /** resetMoney of the pill (wanji) page. */
    public void resetWanji() {
        hideMoney();
    }

    /** resetMoney of the granule (keliji) page. */
    public void resetKeliji() {
        hideMoney();
    }

    /** The honey and water pill-type boxes (see setCheckBoxes). */
    public void setPillTypeBoxes(CheckBox honey, CheckBox water) {
        setCheckBoxes(honey, water);
    }
}
