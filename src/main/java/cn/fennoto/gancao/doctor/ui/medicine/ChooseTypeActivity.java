/*
 * Lets the user choose one of four preparation types (the TYPE_ constants) for a prescription held
 * in RecipeCache, then set a dose count, follow-up days, advice or pill details for it and see the
 * prices. onCreate binds the views and calls initEvent, which wires each panel through the
 * bind*Events helpers; loadPrescriptionData then draws the herb grid, asks the type presenter for
 * per-type data (returned through showMedicineType) and restores the last saved panel from
 * RecipeCache. Every count change goes through checkAndSubmit, whose price reply lands in
 * applyHerbsAlert and fills that panel's money rows. Preview and back first write the panel into
 * RecipeCache with a save*State method, because the preview query and later restores read only
 * from that cache. selectedType, previewMode and perPieceWeight are shared by all panels.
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
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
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
import cn.fennoto.gancao.doctor.presenter.MedicineTypeContract;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.MedicineTypePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.MedicineType;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.ui.activites.OnlyWebviewActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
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

public class ChooseTypeActivity extends PrescriptSwipeBackActivity implements View.OnClickListener,
        DataView, MedicineTypeView, TMHistoryDataView {

    /**
     * These values match the is_decoction field of MedicineType entries and the number string
     * RecipeCache keeps as the decoction list. NO_TYPE (-1) means no panel is open, and
     * onBackPressed returns it as the result state.
     */
    public static final int NO_TYPE = -1;
    public static final int TYPE_YINPIAN = 0;
    public static final int TYPE_DAIJIAN = 1;
    public static final int TYPE_WANJI = 2;
    public static final int TYPE_KELIJI = 3;
    /**
     * Written to RecipeCache as the pill type by saveWanjiState and compared in restoreWanji to
     * re-check cb_mi or cb_shui; any other cached value re-checks neither.
     */
    public static final String HONEY_TYPE = "HONEY";
    public static final String WATER_TYPE = "WATER";
    public static final String PREVIEW_FLAG = "preview";
    public static final String LOG_TAG = "ChooseTypeActivity";
    /**
     * Default label of every custom entry view. getCheckedTag and getSelectedAdvice treat this
     * label as nothing entered and return an empty string, and resetCheckBoxes writes it back.
     */
    public static final String OTHER_LABEL = "其它";
    /**
     * Put into use_days by refreshWanjiDays when the total pill weight is under 500 g. Several
     * methods compare use_days with this exact text to skip day and weight math, and
     * saveWanjiState stores empty take days when it is shown.
     */
    public static final String MIN_WEIGHT_MESSAGE = "药材重量需大于500g";

    /**
     * Set to this activity in onCreate; all dialogs, toasts and cache calls use it, so nothing may
     * run before onCreate.
     */
    private Context context;
    private String clinicType = "";
    /**
     * Panel that is open now, one of the TYPE_ constants or NO_TYPE. Row clicks set it, the edit
     * bars reset it to NO_TYPE, and onBackPressed uses it to choose which panel to save.
     */
    private int selectedType = NO_TYPE;
    private String fromPage, sourceId;
    /**
     * Collapsed and expanded heights of mContainer, read from the intent; toggleExpand animates
     * between them.
     */
    private int maxHeight;
    private int minHeight;
    /**
     * True only from a preview button passing its checks until the price reply arrives;
     * applyHerbsAlert then opens PreviewActivity instead of filling the money rows. Choosing or
     * typing a count sets it back to false, so the next reply fills the panel.
     */
    private boolean previewMode = false;
    /**
     * expanded is flipped as soon as an animation starts; animating blocks new toggles until
     * ExpandAnimatorListener sees the end.
     */
    private boolean expanded = false;
    private boolean animating = false;
    /**
     * Herb count from the intent; four or fewer hides the expand control in onCreate.
     */
    private int medicineNum = 0;
    private List<MedicineType.Data> medicineTypes = new ArrayList<>();
    /**
     * Created in bindDaijianEvents; loadPrescriptionData uses it, so the bind step must run first.
     */
    private MedicineTypeContract historyPresenter;
    private PrescriptionPresenter2 medicinePresenter;
    private List<String> docAdvices;
    private SupplierLinkBuilder spanBuilder;
    /**
     * Shared by every supplier line built through SupplierLinkBuilder. It opens
     * OnlyWebviewActivity for each supplier whose caption equals the tapped label, with that
     * supplier's url and caption; the loop does not stop at the first match, so duplicate captions
     * open several pages.
     */
    SupplierLinkBuilder.SupplierClickListener supplierClickListener = new SupplierLinkBuilder.SupplierClickListener() {
        @Override
        public void click(List<MedicineType.Data.List_suppliers> supplierList, String label) {
            for (int j = 0; j < supplierList.size(); j++) {
                if (label.equals(supplierList.get(j).getCaption())) {
                    Intent dateError = new Intent(context, OnlyWebviewActivity.class);
                    dateError.putExtra("weburl", supplierList.get(j).getUrl());
                    dateError.putExtra("title", supplierList.get(j).getCaption());
                    dateError.putExtra("from", "ChooseTypeActivity");
                    startActivity(dateError);
                }
            }
        }
    };
    /**
     * Full list of herbs a type does not support, joined with '、' by setIntroText. While one is
     * non-empty, tapping that type's row only shows a toast and the panel stays closed.
     */
    private String unsupportedDaijianText;
    private String unsupportedYinpianText;
    private String unsupportedWanjiText;
    private String unsupportedKelijiText;
    /**
     * Weight per dose from RecipeCache, 0 when missing or not a number. All pill weights and day
     * limits are products of this value.
     */
    private float perPieceWeight;
    private Handler handler;
    /**
     * Runs the price query for both checkAndSubmit and submitPrescription.
     */
    private PrescriptionPresenter alertPresenter;

    /**
     * Code pair sent with every price query. checkAndSubmit sets it from the cached phone and uid,
     * and submitPrescription reuses whatever was set last.
     */
    private String recipeCode;
    private String recipeSubCode;

    /**
     * Checks the daijian panel before preview: a count is needed, at least 2 unless the cached
     * clinic type is "3", a follow-up time when the toggle is on, and an advice. Only then does it
     * set previewMode, save the panel to RecipeCache and query prices, so the reply opens the
     * preview.
     */
    private void previewDaijian() {
        int count = 0;
        try {
            // An empty or non-numeric count leaves count at 0; the empty case is caught by the
            // next check before the minimum is tested.
            count = Integer.parseInt(getCheckedTag(daijianCheckBoxes, tieshu_others_daijian));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(getCheckedTag(daijianCheckBoxes, tieshu_others_daijian))) {
            ToastUtils.showShort(context, "请输入贴数");
        } else if (count < 2 && !RecipeCache.getType4(context).equals("3")) {
            ToastUtils.showShort(context, "贴数至少为2贴");
        } else if (myToggleDaijian.isChecked() && "请选择贴数".equals(tvTimeRe_Daijian.getText().toString())) {
            ToastUtils.showShort(context, "请填写随访时限");
        } else if (TextUtils.isEmpty(getSelectedAdvice())) {
            ToastUtils.showShort(context, "请选择煎服方式");
        } else {
            previewMode = true;
            saveDaijianState();
            submitPrescription(TYPE_DAIJIAN);
        }
    }

    /**
     * Same checks as previewDaijian without the minimum count and the advice, then saves the
     * keliji panel and queries prices in preview mode.
     */
    private void previewKeliji() {
        try {
            Integer.parseInt(getCheckedTag(kelijiCheckBoxes, tieshu_others_keliji));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(getCheckedTag(kelijiCheckBoxes, tieshu_others_keliji))) {
            ToastUtils.showShort(context, "请输入贴数");
        } else if (myToggleKeliji.isChecked() && "请选择贴数".equals(tvTimeRe_Keliji.getText().toString())) {
            ToastUtils.showShort(context, "请填写随访时限");
        } else {
            previewMode = true;
            saveKelijiState();
            submitPrescription(TYPE_KELIJI);
        }
    }

    /**
     * Same checks as previewKeliji for the yinpian panel; saving before submitPrescription matters
     * because the query reads the count from RecipeCache.
     */
    private void previewYinpian() {
        try {
            Integer.parseInt(getCheckedTag(yinpianCheckBoxes, tieshu_others_yinpian));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(getCheckedTag(yinpianCheckBoxes, tieshu_others_yinpian))) {
            ToastUtils.showShort(context, "请输入贴数");
        } else if (myToggleYinpian.isChecked() && "请选择贴数".equals(tvTimeRe_Yinpian.getText().toString())) {
            ToastUtils.showShort(context, "请填写随访时限");
        } else {
            previewMode = true;
            saveYinpianState();
            submitPrescription(TYPE_YINPIAN);
        }
    }

    /**
     * Requires a pill kind (cb_mi or cb_shui) and a count. With the toggle on it only rejects an
     * empty follow-up text, while the other panels compare against the placeholder.
     */
    private void previewWanji() {
        if (!cb_mi.isChecked() && !cb_shui.isChecked()) {
            ToastUtils.showShort(context, "请选择丸剂类型");
        } else if (TextUtils.isEmpty(getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji))) {
            ToastUtils.showShort(context, "请输入贴数");
        } else if (myToggleWanji.isChecked() && TextUtils.isEmpty(tvTimeRe_Wanji.getText().toString())) {
            ToastUtils.showShort(context, "请填写随访时限");
        } else {
            previewMode = true;
            saveWanjiState();
            submitPrescription(TYPE_WANJI);
        }
    }

    /**
     * Every DataView result arrives through setData(Object) and is shown only as a toast of its
     * message.
     */
    public void showMessage(Prescriptions prescriptions) {
        ToastUtils.showShort(ChooseTypeActivity.this, prescriptions.getMsg());
    }

    @Bind(R.id.ll_expand)
    LinearLayout ll_expand;
    @Bind(R.id.tv_expand)
    TextView tv_expand;
    @Bind(R.id.iv_expand)
    ImageView iv_expand;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    /**
     * Pill dose numbers: saveWanjiState builds its text as tv_count3 times per day and tv_count4
     * grams per time. Both are parsed as floats by the day and weight math, so they must always
     * hold digits.
     */
    @Bind(R.id.tv_count3)
    TextView tv_count3;
    @Bind(R.id.tv_count4)
    TextView tv_count4;
    /**
     * Plus and minus buttons for tv_count3 (ci_) and tv_count4 (g_); onClick handles them.
     */
    @Bind(R.id.ci_add)
    ImageView ci_add;
    @Bind(R.id.ci_reduce)
    ImageView ci_reduce;
    @Bind(R.id.g_add)
    ImageView g_add;
    @Bind(R.id.g_reduce)
    ImageView g_reduce;
    /**
     * Pill tip lines: tv_tip1 shows the total herb weight and tv_tip2 the weight needed for the
     * chosen days, both filled by refreshWanjiTip.
     */
    @Bind(R.id.tv_tip1)
    TextView tv_tip1;
    @Bind(R.id.tv_tip2)
    TextView tv_tip2;

    @Bind(R.id.ll_daijian)
    LinearLayout ll_daijian;
    @Bind(R.id.ll_daijian_info)
    LinearLayout ll_daijian_info;
    @Bind(R.id.tv_support_daijian)
    TextView tv_support_daijian;
    @Bind(R.id.intro_daijian)
    TextView intro_daijian;

    @Bind(R.id.tv_tip_daijian)
    TextView tv_tip_daijian;
    @Bind(R.id.money_daijian)
    TextView money_daijian;
    @Bind(R.id.tv_change_daijian)
    TextView tv_change_daijian;
    @Bind(R.id.daijian_yaofei)
    TextView daijian_yaofei;
    @Bind(R.id.daijian_suppliers)
    TextView daijian_suppliers;
    /**
     * Free-text note of the daijian panel; save*State stores it as the cached others value and
     * restore reads it back.
     */
    @Bind(R.id.daijian_result)
    TextView daijian_result;
    @Bind(R.id.cb_mi)
    CheckBox cb_mi;
    @Bind(R.id.cb_shui)
    CheckBox cb_shui;
    /**
     * Pill take days: a number followed by the day unit, MIN_WEIGHT_MESSAGE, or empty when no
     * count is chosen. refreshWanjiTip and refreshWanjiTimeText both parse it.
     */
    @Bind(R.id.use_days)
    TextView use_days;
    @Bind(R.id.tvPerweight)
    TextView tvPerweight;
    @Bind(R.id.wanji_result)
    EditText wanji_result;
    @Bind(R.id.wanji_yaofei)
    TextView wanji_yaofei;
    @Bind(R.id.wanji_suppliers)
    TextView wanji_suppliers;

    @Bind(R.id.daijian_wu_tie)
    CheckBox daijian_wu_tie;
    @Bind(R.id.daijian_qi_tie)
    CheckBox daijian_qi_tie;
    @Bind(R.id.daijian_shisi_tie)
    CheckBox daijian_shisi_tie;
    /**
     * Custom count entry beside the preset boxes; it shows OTHER_LABEL or the typed count plus the
     * dose unit and counts as checked when styled by setTieshuChecked.
     */
    @Bind(R.id.tieshu_others_daijian)
    TextView tieshu_others_daijian;
    @Bind(R.id.tvTimeRe_Daijian)
    TextView tvTimeRe_Daijian;
    /**
     * Follow-up switch. When on, tvTimeRe_Daijian shows count + 3 days; when off it shows "已关闭"
     * and the saved time becomes "0".
     */
    @Bind(R.id.myToggleDaijian)
    MyToggleView myToggleDaijian;
    @Bind(R.id.ll_edit_daijian)
    LinearLayout ll_edit_daijian;
    @Bind(R.id.ll_money_daijian)
    LinearLayout ll_money_daijian;
    @Bind(R.id.money_recipe_daijian)
    TextView money_recipe_daijian;
    @Bind(R.id.money_doctor_daijian)
    TextView money_doctor_daijian;
    @Bind(R.id.money_zhizuo_daijian)
    TextView money_zhizuo_daijian;
    @Bind(R.id.money_delivery_daijian)
    TextView money_delivery_daijian;
    @Bind(R.id.money_all_daijian)
    TextView money_all_daijian;
    @Bind(R.id.rl_zhizuo_daijian)
    RelativeLayout rl_zhizuo_daijian;
    @Bind(R.id.rl_notes_deduction_daijian)
    RelativeLayout rl_notes_deduction_daijian;
    @Bind(R.id.notes_deduction_daijian)
    TextView notes_deduction_daijian;
    @Bind(R.id.ll_wanji_edit_day)
    LinearLayout ll_wanji_edit_day;
    @Bind(R.id.preview_wanji)
    TextView preview_wanji;
    @Bind(R.id.submit_wanji)
    TextView submit_wanji;

    /**
     * Chooser with the four type rows; hideTypeInfos hides it and the edit bars show it again.
     */
    @Bind(R.id.ll_children)
    LinearLayout ll_children;
    /**
     * Grid of herb rows built by renderPrescriptions; its height is set directly for the collapse
     * animation.
     */
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.tvTotle)
    TextView tvTotle;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_space)
    TextView tv_space;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_back_chat)
    TextView tv_back_chat;

    @Bind(R.id.ll_yinpian)
    LinearLayout ll_yinpian;
    @Bind(R.id.ll_yinpian_info)
    LinearLayout ll_yinpian_info;
    @Bind(R.id.tv_support_yinpian)
    TextView tv_support_yinpian;
    @Bind(R.id.intro_yinpian)
    TextView intro_yinpian;
    @Bind(R.id.tv_tip_yinpian)
    TextView tv_tip_yinpian;
    @Bind(R.id.money_yinpian)
    TextView money_yinpian;
    @Bind(R.id.tv_change_yinpian)
    TextView tv_change_yinpian;
    @Bind(R.id.yinpian_result)
    EditText yinpian_result;
    @Bind(R.id.yinpian_yaofei)
    TextView yinpian_yaofei;
    @Bind(R.id.yinpian_suppliers)
    TextView yinpian_suppliers;
    @Bind(R.id.yinpian_wu_tie)
    CheckBox yinpian_wu_tie;
    @Bind(R.id.yinpian_qi_tie)
    CheckBox yinpian_qi_tie;
    @Bind(R.id.yinpian_shisi_tie)
    CheckBox yinpian_shisi_tie;
    @Bind(R.id.tieshu_others_yinpian)
    TextView tieshu_others_yinpian;
    @Bind(R.id.tvTimeRe_Yinpian)
    TextView tvTimeRe_Yinpian;
    @Bind(R.id.myToggleYinpian)
    MyToggleView myToggleYinpian;
    @Bind(R.id.ll_edit_yinpian)
    LinearLayout ll_edit_yinpian;
    @Bind(R.id.ll_money_yinpian)
    LinearLayout ll_money_yinpian;
    @Bind(R.id.money_recipe_yinpian)
    TextView money_recipe_yinpian;
    @Bind(R.id.money_doctor_yinpian)
    TextView money_doctor_yinpian;
    @Bind(R.id.money_zhizuo_yinpian)
    TextView money_zhizuo_yinpian;
    @Bind(R.id.money_delivery_yinpian)
    TextView money_delivery_yinpian;
    @Bind(R.id.money_all_yinpian)
    TextView money_all_yinpian;
    @Bind(R.id.rl_zhizuo_yinpian)
    RelativeLayout rl_zhizuo_yinpian;
    @Bind(R.id.rl_notes_deduction_yinpian)
    RelativeLayout rl_notes_deduction_yinpian;
    @Bind(R.id.notes_deduction_yinpian)
    TextView notes_deduction_yinpian;
    @Bind(R.id.preview_yinpian)
    Button preview_yinpian;
    @Bind(R.id.submit_yinpian)
    Button submit_yinpian;
    @Bind(R.id.preview_daijian)
    Button preview_daijian;
    @Bind(R.id.submit_daijian)
    Button submit_daijian;
    @Bind(R.id.ll_wanji)
    LinearLayout ll_wanji;
    @Bind(R.id.ll_wanji_info)
    LinearLayout ll_wanji_info;
    @Bind(R.id.tv_support_wanji)
    TextView tv_support_wanji;
    @Bind(R.id.intro_wanji)
    TextView intro_wanji;
    @Bind(R.id.tv_tip_wanji)
    TextView tv_tip_wanji;
    @Bind(R.id.money_wanji)
    TextView money_wanji;
    @Bind(R.id.tv_change_wanji)
    TextView tv_change_wanji;
    @Bind(R.id.wanji_yitie)
    CheckBox wanji_yitie;
    @Bind(R.id.wanji_ertie)
    CheckBox wanji_ertie;
    @Bind(R.id.wanji_santie)
    CheckBox wanji_santie;
    @Bind(R.id.tieshu_others_wanji)
    TextView tieshu_others_wanji;
    @Bind(R.id.tvTimeRe_Wanji)
    TextView tvTimeRe_Wanji;
    @Bind(R.id.myToggleWanji)
    MyToggleView myToggleWanji;
    @Bind(R.id.ll_edit_wanji)
    LinearLayout ll_edit_wanji;
    @Bind(R.id.ll_money_wanji)
    LinearLayout ll_money_wanji;
    @Bind(R.id.money_recipe_wanji)
    TextView money_recipe_wanji;
    @Bind(R.id.money_doctor_wanji)
    TextView money_doctor_wanji;
    @Bind(R.id.money_zhizuo_wanji)
    TextView money_zhizuo_wanji;
    @Bind(R.id.money_delivery_wanji)
    TextView money_delivery_wanji;
    @Bind(R.id.money_all_wanji)
    TextView money_all_wanji;
    @Bind(R.id.rl_zhizuo_wanji)
    RelativeLayout rl_zhizuo_wanji;
    @Bind(R.id.rl_notes_deduction_wanji)
    RelativeLayout rl_notes_deduction_wanji;
    @Bind(R.id.notes_deduction_wanji)
    TextView notes_deduction_wanji;
    @Bind(R.id.ll_keliji)
    LinearLayout ll_keliji;
    @Bind(R.id.ll_keliji_info)
    LinearLayout ll_keliji_info;
    @Bind(R.id.tv_support_keliji)
    TextView tv_support_keliji;
    @Bind(R.id.intro_keliji)
    TextView intro_keliji;
    @Bind(R.id.tv_tip_keliji)
    TextView tv_tip_keliji;
    @Bind(R.id.money_keliji)
    TextView money_keliji;
    @Bind(R.id.tv_change_keliji)
    TextView tv_change_keliji;
    @Bind(R.id.tv_keliji_advice)
    TextView tv_keliji_advice;

    @Bind(R.id.keliji_result)
    EditText keliji_result;
    @Bind(R.id.keliji_yaofei)
    TextView keliji_yaofei;
    @Bind(R.id.keliji_suppliers)
    TextView keliji_suppliers;
    @Bind(R.id.keliji_wutie)
    CheckBox keliji_wutie;
    @Bind(R.id.keliji_qitie)
    CheckBox keliji_qitie;
    @Bind(R.id.keliji_shisitie)
    CheckBox keliji_shisitie;
    @Bind(R.id.tieshu_others_keliji)
    TextView tieshu_others_keliji;
    @Bind(R.id.tvTimeRe_Keliji)
    TextView tvTimeRe_Keliji;
    @Bind(R.id.myToggleKeliji)
    MyToggleView myToggleKeliji;
    @Bind(R.id.ll_edit_keliji)
    LinearLayout ll_edit_keliji;
    @Bind(R.id.ll_money_keliji)
    LinearLayout ll_money_keliji;
    @Bind(R.id.money_recipe_keliji)
    TextView money_recipe_keliji;
    @Bind(R.id.money_doctor_keliji)
    TextView money_doctor_keliji;
    @Bind(R.id.money_zhizuo_keliji)
    TextView money_zhizuo_keliji;
    @Bind(R.id.money_delivery_keliji)
    TextView money_delivery_keliji;
    @Bind(R.id.money_all_keliji)
    TextView money_all_keliji;
    @Bind(R.id.rl_zhizuo_keliji)
    RelativeLayout rl_zhizuo_keliji;
    @Bind(R.id.rl_notes_deduction_keliji)
    RelativeLayout rl_notes_deduction_keliji;
    @Bind(R.id.notes_deduction_keliji)
    TextView notes_deduction_keliji;
    @Bind(R.id.preview_keliji)
    Button preview_keliji;
    @Bind(R.id.submit_keliji)
    Button submit_keliji;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    /**
     * Preset count boxes per panel, built in the bind*Events methods. Each box's tag holds its
     * count as a string, which getCheckedTag returns. adviceCheckBoxes starts empty and is filled
     * from server data in bindDaijian.
     */
    private List<CheckBox> daijianCheckBoxes;
    private List<CheckBox> adviceCheckBoxes;
    private List<CheckBox> wanjiCheckBoxes;
    private List<CheckBox> yinpianCheckBoxes;
    private List<CheckBox> kelijiCheckBoxes;
    /**
     * Holds the advice boxes inflated in bindDaijian.
     */
    @Bind(R.id.ll_cb_container)
    LinearLayout ll_cb_container;
    @Bind(R.id.advice_others_daijian)
    TextView advice_others_daijian;
    /**
     * Supplier lists of each type from the last showMedicineType; applyHerbsAlert passes the one
     * of the previewed type to PreviewActivity as the list extra.
     */
    private List<MedicineType.Data.List_suppliers> daijianSuppliers;
    private View previewView;
    private List<MedicineType.Data.List_suppliers> yinpianSuppliers;
    private List<MedicineType.Data.List_suppliers> wanjiSuppliers;
    private List<MedicineType.Data.List_suppliers> kelijiSuppliers;

    @Override
    public void setData(Object o) {
        showMessage((Prescriptions) o);
    }

    @Override
    public void setData(TMHistoryData data) {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Setup order matters: views are bound, then the cached type reopens its panel, then initEvent
     * wires listeners and creates the presenters, and only then loadPrescriptionData restores
     * counts, whose check events need those listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicine_choose_type);
        ButterKnife.bind(this);
        tv_title.setText("开建议方");
        App.getInstance().addActivity(this);
        context = this;
        spanBuilder = new SupplierLinkBuilder();
        handler = new Handler();
        medicineTypes = new ArrayList<>();
        // A null clinic type becomes empty here; later code calls RecipeCache.getType4 directly
        // instead of reading this field.
        clinicType = RecipeCache.getType4(this) == null ? "" : RecipeCache.getType4(this);
        fromPage = getIntent().getStringExtra("from");
        // Callers must pass maxHeight, minHeight and medicine_num as int extras; the casts unbox
        // them.
        maxHeight = (int) getIntent().getExtras().get("maxHeight");
        minHeight = (int) getIntent().getExtras().get("minHeight");
        medicineNum = (int) getIntent().getExtras().get("medicine_num");
        // Four herbs or fewer fit in the collapsed grid, so the expand control is replaced by a
        // spacer.
        if (medicineNum <= 4) {
            ll_expand.setVisibility(View.GONE);
            tv_space.setVisibility(View.VISIBLE);
        } else {
            ll_expand.setVisibility(View.VISIBLE);
            tv_space.setVisibility(View.GONE);
        }
        sourceId = getIntent().getStringExtra(Keys.EXTRA_SOURCE);
        // Reopens the panel of the last saved type; the cached value must be a number string.
        if (!TextUtils.isEmpty(RecipeCache.getIsDecoctionList(this))) {
            selectedType = Integer.parseInt(RecipeCache.getIsDecoctionList(this));
            showTypeInfo(selectedType);
        }
        Log.d("bbb", maxHeight + "::" + minHeight);
        // The grid starts collapsed at minHeight, matching expanded == false.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = minHeight;
        mContainer.setLayoutParams(lp);
        // initEvent must run before loadPrescriptionData: it builds the checkbox lists and creates
        // historyPresenter, both used by the load and restore steps.
        initEvent();
        loadPrescriptionData();
    }

    /**
     * Opens only the info panel of the given type after hiding the chooser and the others; any
     * other value leaves the views unchanged.
     */
    public void showTypeInfo(int type) {
        if (type == TYPE_DAIJIAN) {
            hideTypeInfos();
            ll_daijian_info.setVisibility(View.VISIBLE);
        } else if (type == TYPE_YINPIAN) {
            hideTypeInfos();
            ll_yinpian_info.setVisibility(View.VISIBLE);
        } else if (type == TYPE_WANJI) {
            hideTypeInfos();
            ll_wanji_info.setVisibility(View.VISIBLE);
        } else if (type == TYPE_KELIJI) {
            hideTypeInfos();
            ll_keliji_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the chooser together with all four info panels; callers then show the one they need.
     */
    public void hideTypeInfos() {
        ll_children.setVisibility(View.GONE);
        ll_daijian_info.setVisibility(View.GONE);
        ll_yinpian_info.setVisibility(View.GONE);
        ll_wanji_info.setVisibility(View.GONE);
        ll_keliji_info.setVisibility(View.GONE);
    }


    /**
     * Turns every follow-up toggle on, shows the chat back buttons only for the two chat entry
     * pages, routes row and edit-bar clicks to onClick, and binds each panel. The toggles start
     * on; restore later resets them from the cached time.
     */
    @Override
    protected void initEvent() {

        myToggleDaijian.setCurrState(true);
        myToggleYinpian.setCurrState(true);
        myToggleWanji.setCurrState(true);
        myToggleKeliji.setCurrState(true);
        // Only these two from values add the activity to App's chat list, which tv_back_chat later
        // closes as a group.
        if ("chat_gaofang".equals(fromPage) || "chat_commonfang".equals(fromPage)) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);
        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }
        alertPresenter = new PrescriptionPresenterImpl(ChooseTypeActivity.this);
        ll_expand.setOnClickListener(this);
        ll_daijian.setOnClickListener(this);
        ll_yinpian.setOnClickListener(this);
        ll_wanji.setOnClickListener(this);
        ll_keliji.setOnClickListener(this);
        ll_edit_daijian.setOnClickListener(this);
        ll_edit_yinpian.setOnClickListener(this);
        ll_edit_wanji.setOnClickListener(this);
        ll_edit_keliji.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_back_chat.setOnClickListener(this);
        medicinePresenter = new HistoryDataPresenter(this);

        bindDaijianEvents();
        bindYinpianEvents();
        bindWanjiEvents();
        bindKelijiEvents();

        bindChangeButtons();

    }

    /**
     * Each panel's change link opens the follow-up dialog for that panel's own time view, so the
     * entered days land only there.
     */
    private void bindChangeButtons() {
        tv_change_daijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeReDialog(tvTimeRe_Daijian);
            }
        });

        tv_change_yinpian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeReDialog(tvTimeRe_Yinpian);
            }
        });

        tv_change_wanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeReDialog(tvTimeRe_Wanji);
            }
        });

        tv_change_keliji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeReDialog(tvTimeRe_Keliji);
            }
        });
    }

    /**
     * Reads the per-dose weight, draws the herb grid, requests type data and restores the saved
     * panel from RecipeCache.
     */
    private void loadPrescriptionData() {
        try {
            // A missing or malformed weight gives 0, which makes every pill weight 0 and so always
            // below the 500 g threshold.
            perPieceWeight = Float.parseFloat(RecipeCache.getRecipeWeight(context));
        } catch (Exception e) {
            perPieceWeight = 0;
        }
        tvPerweight.setText(String.valueOf(perPieceWeight));

        String recipeContent = RecipeCache.getContent(this);
        // Parses the cached herb JSON into Prescription rows for the grid.
        ArrayList<Prescription> prescriptions = new Gson().fromJson(RecipeCache.getContent(this),
                new TypeToken<ArrayList<Prescription>>() {
                }.getType());
        renderPrescriptions(prescriptions);

        // The type data comes back through showMedicineType, which fills prices, intros and
        // suppliers; the restore below does not depend on it.
        historyPresenter.loadMedicineType(recipeContent);

        Log.d("cachelog", RecipeCache.getIsDecoctionList(context));
        // Restores only the panel matching the cached type string; an empty or unknown value
        // restores nothing.
        if (String.valueOf(TYPE_DAIJIAN).equals(RecipeCache.getIsDecoctionList(context))) {
            restoreDaijian();
        } else if (String.valueOf(TYPE_YINPIAN).equals(RecipeCache.getIsDecoctionList(context))) {
            restoreYinpian();
        } else if (String.valueOf(TYPE_WANJI).equals(RecipeCache.getIsDecoctionList(context))) {
            restoreWanji();
        } else if (String.valueOf(TYPE_KELIJI).equals(RecipeCache.getIsDecoctionList(context))) {
            restoreKeliji();
        }
    }

    /**
     * Replaces medicineTypes with the reply and hands each entry to the bind method of its
     * is_decoction value. Unknown values are skipped, and a null data list leaves everything
     * unchanged.
     */
    @Override
    public void showMedicineType(MedicineType type) {
        if (type.getData() != null) {
            medicineTypes.clear();
            medicineTypes.addAll(type.getData());

            for (int i = 0; i < medicineTypes.size(); i++) {
                MedicineType.Data data = medicineTypes.get(i);
                if (data.getIs_decoction() == TYPE_YINPIAN) {
                    bindYinpian(data);
                } else if (TYPE_DAIJIAN == data.getIs_decoction()) {
                    bindDaijian(data);
                } else if (TYPE_WANJI == data.getIs_decoction()) {
                    bindWanji(data);
                } else if (TYPE_KELIJI == data.getIs_decoction()) {
                    bindKeliji(data);
                }
            }
        }
    }

    /**
     * Rebuilds the pill panel from RecipeCache: count, toggle, pill kind, notes, saved dose, saved
     * take days and the weight tip.
     */
    private void restoreWanji() {
        // Re-checking the saved count also recomputes days and tip and queries prices.
        boolean selected = restoreWanjiFromCache();
        refreshToggleState(myToggleWanji);
        // Re-checking cb_mi or cb_shui fires their paired listener, which unchecks the other.
        String typeStr = RecipeCache.getPillType(context);
        if (HONEY_TYPE.equals(typeStr)) {
            cb_mi.setChecked(true);
        } else if (WATER_TYPE.equals(typeStr)) {
            cb_shui.setChecked(true);
        }

        if (!TextUtils.isEmpty(RecipeCache.getOthers(context))) {
            wanji_result.setText(RecipeCache.getOthers(context));
        }

        int weeks = 0;
        int days = 0;
        String takeDays = RecipeCache.getAdvicePill(context);
        Log.d("huancun", takeDays);
        if (!TextUtils.isEmpty(takeDays)) {
            try {
                String[] split = takeDays.split(",");
                Log.d("huancun", split[0]);
                Log.d("huancun", split[1]);
                weeks = Integer.valueOf(TextHelper.extractDigits(split[0]));
                days = Integer.valueOf(TextHelper.extractDigits(split[1]));
                tv_count3.setText(weeks + "");
                tv_count4.setText(days + "");
            } catch (Exception e) {
                weeks = 2;
                tv_count3.setText(2 + "");
                days = 7;
                tv_count4.setText(7 + "");
            }
        }
        // Saved take days override the computed ones; follow-up is take days + 7, so a saved 20
        // shows "20天" and "27天", or "已关闭" when the toggle is off.
        String takedays = RecipeCache.getTakeDays(context);
        Log.d("devlog", takedays + "初始化");
        if (!TextUtils.isEmpty(takedays)) {
            setColoredText(use_days, takedays + "天");
            String time = Integer.parseInt(takedays) + 7 + "天";
            if (myToggleWanji.isChecked()) {
                setColoredText(tvTimeRe_Wanji, time);
            } else {
                tvTimeRe_Wanji.setText("已关闭");
            }

        }
        // The tip shows perPieceWeight times the cached count, for example 120 g × 10 doses =
        // 1200.0g.
        if (selected && !TextUtils.isEmpty(takedays)) {
            ll_tip.setVisibility(View.VISIBLE);
            float totalWeight = perPieceWeight * Float.parseFloat(RecipeCache.getAmount(context));
            tv_tip1.setText("药材重量" + totalWeight + "g");
            float neededWeight = (Float.parseFloat(TextHelper.extractDigits(takedays)) * weeks * days);
            tv_tip1.setText("药材重量" + totalWeight + "g");
            tv_tip2.setText(neededWeight + "g±5%");
        } else {
            ll_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Restores count, toggle and note of the keliji panel from RecipeCache; the note stays as is
     * when nothing was saved.
     */
    private void restoreKeliji() {
        restoreCheckSelection(kelijiCheckBoxes, tieshu_others_keliji, tv_tip_keliji, ll_money_keliji, myToggleKeliji, tvTimeRe_Keliji,
                TYPE_KELIJI);
        refreshToggleState(myToggleKeliji);

        if (!TextUtils.isEmpty(RecipeCache.getOthers(context))) {
            keliji_result.setText(RecipeCache.getOthers(context));
        }
    }

    /**
     * Same restore steps as restoreKeliji for the yinpian panel.
     */
    private void restoreYinpian() {
        restoreCheckSelection(yinpianCheckBoxes, tieshu_others_yinpian, tv_tip_yinpian, ll_money_yinpian, myToggleYinpian, tvTimeRe_Yinpian,
                TYPE_YINPIAN);
        refreshToggleState(myToggleYinpian);
        if (!TextUtils.isEmpty(RecipeCache.getOthers(context))) {
            yinpian_result.setText(RecipeCache.getOthers(context));
        }
    }

    /**
     * Same restore steps for the daijian panel; advice is restored separately in bindDaijian once
     * the advice boxes exist.
     */
    public void restoreDaijian() {
        restoreCheckSelection(daijianCheckBoxes, tieshu_others_daijian, tv_tip_daijian, ll_money_daijian, myToggleDaijian, tvTimeRe_Daijian,
                TYPE_DAIJIAN);


        refreshToggleState(myToggleDaijian);
        if (!TextUtils.isEmpty(RecipeCache.getOthers(context))) {
            daijian_result.setText(RecipeCache.getOthers(context));
        }
    }

    /**
     * Wires the pill panel: change-link visibility, the paired pill-kind boxes, the count boxes
     * with day and tip math, the custom count, the toggle, the dose plus and minus buttons, the
     * edit-days row and preview and submit.
     */
    private void bindWanjiEvents() {
        // Shows the change link only while the follow-up text holds a day value and the toggle is
        // on.
        tvTimeRe_Wanji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (trim.equals("请选择帖数") || trim.equals("已关闭")) {
                    tv_change_wanji.setVisibility(View.GONE);
                } else if (trim.contains("天") && myToggleWanji.isChecked()) {
                    tv_change_wanji.setVisibility(View.VISIBLE);
                } else {
                    tv_change_wanji.setVisibility(View.GONE);
                }
            }
        });
        // cb_mi and cb_shui work as a pair: checking one unchecks the other and unchecking one
        // checks the other, so after the first choice exactly one stays checked.
        cb_mi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_shui.setChecked(false);
                } else {
                    cb_shui.setChecked(true);
                }
            }
        });

        cb_shui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_mi.setChecked(false);
                } else {
                    cb_mi.setChecked(true);
                }
            }
        });

        wanjiCheckBoxes = new ArrayList<>();
        wanjiCheckBoxes.add(wanji_yitie);
        wanjiCheckBoxes.add(wanji_ertie);
        wanjiCheckBoxes.add(wanji_santie);

        // Pill version of the bindCheckBoxes listener, adding the day and weight math.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clears every box and the custom entry, then re-checks the tapped box so only one
                // count is selected. Days are computed before the tip because refreshWanjiTip
                // reads use_days.
                if (isChecked) {
                    previewMode = false;
                    resetCheckBoxes(wanjiCheckBoxes, tieshu_others_wanji);
                    buttonView.setChecked(true);
                    String tieshu = getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji);
                    float v = Integer.parseInt(tieshu) * perPieceWeight;
                    refreshWanjiDays();
                    refreshWanjiTip();
                    tv_tip_wanji.setVisibility(View.GONE);
                    ll_money_wanji.setVisibility(View.VISIBLE);
                    ll_wanji_edit_day.setVisibility(View.VISIBLE);
                    checkAndSubmit(wanjiCheckBoxes, tieshu_others_wanji, TYPE_WANJI);
                } else {
                    for (CheckBox checkBox : wanjiCheckBoxes) {
                        if (checkBox.isChecked()) {
                            return;
                        }
                    }
                    //如果都不选
                    tv_tip_wanji.setVisibility(View.VISIBLE);
                    ll_money_wanji.setVisibility(View.GONE);
                    if (use_days.getText().toString().trim().contains("天")) {
                        ll_wanji_edit_day.setVisibility(View.VISIBLE);
                    } else {
                        ll_wanji_edit_day.setVisibility(View.GONE);
                    }
                    use_days.setText("");
                    if (myToggleWanji.isChecked()) {
                        tvTimeRe_Wanji.setText("请先选择帖数");
                    } else {
                        tvTimeRe_Wanji.setText("已关闭");
                    }
                }
            }
        };

        for (CheckBox checkBox : wanjiCheckBoxes) {
            checkBox.setOnCheckedChangeListener(listener);
        }

        tieshu_others_wanji.setOnClickListener(this);

        // Both a state change and a tap recompute the follow-up text from use_days.
        myToggleWanji.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean currState) {
                refreshWanjiTimeText();
            }
        });
        myToggleWanji.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                refreshWanjiTimeText();
            }
        });
        ci_add.setOnClickListener(this);
        ci_reduce.setOnClickListener(this);
        g_add.setOnClickListener(this);
        g_reduce.setOnClickListener(this);

        ll_wanji_edit_day.setOnClickListener(this);
        preview_wanji.setOnClickListener(this);
        submit_wanji.setOnClickListener(this);
    }

    /**
     * Shows the smaller of the weight-band default (dayNow) and the dose limit (dayBQ) as take
     * days and that plus 7 as follow-up. For dayNow 30 and dayBQ 31 it shows 30天 and 37天; for
     * dayNow 45 and dayBQ 20 it shows 20天 and 27天.
     */
    public void refreshDayTexts(int dayNow, int dayBQ) {
        if (dayNow > dayBQ) {
            Log.d("devlog", dayBQ + "天对比");
            setColoredText(use_days, dayBQ + "天");
            if (myToggleWanji.isChecked()) {
                setColoredText(tvTimeRe_Wanji, dayBQ + 7 + "天");
            } else {
                tvTimeRe_Wanji.setText("已关闭");
            }
        } else {
            Log.d("devlog", dayBQ + "天对比");
            setColoredText(use_days, dayNow + "天");
            if (myToggleWanji.isChecked()) {
                setColoredText(tvTimeRe_Wanji, dayNow + 7 + "天");
            } else {
                tvTimeRe_Wanji.setText("已关闭");
            }
        }
    }

    /**
     * Shows total weight (count × perPieceWeight) and needed weight (take days × tv_count3 ×
     * tv_count4), or hides the tip when no count, no days or MIN_WEIGHT_MESSAGE is present. With
     * 10 doses of 120 g, 3 times of 9 g and 30 days it shows 1200.0g and 810.0g±5%.
     */
    public void refreshWanjiTip() {
        String tieshu = getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji);
        String day = use_days.getText().toString().trim();
        if (TextUtils.isEmpty(tieshu) || TextUtils.isEmpty(day) || MIN_WEIGHT_MESSAGE.equals(day)) {
            ll_tip.setVisibility(View.GONE);
            return;
        }
        ll_tip.setVisibility(View.VISIBLE);
        int doseCount = Integer.parseInt(tieshu);
        float totalWeight = doseCount * perPieceWeight;
        String timesText = tv_count3.getText().toString().trim();
        String gramsText = tv_count4.getText().toString().trim();
        float timesPerDay = Float.parseFloat(timesText);
        float gramsPerTime = Float.parseFloat(gramsText);
        float takeDays = Float.parseFloat(TextHelper.extractDigits(day));
        float neededWeight = takeDays * timesPerDay * gramsPerTime;
        tv_tip1.setText("药材重量" + totalWeight + "g");
        tv_tip2.setText((neededWeight) + "g±5%");
    }


    /**
     * Upper bound for the days dialog: 70% of total weight divided by grams per day, truncated and
     * never below 1. For 1200 g and 3 × 9 g: 1200 × 0.7 / 27 = 31.1, so 31. With no count chosen
     * it returns 1.
     */
    public int computeMaxWanjiDays() {
        String tieshu = getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji);
        int maxDays = 0;
        if (!TextUtils.isEmpty(tieshu)) {
            int doseCount = Integer.parseInt(tieshu);
            float totalWeight = doseCount * perPieceWeight;
            float timesPerDay = Float.parseFloat(tv_count3.getText().toString().trim());
            float gramsPerTime = Float.parseFloat(tv_count4.getText().toString().trim());
            maxDays = (int) (totalWeight * 0.7 / (timesPerDay * gramsPerTime));
        }
        maxDays = maxDays > 1 ? maxDays : 1;
        return maxDays;
    }

    /**
     * Derives take days from the total weight. Under 500 g it shows MIN_WEIGHT_MESSAGE and clears
     * the follow-up; otherwise the bands 500–999, 1000–1999 and 2000 or more choose 15, 30 or 45
     * days, and refreshDayTexts caps that by the dose limit. The edit-days row is then shown only
     * when use_days holds a day value.
     */
    public void refreshWanjiDays() {

        String tieshu = getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji);
        if (!TextUtils.isEmpty(tieshu)) {
            int doseCount = Integer.parseInt(tieshu);
            float totalWeight = doseCount * perPieceWeight;
            String timesText = tv_count3.getText().toString().trim();
            String gramsText = tv_count4.getText().toString().trim();
            float gramsPerDay = (Float.parseFloat(timesText) * Float.parseFloat(gramsText));
            // Same limit as computeMaxWanjiDays, e.g. 600 g with 3 × 9 g: 600 × 0.7 / 27 = 15.5,
            // truncated to 15, which then wins over the band default of 15.
            int takedays_BQ = (int) (totalWeight * 0.7 / gramsPerDay);
            takedays_BQ = takedays_BQ > 1 ? takedays_BQ : 1;
            if (totalWeight < 500) {
                use_days.setText(MIN_WEIGHT_MESSAGE);
                tvTimeRe_Wanji.setText("");
            } else if (totalWeight >= 500 && totalWeight < 1000) {
                int dayNow = 15;
                refreshDayTexts(dayNow, takedays_BQ);
            } else if (totalWeight >= 1000 && totalWeight < 2000) {
                int dayNow = 30;
                refreshDayTexts(dayNow, takedays_BQ);
            } else {
                int dayNow = 45;
                refreshDayTexts(dayNow, takedays_BQ);
            }
        }
        if (use_days.getText().toString().trim().contains("天")) {
            ll_wanji_edit_day.setVisibility(View.VISIBLE);
        } else {
            ll_wanji_edit_day.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the yinpian panel: change-link visibility, preset boxes through bindCheckBoxes, the
     * custom count entry, toggle text and the preview and submit buttons.
     */
    public void bindYinpianEvents() {

        // Hides the change link for the placeholder and the closed text, and shows it only for a
        // day value while the toggle is on.
        tvTimeRe_Yinpian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (trim.equals("请选择贴数") || trim.equals("已关闭")) {
                    tv_change_yinpian.setVisibility(View.GONE);
                } else if (trim.contains("天") && myToggleYinpian.isChecked()) {
                    tv_change_yinpian.setVisibility(View.VISIBLE);
                } else {
                    tv_change_yinpian.setVisibility(View.GONE);
                }
            }
        });
        yinpianCheckBoxes = new ArrayList<>();
        yinpianCheckBoxes.add(yinpian_wu_tie);
        yinpianCheckBoxes.add(yinpian_qi_tie);
        yinpianCheckBoxes.add(yinpian_shisi_tie);

        bindCheckBoxes(yinpianCheckBoxes, myToggleYinpian, tieshu_others_yinpian, tvTimeRe_Yinpian, tv_tip_yinpian, ll_money_yinpian, TYPE_YINPIAN);
        tieshu_others_yinpian.setOnClickListener(this);

        // State changes and taps both rebuild the follow-up text from the current count.
        myToggleYinpian.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean currState) {
                updateToggleText(myToggleYinpian, tvTimeRe_Yinpian, yinpianCheckBoxes, tieshu_others_yinpian);
            }
        });
        myToggleYinpian.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                updateToggleText(myToggleYinpian, tvTimeRe_Yinpian, yinpianCheckBoxes, tieshu_others_yinpian);
            }
        });

        preview_yinpian.setOnClickListener(this);
        submit_yinpian.setOnClickListener(this);
    }

    /**
     * Same wiring as bindYinpianEvents for the keliji panel.
     */
    private void bindKelijiEvents() {
        tvTimeRe_Keliji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (trim.equals("请选择贴数") || trim.equals("已关闭")) {
                    tv_change_keliji.setVisibility(View.GONE);
                } else if (trim.contains("天") && myToggleKeliji.isChecked()) {
                    tv_change_keliji.setVisibility(View.VISIBLE);
                } else {
                    tv_change_keliji.setVisibility(View.GONE);
                }
            }
        });
        kelijiCheckBoxes = new ArrayList<>();
        kelijiCheckBoxes.add(keliji_wutie);
        kelijiCheckBoxes.add(keliji_qitie);
        kelijiCheckBoxes.add(keliji_shisitie);

        tieshu_others_keliji.setOnClickListener(this);
        bindCheckBoxes(kelijiCheckBoxes, myToggleKeliji, tieshu_others_keliji, tvTimeRe_Keliji, tv_tip_keliji, ll_money_keliji, TYPE_KELIJI);

        myToggleKeliji.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean currState) {
                updateToggleText(myToggleKeliji, tvTimeRe_Keliji, kelijiCheckBoxes, tieshu_others_keliji);
            }
        });
        myToggleKeliji.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                updateToggleText(myToggleKeliji, tvTimeRe_Keliji, kelijiCheckBoxes, tieshu_others_keliji);
            }
        });
        preview_keliji.setOnClickListener(this);
        submit_keliji.setOnClickListener(this);
    }

    /**
     * Same wiring for the daijian panel, plus the empty adviceCheckBoxes list (filled later by
     * bindDaijian), the custom advice entry and historyPresenter, which loadPrescriptionData
     * needs.
     */
    private void bindDaijianEvents() {
        tvTimeRe_Daijian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (trim.equals("请选择贴数") || trim.equals("已关闭")) {
                    tv_change_daijian.setVisibility(View.GONE);
                } else if (trim.contains("天") && myToggleDaijian.isChecked()) {
                    tv_change_daijian.setVisibility(View.VISIBLE);
                } else {
                    tv_change_daijian.setVisibility(View.GONE);
                }
            }
        });
        daijianCheckBoxes = new ArrayList<>();
        adviceCheckBoxes = new ArrayList<>();
        daijianCheckBoxes.add(daijian_wu_tie);
        daijianCheckBoxes.add(daijian_qi_tie);
        daijianCheckBoxes.add(daijian_shisi_tie);

        bindCheckBoxes(daijianCheckBoxes, myToggleDaijian, tieshu_others_daijian, tvTimeRe_Daijian, tv_tip_daijian, ll_money_daijian, TYPE_DAIJIAN);
        tieshu_others_daijian.setOnClickListener(this);
        advice_others_daijian.setOnClickListener(this);
        myToggleDaijian.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean currState) {
                updateToggleText(myToggleDaijian, tvTimeRe_Daijian, daijianCheckBoxes, tieshu_others_daijian);
            }
        });

        myToggleDaijian.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                updateToggleText(myToggleDaijian, tvTimeRe_Daijian, daijianCheckBoxes, tieshu_others_daijian);
            }
        });

        preview_daijian.setOnClickListener(this);
        submit_daijian.setOnClickListener(this);
        historyPresenter = new MedicineTypePresenter(this);
    }

    /**
     * Single choice among the advice boxes: checking one clears all boxes and the custom advice,
     * then re-checks the tapped one.
     */
    CompoundButton.OnCheckedChangeListener adviceCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                resetCheckBoxes(adviceCheckBoxes, advice_others_daijian);
                buttonView.setChecked(true);
            }
        }
    };

    /**
     * Central click handler for rows, edit bars, custom entries, dose buttons, preview and submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_back_chat:
                App.getInstance().finishChatActivities();
                break;
            case R.id.ll_expand:
                toggleExpand();
                break;
            // A type row opens its panel unless setIntroText recorded unsupported herbs for that
            // type; then it only toasts that list.
            case R.id.ll_daijian:
                if (!TextUtils.isEmpty(unsupportedDaijianText)) {
                    ToastUtils.showShort(ChooseTypeActivity.this, unsupportedDaijianText + "不支持代煎");
                    return;
                }
                hideTypeInfos();
                ll_daijian_info.setVisibility(View.VISIBLE);
                selectedType = TYPE_DAIJIAN;
                break;
            case R.id.ll_yinpian:
                if (!TextUtils.isEmpty(unsupportedYinpianText)) {
                    ToastUtils.showShort(ChooseTypeActivity.this, unsupportedYinpianText + "不支持饮片");
                    return;
                }
                hideTypeInfos();
                ll_yinpian_info.setVisibility(View.VISIBLE);
                selectedType = TYPE_YINPIAN;
                break;
            case R.id.ll_wanji:
                if (!TextUtils.isEmpty(unsupportedWanjiText)) {
                    ToastUtils.showShort(ChooseTypeActivity.this, unsupportedWanjiText + "不支持丸剂");
                    return;
                }
                hideTypeInfos();
                ll_wanji_info.setVisibility(View.VISIBLE);
                selectedType = TYPE_WANJI;
                break;
            case R.id.ll_keliji:
                if (!TextUtils.isEmpty(unsupportedKelijiText)) {
                    ToastUtils.showShort(ChooseTypeActivity.this, unsupportedKelijiText + "不支持颗粒剂");
                    return;
                }
                hideTypeInfos();
                ll_keliji_info.setVisibility(View.VISIBLE);
                selectedType = TYPE_KELIJI;
                break;
            // Edit bars return to the chooser and save the panel first, so the choice stays in
            // RecipeCache while selectedType becomes NO_TYPE.
            case R.id.ll_edit_daijian:
                hideTypeInfos();
                ll_children.setVisibility(View.VISIBLE);
                selectedType = NO_TYPE;
                saveDaijianState();
                break;
            case R.id.ll_edit_yinpian:
                hideTypeInfos();
                ll_children.setVisibility(View.VISIBLE);
                selectedType = NO_TYPE;
                saveYinpianState();
                break;
            case R.id.ll_edit_wanji:
                hideTypeInfos();
                ll_children.setVisibility(View.VISIBLE);
                selectedType = NO_TYPE;
                saveWanjiState();
                break;
            case R.id.ll_edit_keliji:
                hideTypeInfos();
                ll_children.setVisibility(View.VISIBLE);
                selectedType = NO_TYPE;
                saveKelijiState();
                break;
            // Opening a custom count cancels any pending preview so the next price reply fills the
            // panel.
            case R.id.tieshu_others_daijian:
                previewMode = false;
                showTieshuDialog(daijianCheckBoxes, tieshu_others_daijian, tvTimeRe_Daijian, tv_tip_daijian, ll_money_daijian, myToggleDaijian, TYPE_DAIJIAN);
                break;
            case R.id.advice_others_daijian:
                showAdviceDialog();
                break;
            case R.id.tieshu_others_yinpian:
                previewMode = false;
                showTieshuDialog(yinpianCheckBoxes, tieshu_others_yinpian, tvTimeRe_Yinpian, tv_tip_yinpian, ll_money_yinpian, myToggleYinpian, TYPE_YINPIAN);
                break;
            case R.id.tieshu_others_keliji:
                previewMode = false;
                showTieshuDialog(kelijiCheckBoxes, tieshu_others_keliji, tvTimeRe_Keliji, tv_tip_keliji, ll_money_keliji, myToggleKeliji, TYPE_KELIJI);
                break;
            case R.id.tieshu_others_wanji:
                previewMode = false;
                showTieshuDialog(wanjiCheckBoxes, tieshu_others_wanji, tvTimeRe_Wanji, tv_tip_wanji, ll_money_wanji, myToggleWanji, TYPE_WANJI);
                break;
            case R.id.ll_wanji_edit_day:
                showWanjiDaysDialog();
                break;
            // Plus and minus for the pill dose numbers. Minus never goes below 1 and greys its
            // icon at 1: 2 becomes 1 with a grey icon, and another minus leaves 1. Each change
            // recomputes days and, when a count is chosen, the tip.
            case R.id.ci_add: {
                String weeks = tv_count3.getText().toString().trim();
                int weeksNum = Integer.valueOf(weeks) + 1;
                tv_count3.setText(weeksNum + "");
                if (weeksNum == 1) {
                    ci_reduce.setImageResource(R.mipmap.no_reduce_num);
                } else {
                    ci_reduce.setImageResource(R.mipmap.reduce_num);
                }
                refreshWanjiDays();
                if (!TextUtils.isEmpty(getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji))) {
                    refreshWanjiTip();
                }
            }
            break;
            case R.id.ci_reduce: {
                String weeks = tv_count3.getText().toString().trim();
                int i = Integer.valueOf(weeks) - 1;
                if (i > 1) {
                    ci_reduce.setImageResource(R.mipmap.reduce_num);
                } else {
                    ci_reduce.setImageResource(R.mipmap.no_reduce_num);
                }
                if (i > 0) {
                    tv_count3.setText(i + "");
                }
                refreshWanjiDays();
                if (!TextUtils.isEmpty(getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji))) {
                    refreshWanjiTip();
                }
            }
            break;
            case R.id.g_add: {
                String g = tv_count4.getText().toString().trim();
                int gNum = Integer.valueOf(g) + 1;
                tv_count4.setText(gNum + "");
                if (gNum == 1) {
                    g_reduce.setImageResource(R.mipmap.no_reduce_num);
                } else {
                    g_reduce.setImageResource(R.mipmap.reduce_num);
                }

                refreshWanjiDays();
                if (!TextUtils.isEmpty(getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji))) {
                    refreshWanjiTip();
                }
            }
            break;
            case R.id.g_reduce: {
                String g = tv_count4.getText().toString().trim();
                int i = Integer.valueOf(g) - 1;
                if (i > 1) {
                    g_reduce.setImageResource(R.mipmap.reduce_num);
                } else {
                    g_reduce.setImageResource(R.mipmap.no_reduce_num);
                }
                if (i > 0) {
                    tv_count4.setText(i + "");
                }
                refreshWanjiDays();
                if (!TextUtils.isEmpty(getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji))) {
                    refreshWanjiTip();
                }
            }
            break;
            case R.id.preview_daijian:
                previewDaijian();
                break;
            case R.id.preview_yinpian:
                previewYinpian();
                break;
            case R.id.preview_wanji:
                previewWanji();
                break;
            case R.id.preview_keliji:
                previewKeliji();
                break;
            // Each submit button refuses with a toast when the cached herb JSON contains the text
            // is_granule.
            case R.id.submit_daijian:
                if (RecipeCache.getContent(this).contains("is_granule")) {
                    ToastUtils.showShort(this, "药材不能提交is_granule字段");
                    return;
                }
                break;
            case R.id.submit_keliji:
                if (RecipeCache.getContent(this).contains("is_granule")) {
                    ToastUtils.showShort(this, "药材不能提交is_granule字段");
                    return;
                }
                break;
            case R.id.submit_yinpian:
                if (RecipeCache.getContent(this).contains("is_granule")) {
                    ToastUtils.showShort(this, "药材不能提交is_granule字段");
                    return;
                }
                break;
            case R.id.submit_wanji:
                if (RecipeCache.getContent(this).contains("is_granule")) {
                    ToastUtils.showShort(this, "药材不能提交is_granule字段");
                    return;
                }
                break;
        }
    }

    /**
     * Saves the open panel, if any, then returns RESULT_OK with its type under "state"; with
     * NO_TYPE nothing is saved and -1 is returned.
     */
    @Override
    public void onBackPressed() {
        if (selectedType == TYPE_DAIJIAN) {
            saveDaijianState();
        } else if (selectedType == TYPE_YINPIAN) {
            saveYinpianState();
        } else if (selectedType == TYPE_WANJI) {
            saveWanjiState();
        } else if (selectedType == TYPE_KELIJI) {
            saveKelijiState();
        }

        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("state", selectedType);
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    /**
     * save*State writes time "0" when a toggle is off, so "0" restores the toggle off; any other
     * value, empty included, restores it on.
     */
    public void refreshToggleState(MyToggleView myToggleView) {
        String time = RecipeCache.getTime(context);
        if (!"0".equals(time)) {
            myToggleView.setCurrState(true);
        } else {
            myToggleView.setCurrState(false);
        }
    }

    /**
     * Applies the cached count to a panel. A count equal to a preset tag checks that box, whose
     * listener queries prices and fills the follow-up, and returns true. Any other count goes into
     * the custom entry, prices are queried and follow-up is count + 3 days, e.g. 9 gives 12天.
     * Returns false only when no count is cached.
     */
    public boolean restoreCheckSelection(List<CheckBox> checkBoxes, TextView tieshu_others_other, TextView tv_tip_other, LinearLayout ll_money_other,
                                         MyToggleView myToggleOther, TextView tvTimeRe_other, int type) {
        boolean flag = false;
        String selectedDays = RecipeCache.getAmount(context);
        if (!TextUtils.isEmpty(selectedDays)) {
            for (CheckBox checkBox : checkBoxes) {
                if (checkBox.getTag().toString().equals(selectedDays)) {
                    checkBox.setChecked(true);
                    return true;
                }
            }
            tieshu_others_other.setText(RecipeCache.getAmount(context) + "贴");
            setTieshuChecked(tieshu_others_other, true);
            previewMode = false;
            tv_tip_other.setVisibility(View.GONE);
            Log.d("fengkuang", type + "***" + selectedDays);
            checkAndSubmit(checkBoxes, tieshu_others_other, type);
            ll_money_other.setVisibility(View.VISIBLE);
            if (myToggleOther.isChecked()) {
                int time = Integer.parseInt(TextHelper.extractDigits(tieshu_others_other.getText().toString())) + 3;
                setColoredText(tvTimeRe_other, time + "天");
            } else {
                tvTimeRe_other.setText("已关闭");
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Pill variant: a custom count also opens the edit-days row and recomputes days and tip. Its
     * follow-up here is count + 3, overwriting the take days + 7 that refreshWanjiDays set;
     * restoreWanji then rewrites it from saved take days when they exist.
     */
    public boolean restoreWanjiFromCache() {
        boolean flag = false;
        String selectedDays = RecipeCache.getAmount(context);
        if (!TextUtils.isEmpty(selectedDays)) {
            for (CheckBox checkBox : wanjiCheckBoxes) {
                if (checkBox.getTag().toString().equals(selectedDays)) {
                    checkBox.setChecked(true);
                    return true;
                }
            }
            Log.d("restorelog", "gg");
            tieshu_others_wanji.setText(RecipeCache.getAmount(context) + "贴");
            setTieshuChecked(tieshu_others_wanji, true);
            previewMode = false;
            tv_tip_wanji.setVisibility(View.GONE);
            ll_money_wanji.setVisibility(View.VISIBLE);
            ll_wanji_edit_day.setVisibility(View.VISIBLE);
            checkAndSubmit(wanjiCheckBoxes, tieshu_others_wanji, TYPE_WANJI);
            refreshWanjiDays();
            refreshWanjiTip();
            if (myToggleWanji.isChecked()) {
                int time = Integer.parseInt(TextHelper.extractDigits(tieshu_others_wanji.getText().toString())) + 3;
                String time1 = time + "天";
                setColoredText(tvTimeRe_Wanji, time1);
            } else {
                tvTimeRe_Wanji.setText("已关闭");
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Rewrites the follow-up text after a toggle change: on with a count gives count + 3 days (7
     * gives 10天), on without a count shows the choose-count prompt, off shows "已关闭".
     */
    public void updateToggleText(MyToggleView myToggleView, TextView tvTimeRe_Other, List<CheckBox> checkBoxes, TextView tieshu_others_other) {
        if (myToggleView.isChecked()) {
            Log.d("devlog", "kai");
            if (!TextUtils.isEmpty(getCheckedTag(checkBoxes, tieshu_others_other))) {
                int time = Integer.parseInt(getCheckedTag(checkBoxes, tieshu_others_other)) + 3;
                setColoredText(tvTimeRe_Other, time + "天");
            } else {
                tvTimeRe_Other.setText("请先选择贴数");
            }
        } else {
            tvTimeRe_Other.setText("已关闭");
        }
    }

    /**
     * Pill version of updateToggleText, based on take days + 7 instead of the count; with
     * MIN_WEIGHT_MESSAGE showing it empties the follow-up text.
     */
    public void refreshWanjiTimeText() {
        if (myToggleWanji.isChecked()) {
            String day = use_days.getText().toString().trim();
            if (TextUtils.isEmpty(day) || MIN_WEIGHT_MESSAGE.equals(day)) {
                if (MIN_WEIGHT_MESSAGE.equals(use_days.getText().toString())) {
                    tvTimeRe_Wanji.setText("");
                } else {
                    tvTimeRe_Wanji.setText("请先选择贴数");
                }
            } else {
                int time = Integer.valueOf(TextHelper.extractDigits(day)) + 7;
                setColoredText(tvTimeRe_Wanji, time + "天");
            }
        } else {
            tvTimeRe_Wanji.setText("已关闭");
        }
    }

    /**
     * Returns the text of the checked advice box, the last one if several are checked; otherwise
     * the custom advice text, or empty when the custom entry still shows OTHER_LABEL.
     */
    public String getSelectedAdvice() {
        List<CheckBox> cbs = adviceCheckBoxes;
        String tag = "";
        boolean selected = false;
        String text;
        for (int i = 0; i < cbs.size(); i++) {
            CheckBox checkBox = cbs.get(i);
            if (checkBox.isChecked()) {
                selected = true;
                text = (String) checkBox.getText();
                tag = text;
            }
        }
        if (selected) {
            return tag;
        } else {
            if (OTHER_LABEL.equals(advice_others_daijian.getText().toString().trim())) {
                return "";
            }
            return advice_others_daijian.getText().toString();
        }
    }

    /**
     * Returns the tag of the checked preset box (the last checked one in list order); otherwise
     * the digits of the custom entry, e.g. "12贴" gives "12"; empty when the entry still reads
     * OTHER_LABEL. Every count read in this class goes through this method.
     */
    public String getCheckedTag(List<CheckBox> checkBoxes, TextView otherTextView) {
        String others = "";
        boolean flag = false;
        String selectedDays;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                selectedDays = (String) checkBox.getTag();
                others = selectedDays;
                flag = true;
            }
        }
        if (flag) {
            return others;
        } else {
            if (OTHER_LABEL.equals(otherTextView.getText().toString().trim())) {
                return "";
            }
            return TextHelper.extractDigits(otherTextView.getText().toString().trim());
        }
    }

    /**
     * Checks the count like previewDaijian, with the minimum of 2 applied only to TYPE_DAIJIAN,
     * and runs a price query with the current count, type and cached fields. Success, warnings and
     * failures with status -4 that still carry data go to applyHerbsAlert; other failures only
     * toast.
     */
    private void checkAndSubmit(List<CheckBox> checkBoxes, TextView tv_tieshu_others, final int TYPE) {
        Log.d("devlog", "类型：" + TYPE);
        int num = 0;
        // A non-numeric count leaves num at 0; an empty one is reported first by the next check.
        try {
            num = Integer.parseInt(getCheckedTag(checkBoxes, tv_tieshu_others));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(getCheckedTag(checkBoxes, tv_tieshu_others))) {
            Log.d("fengkuang", getCheckedTag(checkBoxes, tv_tieshu_others));
            ToastUtils.showShort(this, "请输入贴数");
        } else if (num < 2 && !RecipeCache.getType4(this).equals("3") && TYPE == TYPE_DAIJIAN) {
            ToastUtils.showShort(this, "贴数至少为2贴");
        } else {
            Log.d("devlog", "类型成功：" + TYPE);
            // With no cached phone the code pair is the empty phone plus the uid; with a phone it
            // is the phone plus an empty sub-code.
            if (TextUtils.isEmpty(RecipeCache.getPhone(this))) {
                recipeCode = RecipeCache.getPhone(this);
                recipeSubCode = RecipeCache.getUid(this);
            } else {
                recipeCode = RecipeCache.getPhone(this);
                recipeSubCode = "";
            }


            // Unlike submitPrescription, the count comes from the live view rather than
            // RecipeCache, so prices follow the selection before anything is saved.
            alertPresenter.searchMedicines(recipeCode, recipeSubCode, RecipeCache.getContent(context),
                    getCheckedTag(checkBoxes, tv_tieshu_others), RecipeCache.getType4(context), RecipeCache.getRegistrationFee(context), String.valueOf(TYPE),
                    RecipeCache.getOthers(context), RecipeCache.getThisMoneyDoctor(context), "", "", "", null, "0", "0", null, "", RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {
                        @Override
                        public void onAlertSuccess(HerbsAlert alert) {
                            applyHerbsAlert(alert, TYPE);
                        }

                        @Override
                        public void onAlertWarning(HerbsAlert alert, String message) {
                            applyHerbsAlert(alert, TYPE);
                            Log.d("alertlog", message);
                        }

                        @Override
                        public void onAlertFailure(HerbsAlert alert, String message) {
                            ToastUtils.showShort(ChooseTypeActivity.this, message);
                            // Such a reply still carries data, so the prices are applied after the
                            // toast.
                            if (alert.getStatus() == -4 && null != alert.getData()) {
                                applyHerbsAlert(alert, TYPE);
                            }
                        }
                    });
        }
    }

    /**
     * Colors every character but the last with the checked-state color used by setTieshuChecked,
     * and the last one, the unit, with a grey. It needs at least one character; all callers append
     * a unit.
     */
    public void setColoredText(TextView textView, String timeRe) {
        SpannableString ss = new SpannableString(timeRe);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#7C4527"));
        ss.setSpan(colorSpan, 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#444444"));
        ss.setSpan(colorSpan1, ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }


    /**
     * Installs one shared listener on a panel's preset boxes so they and the custom entry act as a
     * single choice.
     */
    public void bindCheckBoxes(final List<CheckBox> checkBoxes, final MyToggleView myToggleView, final TextView tv_tieshu_others, final TextView tvTimeRe_Other, final TextView tv_tip_other, final LinearLayout ll_money_other, final int TYPE) {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    previewMode = false;
                    // The reset unchecks the other boxes, whose callbacks may show the tip; the
                    // steps after it run last and so set the final visibility.
                    resetCheckBoxes(checkBoxes, tv_tieshu_others);
                    buttonView.setChecked(true);
                    tv_tip_other.setVisibility(View.GONE);
                    checkAndSubmit(checkBoxes, tv_tieshu_others, TYPE);
                    ll_money_other.setVisibility(View.VISIBLE);
                    if (myToggleView.isChecked()) {
                        // Follow-up is the number in the box text + 3, e.g. a box reading 7 gives
                        // 10天.
                        int time = Integer.parseInt(TextHelper.extractDigits(buttonView.getText().toString())) + 3;
                        String time1 = time + "天";
                        setColoredText(tvTimeRe_Other, time1);
                    } else {
                        tvTimeRe_Other.setText("已关闭");
                    }
                } else {
                    // Returns while any box is still checked, so only a full deselection shows the
                    // prompt and hides prices.
                    for (CheckBox cb : checkBoxes) {
                        if (cb.isChecked()) {
                            return;
                        }
                    }
                    tv_tip_other.setVisibility(View.VISIBLE);
                    ll_money_other.setVisibility(View.GONE);
                    if (myToggleView.isChecked()) {
                        tvTimeRe_Other.setText("请先选择贴数");
                    } else {
                        tvTimeRe_Other.setText("已关闭");
                    }
                }
            }
        };
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Dialog for a custom count. An accepted value clears the presets, marks the custom entry,
     * shows the count, updates follow-up (count + 3, or days through refreshWanjiDays for
     * TYPE_WANJI) and queries prices.
     */
    public void showTieshuDialog(final List<CheckBox> checkBoxes, final TextView tv_tieshu_others, final TextView tv_timeRe, final TextView tv_tip, final LinearLayout ll_money, final MyToggleView myToggleView, final int type) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_tieshu, null);
        final TextView titleTextView = (TextView) dialogView.findViewById(R.id.tv_title);
        titleTextView.setText("请输入贴数");
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_input);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView comit = (TextView) dialogView.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // The title turns into a red warning while the value is below the minimum (2 for
                // TYPE_DAIJIAN, else 1) and returns to the prompt when the field is cleared.
                if (!TextUtils.isEmpty(trim)) {
                    if (type == TYPE_DAIJIAN) {
                        if (Integer.parseInt(trim) < 2) {
                            titleTextView.setTextColor(Color.parseColor("#d63434"));
                            titleTextView.setText("代煎贴数至少为2贴");
                        }
                    } else {
                        if (Integer.parseInt(trim) < 1) {
                            titleTextView.setTextColor(Color.parseColor("#d63434"));
                            titleTextView.setText("请输入1以上的整数");
                        }
                    }
                    // Checked after the minimum, so a value over 30 always ends with the maximum
                    // warning.
                    if (Integer.parseInt(trim) > 30) {
                        titleTextView.setTextColor(Color.parseColor("#d63434"));
                        titleTextView.setText("贴数最多为30贴");
                    }

                } else {
                    titleTextView.setTextColor(Color.parseColor("#7C4527"));
                    titleTextView.setText("请输入贴数");
                }
            }
        });

        comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editText.getText().toString().trim();
                // Confirm ignores the tap, keeping the dialog open, for empty input, values under
                // the minimum and values over 30.
                if (!TextUtils.isEmpty(trim) && type == TYPE_DAIJIAN && Integer.parseInt(trim) < 2) {
                    return;
                }
                if (TextUtils.isEmpty(trim) || Integer.parseInt(trim) < 1 || Integer.parseInt(trim) > 30) {
                    return;
                } else if (myToggleView.isChecked()) {
                    dialog.dismiss();
                    resetCheckBoxes(checkBoxes, tv_tieshu_others);
                    setTieshuChecked(tv_tieshu_others, true);
                    tv_tieshu_others.setText(editText.getText().toString().trim() + "贴");
                    if (type == TYPE_WANJI) {
                        refreshWanjiDays();
                        refreshWanjiTip();
                    } else {
                        int time = Integer.parseInt(TextHelper.extractDigits(tv_tieshu_others.getText().toString().trim())) + 3;
                        String time1 = time + "天";
                        setColoredText(tv_timeRe, time1);
                    }
                    tv_tip.setVisibility(View.GONE);
                    ll_money.setVisibility(View.VISIBLE);
                    checkAndSubmit(checkBoxes, tv_tieshu_others, type);
                } else {
                    // With the toggle off the follow-up reads "已关闭", but the count and prices are
                    // still applied.
                    dialog.dismiss();
                    resetCheckBoxes(checkBoxes, tv_tieshu_others);
                    setTieshuChecked(tv_tieshu_others, true);
                    tv_tieshu_others.setText(editText.getText().toString().trim() + "贴");
                    tv_timeRe.setText("已关闭");
                    tv_tip.setVisibility(View.GONE);
                    ll_money.setVisibility(View.VISIBLE);
                    checkAndSubmit(checkBoxes, tv_tieshu_others, type);
                    if (type == TYPE_WANJI) {
                        refreshWanjiDays();
                        refreshWanjiTip();
                    }
                }
            }
        });
        // Transparent window background so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        showKeyboard(editText);
    }

    /**
     * Asks for the soft keyboard 500 ms later from a Timer thread; a new Timer is created for each
     * dialog.
     */
    private void showKeyboard(final EditText editText) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        };
        timer.schedule(task, 500);
    }

    /**
     * Price query for preview. It reads the count and pill type from RecipeCache, so callers save
     * the panel first, and it reuses the code pair last set by checkAndSubmit. Failures only
     * toast, even when data is present.
     */
    private void submitPrescription(final int TYPE) {
        String isDecoctionList = RecipeCache.getIsDecoctionList(context);
        Log.d("wwwrrrr", TYPE + "");
        alertPresenter.searchMedicines(recipeCode, recipeSubCode, RecipeCache.getContent(context),
                RecipeCache.getAmount(context), RecipeCache.getType4(context), RecipeCache.getRegistrationFee(context),
                String.valueOf(TYPE), RecipeCache.getOthers(context), RecipeCache.getThisMoneyDoctor(context), RecipeCache.getPillType(context), null, null,
                null, "0", "0", null, "", RecipeCache.getPack(context), "", "", new PrescriptionPresenterImpl.AlertListener() {
                    @Override
                    public void onAlertSuccess(HerbsAlert alert) {
                        Log.d("wwwrrrr", TYPE + "日你先人");
                        applyHerbsAlert(alert, TYPE);
                    }

                    @Override
                    public void onAlertWarning(HerbsAlert alert, String message) {
                        applyHerbsAlert(alert, TYPE);
                    }

                    @Override
                    public void onAlertFailure(HerbsAlert alert, String message) {
                        ToastUtils.showShort(context, message);
                    }
                });
    }


    /**
     * Fills a panel's price rows from the RecipeCache values applyHerbsAlert just stored; an empty
     * value leaves the old text.
     */
    public void fillMoneyInfo(TextView recipeMoney, TextView khiMoney, RelativeLayout deductionLayout, TextView deductionMoney, TextView deliveryMoney, RelativeLayout notesDeducationLayout, TextView notesDeducationMoney, TextView totalMoney) {
        String mRecipeMoney = RecipeCache.getMoneyRecipe(this);
        if (!TextUtils.isEmpty(mRecipeMoney)) {
            TextHelper.setYuanText(recipeMoney, mRecipeMoney);
        }
        String mKhiMoney = RecipeCache.getMoneyDoctor(this);
        if (!TextUtils.isEmpty(mKhiMoney)) {
            TextHelper.setYuanText(khiMoney, mKhiMoney);
        }
        String mDeductionMoney = RecipeCache.getMoneyProduce(this);
        if (!TextUtils.isEmpty(mDeductionMoney)) {
            TextHelper.setYuanText(deductionMoney, mDeductionMoney);
        }
        String mDeliveryMoney = RecipeCache.getMoneyDelivery(context);
        if (!TextUtils.isEmpty(mDeliveryMoney)) {
            // A zero delivery fee, written as 0, 0.0 or 0.00, shows the cached delivery message
            // instead of an amount.
            if ("0.00".equals(mDeliveryMoney) || "0.0".equals(mDeliveryMoney) || "0".equals(mDeliveryMoney)) {
                deliveryMoney.setText(RecipeCache.getMsgDelivery(context));
            } else {
                TextHelper.setYuanText(deliveryMoney, mDeliveryMoney);
            }
        }

        // Deduction notes appear only for clinic type "3", one per line in place of each comma.
        if (RecipeCache.getType4(this).equals("3")) {
            String notesDeducation = RecipeCache.getNotesDeduction(this).replaceAll(",", "\n");
            notesDeducationLayout.setVisibility(View.VISIBLE);
            notesDeducationMoney.setText(notesDeducation);
        } else {
            notesDeducationLayout.setVisibility(View.GONE);
        }


        // The total is reparsed as a float, so "12.50" shows as "12.5元".
        if (!TextUtils.isEmpty(RecipeCache.getMoney(this))) {
            totalMoney.setText(Float.parseFloat(RecipeCache.getMoney(this)) + "元");
        }
    }


    /**
     * Stores every price field of the reply in RecipeCache, then either opens PreviewActivity with
     * that type's suppliers when previewMode is set or fills the type's money rows. The cache
     * writes come first because fillMoneyInfo reads from the cache, not from the reply.
     */
    private void applyHerbsAlert(final HerbsAlert alert, final int TYPE) {
        String money_total = alert.getData().getMoney_total();
        RecipeCache.setMoneyTotal(context, alert.getData().getMoney_total());
        RecipeCache.setMoney(context, alert.getData().getMoney());
        RecipeCache.setMoneyDoctor(context, alert.getData().getMoney_doctor());
        RecipeCache.setMoneyRecipe(context, alert.getData().getMoney_recipe());
        RecipeCache.setMoneyDeduction(context, alert.getData().getMoney_deduction());
        RecipeCache.setNotesDeduction(context, alert.getData().getNotes_deduction());
        RecipeCache.setMoneyDelivery(context, alert.getData().getMoney_delivery());
        RecipeCache.setMoneyProduce(context, alert.getData().getMoney_produce());
        RecipeCache.setMsgDelivery(context, alert.getData().getMsg_delivery());

        if (previewMode) {
            Intent intent = new Intent(context, PreviewActivity.class);
            if (TYPE_DAIJIAN == TYPE) {
                intent.putExtra("list", (Serializable) daijianSuppliers);
            } else if (TYPE_YINPIAN == TYPE) {
                intent.putExtra("list", (Serializable) yinpianSuppliers);
            } else if (TYPE_WANJI == TYPE) {
                intent.putExtra("list", (Serializable) wanjiSuppliers);
            } else if (TYPE_KELIJI == TYPE) {
                intent.putExtra("list", (Serializable) kelijiSuppliers);
            }
            intent.putExtra("from", fromPage);
            intent.putExtra(Keys.EXTRA_SOURCE, sourceId);
            startActivity(intent);
        } else {
            if (TYPE_DAIJIAN == TYPE) {
                fillMoneyInfo(money_recipe_daijian, money_doctor_daijian, rl_zhizuo_daijian, money_zhizuo_daijian, money_delivery_daijian, rl_notes_deduction_daijian, notes_deduction_daijian, money_all_daijian);
            } else if (TYPE_YINPIAN == TYPE) {
                fillMoneyInfo(money_recipe_yinpian, money_doctor_yinpian, rl_zhizuo_yinpian, money_zhizuo_yinpian, money_delivery_yinpian, rl_notes_deduction_yinpian, notes_deduction_yinpian, money_all_yinpian);
            } else if (TYPE_WANJI == TYPE) {
                fillMoneyInfo(money_recipe_wanji, money_doctor_wanji, rl_zhizuo_wanji, money_zhizuo_wanji, money_delivery_wanji, rl_notes_deduction_wanji, notes_deduction_wanji, money_all_wanji);
            } else if (TYPE_KELIJI == TYPE) {
                fillMoneyInfo(money_recipe_keliji, money_doctor_keliji, rl_zhizuo_keliji, money_zhizuo_keliji, money_delivery_keliji, rl_notes_deduction_keliji, notes_deduction_keliji, money_all_keliji);
            }
        }
    }

    /**
     * Unchecks every box in the list and returns the custom entry to OTHER_LABEL with the
     * unchecked style; each uncheck fires that box's listener.
     */
    private void resetCheckBoxes(List<CheckBox> kliji_remaining_dates, TextView otherTextView) {
        for (int i = 0; i < kliji_remaining_dates.size(); i++) {
            CheckBox checkBox = kliji_remaining_dates.get(i);
            checkBox.setChecked(false);
        }
        setTieshuChecked(otherTextView, false);
        otherTextView.setText(OTHER_LABEL);
    }

    /**
     * Checked and unchecked styles of a custom entry; the checked text color is the same one
     * setColoredText uses for numbers.
     */
    public void setTieshuChecked(TextView other, boolean hasChecked) {
        if (hasChecked) {
            other.setTextColor(Color.parseColor("#7C4527"));
            other.setBackgroundResource(R.drawable.tv_bg_checked2);
        } else {
            other.setTextColor(Color.parseColor("#666666"));
            other.setBackgroundResource(R.drawable.tv_bg_nochecked);
        }
    }


    /**
     * Lays the herbs out two per row; realRows is the last row index, e.g. 5 herbs gives 2, so
     * rows (0,1), (2,3) and (4, empty). tvTotle shows the herb count.
     */
    private void renderPrescriptions(ArrayList<Prescription> prescriptions) {
        tvTotle.setText(prescriptions.size() + "");
        int realRows = (prescriptions.size() - 1) / 2;
        for (int i = 0; i <= realRows; i++) {
            int index1 = i * 2;
            int index2 = i * 2 + 1;
            if (index2 < prescriptions.size()) {
                addPrescriptionItem(prescriptions.get(index1), prescriptions.get(index2));
            } else {
                addPrescriptionItem(prescriptions.get(index1), null);
            }
        }
    }

    /**
     * Inflates one grid row and fills its left and right halves; a null second herb leaves the
     * right half as inflated.
     */
    private void addPrescriptionItem(final Prescription prescription1, final Prescription prescription2) {
        previewView = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (prescription1 != null) {
            TextView tv_name1 = (TextView) previewView.findViewById(R.id.name1);
            TextView tv_k1 = (TextView) previewView.findViewById(R.id.k1);
            TextView tv_amount1 = (TextView) previewView.findViewById(R.id.note1);
            String title = prescription1.getT();
            // Names over five characters become the first three + "..." + the last two, so a
            // seven-character name ABCDEFG shows "ABC...FG:".
            tv_name1.setText(title.length() > 5 ? title.substring(0, 3) + "..." + title.substring(title.length() - 2, title.length()) + ":" : title + ":");
            tv_k1.setText(prescription1.getK() + prescription1.getU());
            tv_amount1.setText(prescription1.getB());
        }

        if (prescription2 != null) {
            TextView tv_name2 = (TextView) previewView.findViewById(R.id.name2);
            TextView tv_k2 = (TextView) previewView.findViewById(R.id.k2);
            TextView tv_amount2 = (TextView) previewView.findViewById(R.id.note2);
            String title = prescription2.getT();
            tv_name2.setText(title.length() > 5 ? title.substring(0, 3) + "..." + title.substring(title.length() - 2, title.length()) + ":" : title + ":");
            tv_k2.setText(prescription2.getK() + prescription2.getU());
            tv_amount2.setText(prescription2.getB());
        }

        mContainer.addView(previewView);
    }

    /**
     * Sets animating for the run and at the end labels the control from expanded, which
     * toggleExpand already flipped.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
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
     * Writes the daijian panel into RecipeCache for restore and the preview query: time is the
     * follow-up digits, or "0" with the toggle off; amount is the current count; the decoction
     * list becomes this type; the pill type is cleared since only the pill panel uses it.
     */
    public void saveDaijianState() {
        if (myToggleDaijian.isChecked()) {
            RecipeCache.setTime(context, TextHelper.extractDigits(tvTimeRe_Daijian.getText().toString()));
        } else {
            RecipeCache.setTime(context, "0");
        }

        RecipeCache.setAmount(context, getCheckedTag(daijianCheckBoxes, tieshu_others_daijian));
        RecipeCache.setIsDecoctionList(context, String.valueOf(TYPE_DAIJIAN));
        RecipeCache.setOthers(context, daijian_result.getText().toString().trim());
        RecipeCache.setPillType(context, "");
    }

    /**
     * Same fields as saveDaijianState for the keliji panel.
     */
    public void saveKelijiState() {
        if (myToggleKeliji.isChecked()) {
            RecipeCache.setTime(context, TextHelper.extractDigits(tvTimeRe_Keliji.getText().toString()));
        } else {
            RecipeCache.setTime(context, "0");
        }

        RecipeCache.setAmount(context, getCheckedTag(kelijiCheckBoxes, tieshu_others_keliji));
        RecipeCache.setIsDecoctionList(context, String.valueOf(TYPE_KELIJI));
        RecipeCache.setOthers(context, keliji_result.getText().toString().trim());
        RecipeCache.setPillType(context, "");
    }

    /**
     * Same fields as saveDaijianState for the yinpian panel.
     */
    public void saveYinpianState() {
        if (myToggleYinpian.isChecked()) {
            RecipeCache.setTime(context, TextHelper.extractDigits(tvTimeRe_Yinpian.getText().toString()));
        } else {
            RecipeCache.setTime(context, "0");
        }

        RecipeCache.setAmount(context, getCheckedTag(yinpianCheckBoxes, tieshu_others_yinpian));
        RecipeCache.setIsDecoctionList(context, String.valueOf(TYPE_YINPIAN));
        RecipeCache.setOthers(context, yinpian_result.getText().toString().trim());
        RecipeCache.setPillType(context, "");
    }

    /**
     * Besides the common fields, stores the pill kind, the take days and the dose; take days are
     * empty while use_days shows MIN_WEIGHT_MESSAGE.
     */
    public void saveWanjiState() {
        if (myToggleWanji.isChecked()) {
            RecipeCache.setTime(context, TextHelper.extractDigits(tvTimeRe_Wanji.getText().toString()));
        } else {
            RecipeCache.setTime(context, "0");
        }

        if (cb_mi.isChecked()) {
            RecipeCache.setPillType(context, HONEY_TYPE);
        } else if (cb_shui.isChecked()) {
            RecipeCache.setPillType(context, WATER_TYPE);
        } else {
            RecipeCache.setPillType(context, "");
        }
        if (!MIN_WEIGHT_MESSAGE.equals(use_days.getText().toString().trim())) {
            RecipeCache.setTakeDays(context, TextHelper.extractDigits(use_days.getText().toString().trim()));
        } else {
            RecipeCache.setTakeDays(context, "");
        }
        RecipeCache.setAmount(context, getCheckedTag(wanjiCheckBoxes, tieshu_others_wanji));
        RecipeCache.setIsDecoctionList(context, String.valueOf(TYPE_WANJI));
        RecipeCache.setOthers(context, wanji_result.getText().toString().trim());
        String time = "一天" + tv_count3.getText().toString().trim() + "次,一次" + tv_count4.getText().toString().trim() + "g";
        RecipeCache.setAdvicePill(context, time);

    }


    /**
     * Animates mContainer's height between minHeight and maxHeight over 350 ms and ignores taps
     * while a run is active.
     */
    public void toggleExpand() {
        if (animating) {
            return;
        } else {
            ValueAnimator animator;
            if (expanded) {
                animator = ValueAnimator.ofInt(maxHeight, minHeight);
            } else {
                animator = ValueAnimator.ofInt(minHeight, maxHeight);
            }
            animator.addListener(new ExpandAnimatorListener());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Integer height = (Integer) valueAnimator.getAnimatedValue();
                    // Writing the height and requesting layout on each frame resizes the grid
                    // smoothly.
                    mContainer.getLayoutParams().height = height.intValue();
                    mContainer.requestLayout();
                }
            });
            animator.setDuration(350);
            animator.start();
            // Flipped right after start so the end listener labels the new state.
            expanded = !expanded;
            ViewPropertyAnimator.animate(iv_expand).rotation(expanded ? 180f : 0f).setDuration(250L).start();
        }
    }

    /**
     * Sets a panel's follow-up days. Input starting with 0 is refused with a toast and the dialog
     * stays open; 1 to 999 is applied as n followed by the day unit; empty input or values over
     * 999 close the dialog without a change, the latter after the hint turned red.
     */
    private void showTimeReDialog(final TextView textView) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_time_re, null);

        final EditText editText = (EditText) dialogView.findViewById(R.id.et_input);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView comit = (TextView) dialogView.findViewById(R.id.tv_ok);
        final TextView tv_max_days = (TextView) dialogView.findViewById(R.id.tv_max_days);
        tv_max_days.setText("最多999天");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim) && Integer.parseInt(s.toString().trim()) > 999) {
                    tv_max_days.setVisibility(View.VISIBLE);
                    tv_max_days.setTextColor(Color.parseColor("#d32929"));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editTextViewTime = editText.getText().toString().trim();
                if (editTextViewTime.startsWith("0") || editTextViewTime.equals("0")) {
                    ToastUtils.showShort(context, "服用天数最少为1天");
                } else {
                    if (!TextUtils.isEmpty(editTextViewTime) && Integer.parseInt(editTextViewTime) < 1000) {
                        setColoredText(textView, editTextViewTime + "天");
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        showKeyboard(editText);
    }


    /**
     * Sets pill take days, capped by computeMaxWanjiDays, which the hint shows. An accepted value
     * sets use_days and follow-up (days + 7), e.g. 20 gives 20天 and 27天; values above the cap
     * close the dialog without a change.
     */
    private void showWanjiDaysDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_wanji_days, null);

        final EditText editText = (EditText) dialogView.findViewById(R.id.et_input);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView comit = (TextView) dialogView.findViewById(R.id.tv_ok);
        final TextView tv_max_days = (TextView) dialogView.findViewById(R.id.tv_max_days);
        final int maxdays = computeMaxWanjiDays();
        tv_max_days.setVisibility(View.VISIBLE);
        tv_max_days.setText("最多" + maxdays + "天");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim) && Integer.parseInt(s.toString().trim()) > maxdays) {
                    tv_max_days.setTextColor(Color.parseColor("#d32929"));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editText.getText().toString().trim();
                if (trim.startsWith("0") || trim.equals("0")) {
                    ToastUtils.showShort(context, "服用天数最少为1天");
                } else {
                    if (!TextUtils.isEmpty(trim) && Integer.parseInt(trim) < maxdays + 1) {
                        setColoredText(use_days, trim + "天");
                        if (myToggleWanji.isChecked()) {
                            setColoredText(tvTimeRe_Wanji, Integer.parseInt(trim) + 7 + "天");
                        } else {
                            tvTimeRe_Wanji.setText("已关闭");
                        }
                    }
                    // Runs on every confirmation that is not refused, so the tip always follows
                    // the shown days.
                    refreshWanjiTip();
                    dialog.dismiss();
                }
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        showKeyboard(editText);
    }


    /**
     * Custom advice: non-empty text clears the advice boxes and becomes the custom entry's label,
     * which getSelectedAdvice then returns; empty input only closes the dialog.
     */
    private void showAdviceDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_advice, null);
        final TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_input);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView comit = (TextView) dialogView.findViewById(R.id.tv_ok);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        comit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    resetCheckBoxes(adviceCheckBoxes, advice_others_daijian);
                    setTieshuChecked(advice_others_daijian, true);
                    advice_others_daijian.setText(editText.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        showKeyboard(editText);
    }


    /**
     * Fills the daijian panel from server data: price per dose, intro or unsupported list,
     * supplier links in two places and one advice box per doc advice.
     */
    public void bindDaijian(MedicineType.Data data) {
        money_daijian.setText("药费:\t" + data.getMoney_recipe() + "/贴");
        setIntroText(TYPE_DAIJIAN, data, intro_daijian, money_daijian);
        List<MedicineType.Data.List_suppliers> suppliers = data.getList_suppliers();
        daijianSuppliers = suppliers;
        tv_support_daijian.setMovementMethod(LinkMovementMethod.getInstance());
        tv_support_daijian.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "代煎", supplierClickListener), TextView.BufferType.SPANNABLE);
        daijian_yaofei.setText("药费:\t" + data.getMoney_recipe() + "/贴");
        daijian_suppliers.setMovementMethod(LinkMovementMethod.getInstance());
        daijian_suppliers.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "代煎", supplierClickListener), TextView.BufferType.SPANNABLE);

        docAdvices = data.getDoc_advice();
        if (docAdvices != null) {
            for (int i = 0; i < docAdvices.size(); i++) {
                // Each call adds boxes to ll_cb_container and adviceCheckBoxes without clearing
                // them first.
                View view = View.inflate(this, R.layout.cb_advice, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
                checkBox.setText(docAdvices.get(i));
                checkBox.setTag(docAdvices.get(i));
                checkBox.setOnCheckedChangeListener(adviceCheckListener);
                ll_cb_container.addView(view);
                adviceCheckBoxes.add(checkBox);
            }
            if (String.valueOf(TYPE_DAIJIAN).equals(RecipeCache.getIsDecoctionList(context))) {
                Log.d("devlog", "isDecoction: " + RecipeCache.getIsDecoctionList(context));
                if (!TextUtils.isEmpty("")) {
                    boolean hasSelected = false;
                    for (int i = 0; i < adviceCheckBoxes.size(); i++) {
                        CheckBox checkBox = adviceCheckBoxes.get(i);
                        String str = checkBox.getText().toString().trim();
                        Log.d("devlog", "str: " + checkBox.getText().toString().trim());
                        if ("".equals(str)) {
                            checkBox.setChecked(true);
                            hasSelected = true;
                        }
                    }
                    if (!hasSelected) {
                        advice_others_daijian.setText("");
                        setTieshuChecked(advice_others_daijian, true);
                    }
                }
            }
        }

    }

    /**
     * Same as bindDaijian without advice boxes; supplier lines use a different suffix.
     */
    public void bindYinpian(MedicineType.Data data) {
        money_yinpian.setText("药费:\t" + data.getMoney_recipe() + "/贴");
        setIntroText(TYPE_YINPIAN, data, intro_yinpian, money_yinpian);
        List<MedicineType.Data.List_suppliers> suppliers = data.getList_suppliers();
        yinpianSuppliers = suppliers;
        tv_support_yinpian.setMovementMethod(LinkMovementMethod.getInstance());
        tv_support_yinpian.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "提供", supplierClickListener), TextView.BufferType.SPANNABLE);

        yinpian_yaofei.setText("药费:\t" + data.getMoney_recipe() + "/贴");
        yinpian_suppliers.setMovementMethod(LinkMovementMethod.getInstance());
        yinpian_suppliers.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "提供", supplierClickListener),
                TextView.BufferType.SPANNABLE);

    }

    /**
     * Same steps as bindYinpian for the pill panel.
     */
    public void bindWanji(MedicineType.Data data) {
        money_wanji.setText("药费:\t" + data.getMoney_recipe() + "/贴");
        setIntroText(TYPE_WANJI, data, intro_wanji, money_wanji);
        List<MedicineType.Data.List_suppliers> suppliers = data.getList_suppliers();
        wanjiSuppliers = suppliers;
        tv_support_wanji.setMovementMethod(LinkMovementMethod.getInstance());
        tv_support_wanji.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "提供", supplierClickListener), TextView.BufferType.SPANNABLE);

        wanji_yaofei.setText("药费:\t" + data.getMoney_recipe() + "/贴");
        wanji_suppliers.setMovementMethod(LinkMovementMethod.getInstance());
        wanji_suppliers.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "提供", supplierClickListener), TextView.BufferType.SPANNABLE);

    }

    /**
     * Same steps as bindYinpian for the keliji panel.
     */
    public void bindKeliji(MedicineType.Data data) {
        money_keliji.setText("药费\t" + data.getMoney_recipe() + "/贴");
        setIntroText(TYPE_KELIJI, data, intro_keliji, money_keliji);
        List<MedicineType.Data.List_suppliers> suppliers = data.getList_suppliers();
        kelijiSuppliers = suppliers;
        tv_support_keliji.setMovementMethod(LinkMovementMethod.getInstance());
        tv_support_keliji.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "提供", supplierClickListener), TextView.BufferType.SPANNABLE);

        keliji_yaofei.setText("药费:\t" + data.getMoney_recipe() + "/贴");
        keliji_suppliers.setMovementMethod(LinkMovementMethod.getInstance());
        keliji_suppliers.setText(
                spanBuilder.buildSupplierText("药品由", suppliers, "提供", supplierClickListener), TextView.BufferType.SPANNABLE);

    }

    /**
     * With a non-empty not_support list, records the full list for the row-click check, shows up to four
     * names in the checked-state color followed by the type's not-supported text, and hides the
     * price. The "..." prefix is added when there are more than three names: [a,b,c,d,e] shows
     * "a、b、c、d..." and two names show "a、b" right before the text. Without one (null or empty) it
     * shows the intro and the price.
     */
    public void setIntroText(int type, MedicineType.Data data, TextView tv_intro, TextView tv_money) {
        if (null != data.getNot_support() && !data.getNot_support().isEmpty()) {

            List list = data.getNot_support();
            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            String str_ = "";
            String str_end = "";
            String str1 = "";
            String str2 = "";

            if (list.size() > 4) {
                for (int a = 0; a < 4; a++) {
                    sb.append(list.get(a) + "、");
                }
            } else {
                for (int j = 0; j < list.size(); j++) {
                    sb.append(list.get(j) + "、");
                }
            }
            for (int s = 0; s < list.size(); s++) {
                sb2.append(list.get(s) + "、");
            }
            switch (type) {
                case TYPE_DAIJIAN:
                    str1 = "不支持代煎";
                    str2 = "..." + str1;
                    // Drops the trailing separator, so "a、b、c、" becomes "a、b、c".
                    unsupportedDaijianText = sb2.substring(0, sb2.lastIndexOf("、")).toString();
                    break;
                case TYPE_YINPIAN:
                    str1 = "不支持饮片";
                    str2 = "..." + str1;
                    unsupportedYinpianText = sb2.substring(0, sb2.lastIndexOf("、")).toString();
                    break;
                case TYPE_WANJI:
                    str1 = "不支持丸剂";
                    str2 = "..." + str1;
                    unsupportedWanjiText = sb2.substring(0, sb2.lastIndexOf("、")).toString();
                    break;
                case TYPE_KELIJI:
                    str1 = "不支持颗粒剂";
                    str2 = "..." + str1;
                    unsupportedKelijiText = sb2.substring(0, sb2.lastIndexOf("、")).toString();
                    break;
            }


            SpannableString span3 = new SpannableString(sb.substring(0, sb.lastIndexOf("、")).toString());
            span3.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 0, span3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder builder = new SpannableStringBuilder(span3);
            if (list.size() > 3) {
                str_end = str2;
            } else {
                str_end = str1;
            }

            str_ = str_end;

            builder.append(str_);

            tv_intro.setText(builder);
            tv_money.setVisibility(View.GONE);

        } else {
            tv_money.setVisibility(View.VISIBLE);

            tv_intro.setText(data.getIntro());
        }

    }

}
