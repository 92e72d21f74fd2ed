/*
 * Runs the screen where the user enters the decoction details of a prescription: number of doses,
 * follow-up days, whether decoction is done for the patient, a result text, and either a dosage
 * method or, when the stored mode is "3", a box type. onCreate binds the widgets, builds the
 * dosage drop-down, wires listeners and refills the form from PrescriptionPrefs, which serves as
 * the store shared with other screens. Pressing preview validates the fields, writes them back to
 * PrescriptionPrefs through saveInput, and hands the stored prescription to the presenter.
 * saveAlert stores the returned amounts and opens PreviewActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.prefs.PrescriptionPrefs;
import cn.fennoto.gancao.doctor.presenter.FormSaver;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.DrawableUtil;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 煎服方式界面
 */
public class DecoctMethodActivity extends SwipeBackActivity implements View.OnClickListener, FormSaver, DataView {
    /**
     * Holds the most recently created instance, set in onCreate, so other screens can reach it; it
     * is cleared in onDestroy when it still refers to this screen.
     */
    public static Activity currentInstance;
    private ImageView downArrow;
    private PrescriptionPresenter presenter;
    /**
     * These are the spinner choices in mode "3". The stored box type is matched against these
     * exact strings to restore the selection, so renaming one breaks the match for values saved
     * earlier.
     */
    private static final String[] boxTypeNames = {"膏体罐装", "流浸膏小包装", "干切片小包装"};

    @Bind(R.id.box_et_layout)
    LinearLayout mEtLayout;
    @Bind(R.id.box_type_layout)
    LinearLayout mBoxTypeLayout;
    @Bind(R.id.yes)
    RadioButton yes;
    @Bind(R.id.no)
    RadioButton no;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.preview)
    Button mPreview;
    @Bind(R.id.number)
    EditText mNumber;

    @Bind(R.id.day)
    EditText mDay;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.result)
    EditText mResult;
    @Bind(R.id.boxType)
    Spinner mBoxTypeSpinner;
    @Bind(R.id.llay1)
    LinearLayout llay1;
    @Bind(R.id.llay2)
    LinearLayout llay2;

    //    添加下拉列表
    List<String> dosageList;
    private PopupItemAdapter adapter;
    /**
     * Copied into dosageList, which the popup adapter reads by position; the last entry asks for
     * manual input.
     */
    static final String[] dosageOptions = new String[]{"200ml/包，一天2次", "100ml/包，一天3次", "其它(请手工录入)"};
    /**
     * Index 0 is the 'yes' button and index 1 the 'no' button. saveInput, restoreForm and
     * validateAndPreview compare the checked id against these positions.
     */
    int[] radioIds = new int[]{R.id.yes, R.id.no};
    //    popupWindow在弹窗的时候需要指定它的宽和高，单位是像素px
    PopupWindow popupWindow;
    private ListView listView;

    @Override
    public void setData(Object data) {
        // The cast assumes the presenter hands back a Prescriptions object; any other type throws
        // ClassCastException.
        Prescriptions prescriptions = (Prescriptions) data;
        showMessage(prescriptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoct_method);
        // Binding must come before the init steps below, because they all read the bound widgets.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        currentInstance = this;

        TitleBarHelper.getInstance().init(this, "煎服方式", R.mipmap.back, new BackClickListener(this));
        // initPopupViews creates listView and initPopup then fills it, so these two must stay in
        // this order. restoreForm runs last, after initEvents has attached the radio listener, so
        // its check() calls reach that listener.
        initPopupViews();
        initPopup();
        initEvents();
        restoreForm();//数据回显
    }

    /**
     * 下拉列表
     */
    private void initPopup() {
        // Rebuilt on each onCreate from dosageOptions; PopupItemAdapter reports its size as the
        // row count.
        dosageList = new ArrayList<>();
        for (int i = 0; i < dosageOptions.length; i++) {
            dosageList.add(dosageOptions[i]);
        }
        adapter = new PopupItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DosageItemClickListener(this));
    }


    private void initPopupViews() {
        downArrow = (ImageView) findViewById(R.id.iv_down_arrow);
        downArrow.setOnClickListener(this);
        // The list is created in code rather than taken from the layout; onClick later sets it as
        // the popup's content.
        listView = new ListView(this);
        listView.setBackgroundResource(R.drawable.listview_background);
    }

    /**
     * 保存输入
     */
    @Override
    public void saveInput() {
        //        保存 随访天数 贴数 是否代煎 结果 煎服方式
        PrescriptionPrefs.setDay(this, mDay.getText().toString());
        PrescriptionPrefs.setNumber(this, mNumber.getText().toString());
        // Stores "1" only when 'yes' is checked; a checked 'no' and no choice at all both store
        // "0".
        PrescriptionPrefs.setRadioValue(this, mRadioGroup.getCheckedRadioButtonId() == radioIds[0] ? "1" : "0");
        // In mode "3" the number is overwritten with "1" after the value from mNumber was stored
        // above, so the saved count there is always "1".
        if (PrescriptionPrefs.getMode(this).equals("3")) {
            PrescriptionPrefs.setBoxType(this, (String) mBoxTypeSpinner.getSelectedItem());
            PrescriptionPrefs.setNumber(this, "1");
            Log.d("spinner", (String) mBoxTypeSpinner.getSelectedItem());
        }
        PrescriptionPrefs.setResult(this, mResult.getText().toString().trim());
//        保存 煎服方式
        PrescriptionPrefs.setInput(this, et_input.getText().toString());
        Log.d("spinner", et_input.getText().toString());
    }

    /**
     * 数据回显
     */
    private void restoreForm() {
        // Day and number are filled before the watcher is attached, so restoring them does not
        // reach NumberTextWatcher. The mode "3" branch below sets "1" after attaching, so that
        // change does reach it.
        mDay.setText(PrescriptionPrefs.getDay(this));
        mNumber.setText(PrescriptionPrefs.getNumber(this));
        mNumber.addTextChangedListener(new NumberTextWatcher(this));
        if (!TextUtils.isEmpty(PrescriptionPrefs.getResult(this)))
            mResult.setText(PrescriptionPrefs.getResult(this));
        // Any stored value other than "0" or "1" leaves the group as the layout defined it.
        if (PrescriptionPrefs.getRadioValue(this).equals("0")) {
            mRadioGroup.check(radioIds[1]);
        } else if (PrescriptionPrefs.getRadioValue(this).equals("1")) {
            mRadioGroup.check(radioIds[0]);
        }
        // Looks up the same 'no' button that the bound field already holds.
        RadioButton no = (RadioButton) DecoctMethodActivity.this.findViewById(radioIds[1]);
        // Mode "3" hides the dose and decoct-method rows and shows the box type spinner instead.
        // 'no' is disabled, and the count is fixed at "1" both on screen and in the prefs.
        if (PrescriptionPrefs.getMode(this).equals("3")) {
            no.setEnabled(false);
            llay1.setVisibility(View.GONE);
            llay2.setVisibility(View.GONE);
//            初始化组件
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_show, boxTypeNames);
            adapter.setDropDownViewResource(R.layout.item_spinner);
            mBoxTypeSpinner.setAdapter(adapter);
            mEtLayout.setVisibility(View.GONE);
            mNumber.setText("1");
            PrescriptionPrefs.setNumber(this, "1");
            mNumber.setFocusable(false);
            mDay.requestFocus();
            // Since mNumber is no longer focusable, focus goes to mDay. The cursor is placed after
            // the first character, or at 0 when the field is empty: "7" gives 1 and "" gives 0.
            mDay.setSelection(Math.min(1, mDay.getText().length()));
            if (!TextUtils.isEmpty(PrescriptionPrefs.getBoxType(this))) {
                // Selects the entry equal to the stored name; with no match the spinner keeps its
                // first entry.
                for (int i = 0; i < boxTypeNames.length; i++) {
                    if (PrescriptionPrefs.getBoxType(this).equals(boxTypeNames[i])) {
                        mBoxTypeSpinner.setSelection(i);
                    }
                }
            }

        } else {
            no.setEnabled(true);
            mNumber.requestFocus();
            llay1.setVisibility(View.VISIBLE);
            llay2.setVisibility(View.VISIBLE);
            // Outside mode "3" the box type row is hidden, and a previously stored decoct method
            // is shown again.
            mBoxTypeLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(PrescriptionPrefs.getInput(this)))
                et_input.setText(PrescriptionPrefs.getInput(this));

        }

    }


    @Override
    protected void initEvents() {
        presenter = new PrescriptionPresenterImpl(this);
        mPreview.setOnClickListener(this);
        // restoreForm has not run yet, so this sees the check state from the layout, not the
        // stored radio value.
        if (no.isChecked()) {
            et_input.setHint("选填");
            et_input.setText("");
            et_input.requestFocus();
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
    }


    @TargetApi(19)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down_arrow:
                // The popup is built on the first tap only. Its width is taken from et_input at
                // that moment, and its height is a fixed 400 pixels.
                if (popupWindow == null) {
//                  popupWindow在弹窗的时候需要指定它的宽和高，单位是像素px
                    popupWindow = new PopupWindow(this);
                    popupWindow.setWidth(et_input.getWidth());
                    popupWindow.setHeight(400);
                    // Making the popup focusable and outside-touchable, with a background set,
                    // lets a tap outside the list close it.
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(DrawableUtil.createPopupBackground(this));
                    popupWindow.setContentView(listView);
                }
//                相对某个控件的位置（正左下方），无偏移
                popupWindow.showAsDropDown(et_input, 0, 0);
                break;
            case R.id.preview:
                validateAndPreview();
                break;
        }
    }

    private void validateAndPreview() {
        // An empty or non-numeric count leaves number at 0. For example "2a" gives 0, which fails
        // the at-least-2 check wherever that check applies.
        int number = 0;
        try {
            number = Integer.parseInt(mNumber.getText().toString());
        } catch (Exception e) {

        }
        if (!PrescriptionPrefs.getMode(this).equals("3")) {
            if (!yes.isChecked() && !no.isChecked()) {
                ToastUtil.show(this, "请选择是否代煎");
                return;
            }
        } else {
            //          模式3下固定选中“是”
            yes.setChecked(true);
        }
        // The checks run in order and only the first failure is shown. Example: in mode "1" with
        // 'yes' checked, count "1" and day "7", the at-least-2 message appears. With 'no' checked,
        // the same input passes even without a decoct method.
        if (TextUtils.isEmpty(mNumber.getText().toString())) {
            ToastUtil.show(this, "请输入贴数");
        } else if (number < 2 && !PrescriptionPrefs.getMode(this).equals("3") && mRadioGroup.getCheckedRadioButtonId() == radioIds[0]) {
            ToastUtil.show(this, "贴数至少为2贴");
        } else if (TextUtils.isEmpty(mDay.getText().toString())) {
            ToastUtil.show(this, "请输入诊后随访天数");
        } else if (number < 2 && !PrescriptionPrefs.getMode(this).equals("3") && mRadioGroup.getCheckedRadioButtonId() == radioIds[0]) {
            ToastUtil.show(this, "贴数至少为2贴");
        } else if (TextUtils.isEmpty(et_input.getText().toString()) && !PrescriptionPrefs.getMode(this).equals("3") && mRadioGroup.getCheckedRadioButtonId() == radioIds[0]) {
            ToastUtil.show(this, "请选择煎服方式");
        } else {
            // saveInput must run first, because submitPrescription reads every value back from
            // PrescriptionPrefs, not from the widgets.
            saveInput();
            submitPrescription();
        }
    }

    private void submitPrescription() {
        String isSend = PrescriptionPrefs.getRadioValue(this);
        // Patient name, age, diagnosis and remarks come from prefs written elsewhere, since this
        // screen has no fields for them.
        presenter.submit(PrescriptionPrefs.getPatientName(this), PrescriptionPrefs.getPatientAge(this), PrescriptionPrefs.getNumber(this),
                PrescriptionPrefs.getMode(this), PrescriptionPrefs.getDiagnosis(this), PrescriptionPrefs.getRadioValue(this), PrescriptionPrefs.getResult(this), PrescriptionPrefs.getRemarks(this),
                new PrescriptionCallback(this));
    }

    /**
     * Copies each amount from the alert's data into PrescriptionPrefs before opening
     * PreviewActivity, so the preview can read them from there. Alert.getData() must not be null.
     */
    void saveAlert(HerbsAlert Alert) {
//      保存提示金额
        PrescriptionPrefs.setMoneyTotal(this, Alert.getData().getMoney_total());
        PrescriptionPrefs.setMoney(this, Alert.getData().getMoney());
        PrescriptionPrefs.setMoneyDoctor(this, Alert.getData().getMoney_doctor());
        PrescriptionPrefs.setMoneyRecipe(this, Alert.getData().getMoney_recipe());
        PrescriptionPrefs.setMoneyDeduction(this, Alert.getData().getMoney_deduction());
        PrescriptionPrefs.setNotesDeduction(this, Alert.getData().getNotes_deduction());
        PrescriptionPrefs.setMoneyDelivery(this, Alert.getData().getMoney_delivery());

        startActivity(new Intent(this, PreviewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }


    public void showMessage(Prescriptions data) {
        ToastUtil.show(this, data.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced currentInstance in its own onCreate; this
        // check keeps that reference intact.
        if (currentInstance == this) {
            currentInstance = null;
        }
        // After unbind the bound fields are null, so nothing running later may touch them.
        ButterKnife.unbind(this);
    }

    //    下拉列表适配
    class PopupItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count follows dosageList, which initPopup fills before the list can ever be
            // shown.
            return dosageList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            // Recycled rows reuse the TextView kept in their tag, so only new rows are inflated
            // and searched.
            if (convertView == null) {
                convertView = View.inflate(DecoctMethodActivity.this, R.layout.popupwindow_item, null);
                holder = new ItemViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            String name = dosageList.get(position);
            holder.text.setText(name);
            return convertView;
        }
    }

    //    下拉列表item封装
    class ItemViewHolder {
        TextView text;
    }

}
