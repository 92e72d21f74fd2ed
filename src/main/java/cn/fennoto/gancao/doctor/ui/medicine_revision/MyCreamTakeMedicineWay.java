/*
 * A form section for choosing how a cream prescription is packaged and for entering gram amounts
 * of auxiliary items. The chosen packaging is kept as a code in RecipeCache: loadWayOptions reads
 * it back, and picking an option writes it again. loadWayOptions also parses the cached
 * prescription JSON into prescriptions, the list that auxiliary edits and deletions update. Each
 * auxiliary gets a row in llContainer whose tag is its Prescription, so the row, auxiliaryContent
 * and prescriptions stay linked through that object. The host must call setMyMedicineInfo and
 * setMyReduction before rows are built or the section is clicked, since rows and clicks call into
 * both.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Auxiliary;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.OptionCallback;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.ShakeAnimations;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyKeyboard;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 膏方包装方式
 */

public class MyCreamTakeMedicineWay extends ParentView implements View.OnClickListener {

    /**
     * 流浸膏小包装
     */
    public final static String CREAM_WAY_OPTION_1 = "流浸膏小包装";
    /**
     * 干切片小包装
     */
    public final static String CREAM_WAY_OPTION_2 = "干切片小包装";
    /**
     * 膏体罐装
     */
    public final static String CREAM_WAY_OPTION_3 = "膏体罐装";
    @Bind(R.id.llCreamWay)
    LinearLayout llCreamWay;
    @Bind(R.id.tvCreamWay)
    TextView tvCreamWay;
    @Bind(R.id.tvTag1)
    TextView tvTag1;
    @Bind(R.id.tvTag2)
    TextView tvTag2;
    @Bind(R.id.vTag2)
    View vTag2;
    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.llAuxiliary)
    LinearLayout llAuxiliary;
    @Bind(R.id.tvCreamWayTittle)
    TextView tvCreamWayTittle;
    /**
     * Supplies totals recalculation and the short-medicine check; set through setMyMedicineInfo.
     */
    private MyMedicineInfo medicineInfo;
    /**
     * Coupon state that is cleared whenever either clickable row is tapped; set through
     * setMyReduction.
     */
    private MyReduction reduction;

    /**
     * Catalogues handed to the auxiliary picker dialog, set through setAuxiliaryLists; this class
     * only passes them on.
     */
    private List<Auxiliary> requiredAuxiliaries, optionalAuxiliaries, extraAuxiliaries;

    /**
     * Picker labels in the fixed order option 1, 2, 3; filled only by loadWayOptions, so the
     * packaging row must not be tapped before that call.
     */
    private List<String> wayNames;
    private Context context;
    /**
     * True once a row has taken focus and opened its keypad during the current rebuild, so only
     * the first qualifying row does so.
     */
    private boolean autoFocused;
    public boolean creamWayChanged = false;
    private Gson gson;
    /**
     * Full recipe list parsed from the cached JSON; stays null until loadWayOptions finds
     * non-empty content, and auxiliaries are added to and removed from it alongside
     * auxiliaryContent.
     */
    private ArrayList<Prescription> prescriptions;
    /**
     * Auxiliaries currently shown as rows; setAuxiliaryList replaces this reference with the
     * caller's list, while the picker callback refills it in place.
     */
    private List<Prescription> auxiliaryContent;

    public MyCreamTakeMedicineWay(Context context) {
        this(context, null);
    }

    public MyCreamTakeMedicineWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


        // Inflates the layout into this view and binds the annotated fields; this must come before
        // setClickListeners, which uses two of them.
        ButterKnife.bind(this, LayoutInflater.from(this.context).inflate(R.layout.my_cream_medicine_way, this, true));

        gson = new Gson();

        auxiliaryContent = new ArrayList<>();

        setClickListeners();
    }

    /**
     * 加载膏方方式
     */
    public void loadWayOptions() {
        // Maps the cached code back to a label: "31" gives option 1, "32" option 2, "33" option 3;
        // any other code leaves the label as it was.
        if("31".equals(RecipeCache.getIsDecoctionList(context))){
            tvCreamWay.setText(CREAM_WAY_OPTION_1);
        }else  if("32".equals(RecipeCache.getIsDecoctionList(context))){
            tvCreamWay.setText(CREAM_WAY_OPTION_2);
        }else if("33".equals(RecipeCache.getIsDecoctionList(context))){
            tvCreamWay.setText(CREAM_WAY_OPTION_3);
        }
        // Rebuilt on each call, so repeated calls do not duplicate the options.
        wayNames = new ArrayList<>();
        wayNames.add(CREAM_WAY_OPTION_1);
        wayNames.add(CREAM_WAY_OPTION_2);
        wayNames.add(CREAM_WAY_OPTION_3);

        String json = RecipeCache.getContent(context);
        // With no cached content, prescriptions keeps its previous value.
        if (!TextUtils.isEmpty(json)) {
            prescriptions = gson.fromJson(json, new TypeToken<ArrayList<Prescription>>() {
            }.getType());
        }
    }

    /**
     * Rebuilds the rows from the given list without moving focus; a null or empty list clears all
     * rows. The list is kept by reference, so later row deletions also remove from the caller's
     * list.
     */
    public void setAuxiliaryList(List<Prescription> auxiliaries) {
        this.auxiliaryContent = auxiliaries;
        autoFocused = false;
        if (auxiliaryContent != null && auxiliaryContent.size() > 0) {
            llContainer.removeAllViews();
            for (int i = 0; i < auxiliaryContent.size(); i++) {
                Prescription auxiliary = auxiliaryContent.get(i);
                addAuxiliaryView(auxiliary, false);
            }
        } else {
            llContainer.removeAllViews();
        }
    }

    /**
     * Inflates one auxiliary row, links it to its Prescription through the view tag, and wires
     * editing and deletion; whetherSetFocusable lets a row with no grams take focus and show the
     * keypad, at most once per rebuild.
     */
    public void addAuxiliaryView(Prescription prescription, boolean whetherSetFocusable) {
        final Prescription auxiliary = prescription;
        final View view = LayoutInflater.from(context).inflate(R.layout.item_auxiliary, null);
        view.setTag(auxiliary);
        llContainer.addView(view);
        final TextView nameView = (TextView) view.findViewById(R.id.tvName);
        final MyKeyboard keyboard = (MyKeyboard) view.findViewById(R.id.etUnit);
        TextView unitView = (TextView) view.findViewById(R.id.tvUint);
        final TextView price = (TextView) view.findViewById(R.id.tvPrice);
        TextView freeView = (TextView) view.findViewById(R.id.tvFree);
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_del);
        // Two named auxiliaries get a struck-through grey price with the free label shown.
        if ("冰糖".equals(prescription.getT())||"黄酒".equals(prescription.getT())) {
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            price.setTextColor(Color.parseColor("#BFBFBF"));
            freeView.setVisibility(VISIBLE);
        }

        // Runs on every edit, including the setText further down, so medicineInfo must already be
        // set when a row is added.
        keyboard.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Grams are stored trimmed; grams still being typed that are not yet a number, such
                // as a lone "." or only spaces, are stored as empty and leave the price as it is.
                // Example: unit price "0.5" with "20" typed gives 10.0.
                String grams = s.toString().trim();
                try {
                    Float.parseFloat(grams);
                } catch (NumberFormatException e) {
                    grams = "";
                }
                auxiliary.setK(grams);
                if (!TextUtils.isEmpty(s.toString())) {
                    nameView.setTextColor(getResources().getColor(R.color.tv_title));
                    if (!TextUtils.isEmpty(auxiliary.getP()) && !TextUtils.isEmpty(grams)){
                        float money = Float.parseFloat(auxiliary.getP()) * Float.parseFloat(grams);
                        TextHelper.setYuanText(price, String.valueOf(money));
                    }
                    // Copies the grams into every recipe entry with the same getI value, so a
                    // matching entry is updated even when it is a different instance from this
                    // row's object.
                    for (int i = 0; i < prescriptions.size(); i++) {
                        if (prescriptions.get(i).getI().equals(auxiliary.getI())) {
                            prescriptions.get(i).setK(auxiliary.getK());
                        }
                    }
                }
                // Totals refresh after each change, even when the text was cleared.
                medicineInfo.updateTotals();
            }
        });


        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag is its Prescription; removing it from both lists relies on that
                // object's equality.
                llContainer.removeView(view);
                auxiliaryContent.remove(view.getTag());
                prescriptions.remove(view.getTag());
                medicineInfo.updateTotals();

            }
        });
        nameView.setText(auxiliary.getT());
        // Writing the stored grams fires the watcher above, which stores the trimmed or emptied
        // value and refreshes the totals.
        keyboard.setText(auxiliary.getK());
        unitView.setText(auxiliary.getU());
        // Focus goes only to a row that is empty, that the caller allows, and that is the first
        // such row since the last rebuild.
        if (!autoFocused && TextUtils.isEmpty(keyboard.getText().toString()) && whetherSetFocusable) {
            keyboard.requestFocus();
            keyboard.showPopup();
            autoFocused = true;
        }


    }


    private void setClickListeners() {
        llCreamWay.setOnClickListener(this);
        llAuxiliary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCreamWay:
                // The coupon is cleared on every tap, even if the dialog is then dismissed without
                // a choice.
                reduction.clearCoupon();
                ConfirmDialog.showOptions(context, wayNames, "选择包装方式", true, true, new OptionCallback() {
                    @Override
                    public void onOption(String option, int position) {
                        tvCreamWayTittle.setTextColor(getResources().getColor(R.color.tv_title));
                        tvCreamWay.setText(option);
                        creamWayChanged = true;
                        // Stores the code for the new label, e.g. picking option 2 stores "32",
                        // which loadWayOptions later reads back.
                        String isDecoctionList = getIsDecoction();
                        RecipeCache.setIsDecoctionList(context, isDecoctionList);
                        getMoney();
                    }
                });
                break;
            case R.id.llAuxiliary:
                // Cleared before the guards below, so the coupon is dropped even when one of them
                // returns early.
                reduction.clearCoupon();
                // Guards in order: packaging not chosen, no cached recipe, then a medicine short
                // in stock; each one stops the picker from opening.
                if ("请选择".equals(tvCreamWay.getText().toString())) {
                    ToastUtils.showShort(context, "请先选择包装方式");
                    return;
                }
                if (TextUtils.isEmpty(RecipeCache.getContent(context))) {
                    return;
                }
                if (medicineInfo.hasShortMedicine()) {
                    ToastUtils.showShort(context, "当前药库有药材缺药");
                    return;
                }
                // context must be an AppCompatActivity for this cast; the dialog gets the three
                // catalogues plus the current selection and takes three quarters of the screen
                // height.
                AuxiliaryDialogFragment.newInstance(((AppCompatActivity) context).getSupportFragmentManager())
                        .setItems(requiredAuxiliaries, optionalAuxiliaries, extraAuxiliaries, auxiliaryContent)
                        .setListener(new AuxiliaryDialogFragment.OnSelectListener() {
                            @Override
                            public void onSelected(List<Prescription> auxiliaries) {
                                // A null or empty selection leaves rows and lists unchanged.
                                if (auxiliaries != null && auxiliaries.size() > 0) {
                                    auxiliaryContent.clear();
                                    auxiliaryContent.addAll(auxiliaries);
                                    autoFocused = false;
                                    llContainer.removeAllViews();
                                    for (int i = 0; i < auxiliaryContent.size(); i++) {
                                        Prescription auxiliary = auxiliaryContent.get(i);
                                        // Each new selection joins the recipe list once; rows are
                                        // rebuilt with auto-focus allowed, so the first row still
                                        // lacking grams opens its keypad.
                                        if (!prescriptions.contains(auxiliary)) {
                                            prescriptions.add(auxiliary);
                                        }
                                        addAuxiliaryView(auxiliary, true);
                                    }
                                }
                            }
                        })
                        .setBottomHeight(ScreenUtils2.getScreenHeight() * 3 / 4)
                        .show();
                break;
        }
    }

    /**
     * 是否代煎解析来判断接口需要传输的字段
     * <p>
     * 为“流浸膏小包装”时，传输“31”，
     * 为“干切片小包装”时，传输“32“。
     * 为“膏体罐装”时，传输“33”。
     *
     * @return methodName
     */
    public String getIsDecoction() {

        // When no packaging label matches, such as with the placeholder text, all three codes are
        // returned joined by commas.
        String methodName = "31,32,33";
        if (CREAM_WAY_OPTION_1.equals(tvCreamWay.getText().toString())) {
            methodName = "31";
        } else if (CREAM_WAY_OPTION_2.equals(tvCreamWay.getText().toString())) {
            methodName = "32";
        } else if (CREAM_WAY_OPTION_3.equals(tvCreamWay.getText().toString())) {
            methodName = "33";
        }
        return methodName;
    }

    /**
     * Only stores the catalogues for the picker; rows and lists are not touched.
     */
    public void setAuxiliaryLists(List<Auxiliary> required, List<Auxiliary> optional, List<Auxiliary> extra) {
        requiredAuxiliaries = required;
        optionalAuxiliaries = optional;
        extraAuxiliaries = extra;
    }

    /**
     * 是否通过
     */
    public boolean validateInputs(ScrollView scrollView, int totalHeight) {
        boolean wayMissing = false;
        boolean unitMissing = false;
        if ("请选择".equals(tvCreamWay.getText())) {
            wayMissing = true;
            tvCreamWayTittle.setTextColor(getResources().getColor(R.color.tv_error));
            ShakeAnimations.startDelayedHorizontalShake(tvCreamWay);
            ToastUtils.showShort(context, "请选择包装方式");
        }

        // When packaging is also missing, its toast is the only one shown.
        if (hasEmptyUnit()) {
            unitMissing = true;
            if (!wayMissing) {
                ToastUtils.showShort(context, "辅料克数不能为空");
            }

        }

        boolean passed = !wayMissing && !unitMissing;
        if (!passed) {
            // Any failure scrolls to totalHeight, a position the caller supplies.
            scrollView.smoothScrollTo(0, totalHeight);
        }
        return passed;
    }

    /**
     * 没选包装方式
     */
    public boolean isWayUnselected() {
        boolean unselected = false;
        if ("请选择".equals(tvCreamWay.getText())) {
            unselected = true;
        }
        return unselected;
    }

    public void scrollToPosition(ScrollView scrollView, int position) {
        scrollView.smoothScrollTo(0, position);
    }

    /**
     * Returns true at the first row whose grams field is empty and turns only that row's name red;
     * rows after it are not checked.
     */
    public boolean hasEmptyUnit() {
        if (llContainer != null && llContainer.getChildCount() > 0) {
            for (int i = 0; i < llContainer.getChildCount(); i++) {
                View child = llContainer.getChildAt(i);
                EditText etUnit = (EditText) child.findViewById(R.id.etUnit);
                TextView tvName = (TextView) child.findViewById(R.id.tvName);
                if (TextUtils.isEmpty(etUnit.getText().toString())) {
                    tvName.setTextColor(getResources().getColor(R.color.tv_error));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the shared recipe list itself, so callers see and can change this view's state.
     */
    public List<Prescription> getContent() {
        return prescriptions;
    }

    public List<Prescription> getAuxiliaryContent() {
        return auxiliaryContent;
    }

    /**
     * 设置第一个tag
     *
     * @param text
     */
    public void setTag1(final String text) {

        tvTag1.setVisibility(VISIBLE);
        tvTag1.setText(text);
    }

    public void hideTag1() {
        tvTag1.setVisibility(GONE);
    }

    /**
     * 设置第2个tag
     *
     * @param text
     */
    public void setTag2(String text) {
        tvTag2.setText(text);
        // Null or empty text hides the tag and its companion view vTag2 together.
        if (TextUtils.isEmpty(text)) {
            tvTag2.setVisibility(GONE);
            vTag2.setVisibility(GONE);
        } else {
            tvTag2.setVisibility(VISIBLE);
            vTag2.setVisibility(VISIBLE);
        }
    }

    public void setMyMedicineInfo(MyMedicineInfo medicineInfo) {
        this.medicineInfo = medicineInfo;
    }

    /**
     * Empties both lists in place but leaves the rows in llContainer as they are.
     */
    public void clearContent() {
        if (prescriptions != null) {
            prescriptions.clear();
        }
        if (auxiliaryContent != null) {
            auxiliaryContent.clear();
        }
    }
    /**
     * True once any packaging option has been picked in the dialog; nothing here resets it.
     */
    public boolean getChangeCreamTie(){
        return creamWayChanged;
    }

    public void setMyReduction(MyReduction myReduction) {
        this.reduction = myReduction;
    }
}
