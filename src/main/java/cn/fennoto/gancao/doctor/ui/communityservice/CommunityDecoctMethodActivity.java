/*
 * Collects the decoction and dosage settings for a community prescription, stores them in
 * `CommunityPrefs` and asks the presenter to price the prescription. `onCreate` binds the views
 * and builds the dosage popup, then wires the listeners, then refills the form from the
 * preferences. A stored medicine type of "3" switches the form to a fixed dose count of 1 with a
 * box-type spinner. The preview button runs `validateAndSubmit`, which saves the form and then
 * sends the saved values to `calculatePrice`. `openPreview` copies the returned money fields into
 * the preferences and opens the preview screen, while `setData` shows presenter messages as
 * toasts.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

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
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.SettingsSaver;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:煎服方式
 */
public class CommunityDecoctMethodActivity extends SwipeBackActivity implements View.OnClickListener, SettingsSaver, DataView {
    /**
     * Looked up with `findViewById` rather than bound; clicking it opens the dosage popup under
     * `et_input`.
     */
    private ImageView arrowView;
    @Bind(R.id.et_input)
    EditText et_input;  // 输入框

    @Bind(R.id.yes)
    RadioButton yes;
    @Bind(R.id.no)
    RadioButton no;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.preview)
    Button mPreview;

    @Bind(R.id.day)
    EditText mDay;
    @Bind(R.id.number)
    EditText mNumber;

    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @Bind(R.id.result)
    EditText mResult;

    @Bind(R.id.boxType)
    Spinner mBoxTypeSpinner;
    @Bind(R.id.box_type_layout)
    LinearLayout mBoxTypeLayout;
    @Bind(R.id.box_et_layout)
    LinearLayout mEtLayout;


    @Bind(R.id.llay1)
    LinearLayout llay1;
    @Bind(R.id.llay2)
    LinearLayout llay2;
    /**
     * Holds the last created instance so other code can reach it; it is set in onCreate and
     * cleared in onDestroy.
     */
    public static Activity currentActivity;
    /**
     * The order matters because `restoreSettings` selects the spinner entry whose text equals the
     * stored box type, and the spinner index follows this array.
     */
    private static final String boxTypes[] = {"膏体罐装", "流浸膏小包装", "干切片小包装"};
    /**
     * Built in code rather than inflated; it becomes the content of `popup` and shows
     * `dosageItems`.
     */
    private ListView popupList;
    /**
     * Created on the first arrow click and reused for later clicks, so its width is taken from
     * `et_input` only once.
     */
    PopupWindow popup;
    static final String[] dosageOptions = {"200ml/包，一天2次", "100ml/包，一天3次", "其它(请手工录入)"};
    /**
     * Index 0 is the yes button, saved as decoct option "1"; index 1 is the no button, saved as
     * "0".
     */
    int[] radioIds = {R.id.yes, R.id.no};
    private PrescriptionPresenter presenter;
    private PopupItemAdapter popupAdapter;
    List<String> dosageItems;
    /**
     * Taken from the launching intent and passed unchanged to the preview activity.
     */
    private String extraValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoct_method_community);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        App.getInstance().addFlowActivity(this);
        currentActivity = this;
        TitleBarHelper.getInstance().init(this, "煎服方式", R.mipmap.back, new TitleBackListener(this));
        extraValue = getIntent().getStringExtra(IntentKeys.EXTRA_ID);
        // `initDosageList` sets an adapter on `popupList`, so `initPopupView` has to create that
        // list first.
        initPopupView();
        initDosageList();
        // Runs before `restoreSettings`, so the `no.isChecked()` test there sees the layout's
        // initial check state, not the restored one.
        initListeners();
        restoreSettings();
    }

    private void initDosageList() {
        // A fresh list built from `dosageOptions`; the adapter and the item click listener both
        // read from it.
        dosageItems = new ArrayList<String>();
        for (int i = 0; i < dosageOptions.length; i++) {
            dosageItems.add(dosageOptions[i]);
        }
        popupAdapter = new PopupItemAdapter();
        popupList.setAdapter(popupAdapter);
        popupList.setOnItemClickListener(new PopupItemClickListener(this));
    }

    private void initPopupView() {
        arrowView = (ImageView) findViewById(R.id.iv_down_arrow);
        arrowView.setOnClickListener(this);
        popupList = new ListView(this);
        popupList.setBackgroundResource(R.drawable.listview_background);
    }


    /**
     * Caches the row's TextView in the row's tag so a recycled row skips `findViewById`.
     */
    class ItemHolder {
        TextView nameView;
    }


    class PopupItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {

            return dosageItems.size();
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
            ItemHolder holder = null;
            // A row is inflated only when the list has no recycled view to offer; otherwise the
            // holder stored in the tag is reused.
            if (convertView == null) {
                convertView = View.inflate(CommunityDecoctMethodActivity.this, R.layout.popupwindow_item, null);
                holder = new ItemHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.nameView.setText(dosageItems.get(position));

            return convertView;
        }
    }

    /**
     * Writes the form into `CommunityPrefs`, which `submitPrescription` reads back. The decoct
     * option is "1" only when yes is checked. When nothing is checked, `getCheckedRadioButtonId`
     * returns -1, so the option saves as "0".
     */
    @Override
    public void saveSettings() {
        //煎服方式--天数
        CommunityPrefs.setDays(this, mDay.getText().toString());
        //煎服方式--贴数
        CommunityPrefs.setDoseCount(this, mNumber.getText().toString());
        CommunityPrefs.setDecoctOption(this, mRadioGroup.getCheckedRadioButtonId() == radioIds[0] ? "1" : "0");
        // For medicine type "3" the dose count written a few lines above is replaced by "1", and
        // the spinner's box type is stored too.
        if (CommunityPrefs.getMedicineType(this).equals("3")) {
            CommunityPrefs.setBoxType(this, (String) mBoxTypeSpinner.getSelectedItem());
            CommunityPrefs.setDoseCount(this, "1");
            Log.d("spinner", (String) mBoxTypeSpinner.getSelectedItem());
        }

        // The result text is trimmed before storing, but the dosage text is stored as typed.
        CommunityPrefs.setResult(this, mResult.getText().toString().trim());
        //煎服方式---服用剂量
        CommunityPrefs.setDosage(this, et_input.getText().toString());
        Log.d("spinner", et_input.getText().toString());


    }

    private void restoreSettings() {
        // The watcher is added only after the stored count is written into `mNumber`, so restoring
        // that text does not trigger it.
        mDay.setText(CommunityPrefs.getDays(this));
        mNumber.setText(CommunityPrefs.getDoseCount(this));
        mNumber.addTextChangedListener(new NumberTextWatcher(this));
        // An empty stored result leaves whatever text the layout gives `mResult`.
        if (!TextUtils.isEmpty(CommunityPrefs.getResult(this))) {
            mResult.setText(CommunityPrefs.getResult(this));
        }

        // A stored option other than "0" or "1", such as an empty one, leaves the radio group as
        // the layout set it.
        if (CommunityPrefs.getDecoctOption(this).equals("0")) {
            mRadioGroup.check(radioIds[1]);
        } else if (CommunityPrefs.getDecoctOption(this).equals("1")) {
            mRadioGroup.check(radioIds[0]);
        }

        // This is the no button (`radioIds[1]`); it is disabled for medicine type "3" and enabled
        // otherwise.
        RadioButton rb = (RadioButton) findViewById(radioIds[1]);

        // Medicine type "3" hides `llay1` and the dosage input, fills the box-type spinner and
        // fixes the dose count at "1". The count field is made non-focusable, and focus moves to
        // the day field.
        if (CommunityPrefs.getMedicineType(this).equals("3")) {
            rb.setEnabled(false);
            llay1.setVisibility(View.GONE);
            //设置包装类型下拉框内容
            ArrayAdapter<String> boxTypeAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_show, boxTypes);
            boxTypeAdapter.setDropDownViewResource(R.layout.item_spinner);
            mBoxTypeSpinner.setAdapter(boxTypeAdapter);
            //隐藏输入框
            mEtLayout.setVisibility(View.GONE);
            mNumber.setText("1");
            CommunityPrefs.setDoseCount(this, "1");
            mNumber.setFocusable(false);

            mDay.requestFocus();
            // Puts the cursor at index 1, or at 0 when the restored day text is empty.
            mDay.setSelection(Math.min(1, mDay.getText().length()));

            // Selects the entry equal to the stored box type; when none matches, the spinner keeps
            // its first entry.
            if (!TextUtils.isEmpty(CommunityPrefs.getBoxType(this))) {
                for (int i = 0; i < boxTypes.length; i++) {
                    if (CommunityPrefs.getBoxType(this).equals(boxTypes[i])) {
                        mBoxTypeSpinner.setSelection(i);
                    }
                }
            }
        } else {
            rb.setEnabled(true);
            mNumber.requestFocus();
            llay1.setVisibility(View.VISIBLE);
            //服用剂量恢复输入框内容

            if (!TextUtils.isEmpty(CommunityPrefs.getDosage(this))) {
                // The stored dosage replaces the field text only when it is not empty.
                et_input.setText(CommunityPrefs.getDosage(this));
            }
        }


    }

    @Override
    protected void initListeners() {
        // Created with this activity as its `DataView`, so presenter results come back through
        // `setData`.
        presenter = new PrescriptionPresenterImpl(this);
        mPreview.setOnClickListener(this);
        if (no.isChecked()) {
            et_input.setHint("选填");
            et_input.setText("");
            et_input.requestFocus();
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
    }


    @TargetApi(19)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_down_arrow:
                //构造popupwindow
                if (popup == null) {
                    // The popup matches the input's width at the time of the first click and has a
                    // fixed height of 400 pixels. Making it focusable and outside-touchable lets a
                    // tap outside close it, which depends on a background drawable being set.
                    popup = new PopupWindow(this);
                    popup.setWidth(et_input.getWidth());
                    popup.setHeight(400);
                    popup.setFocusable(true);
                    popup.setOutsideTouchable(true);
                    popup.setBackgroundDrawable(DrawableUtils.getPopupBackground(this));
                    popup.setContentView(popupList);
                }
                // Shown directly below `et_input` with no offset.
                popup.showAsDropDown(et_input, 0, 0);
                break;
            case R.id.preview:
                validateAndSubmit();

                break;

        }
    }

    /**
     * Checks the dose count before saving and pricing. A count that fails to parse stays 0, and an
     * empty field gets its own toast first. For example, "1" with yes checked and a medicine type
     * other than "3" shows the "at least 2" toast. Medicine type "3" skips that minimum.
     */
    private void validateAndSubmit() {
        int dosage = 0;
        try {
            dosage = Integer.parseInt(mNumber.getText().toString());
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(mNumber.getText().toString())) {
            ToastUtils.show(this, "请输入贴数");
        } else if (dosage < 2 && !CommunityPrefs.getMedicineType(this).equals("3")
                && mRadioGroup.getCheckedRadioButtonId() == radioIds[0]) {
            ToastUtils.show(this, "贴数至少为2贴");
        } else if (dosage < 2 && !CommunityPrefs.getMedicineType(this).equals("3")
                && mRadioGroup.getCheckedRadioButtonId() == radioIds[0]) {
            ToastUtils.show(this, "贴数至少为2贴");
        } else {
            // `saveSettings` must come first, because `submitPrescription` reads every argument
            // from `CommunityPrefs` rather than from the views.
            saveSettings();
            submitPrescription();
        }


    }

    private void submitPrescription() {
        presenter.calculatePrice(CommunityPrefs.getPatientId(this), CommunityPrefs.getHerbs(this),
                CommunityPrefs.getDoseCount(this), CommunityPrefs.getMedicineType(this),
                CommunityPrefs.getDiagnosis(this), CommunityPrefs.getDecoctOption(this), CommunityPrefs.getResult(this),
                CommunityPrefs.getRemark(this), new PreviewCallback(this));
    }

    /**
     * Copies the price fields from the presenter's result into `CommunityPrefs`, where the preview
     * screen can read them. It then starts `CommunityPreviewActivity` in a new task, passing the
     * same `EXTRA_ID` this activity received.
     */
    void openPreview(HerbsAlert alert) {

        CommunityPrefs.setMoneyTotal(this, alert.getData().getMoney_total());
        CommunityPrefs.setMoney(this, alert.getData().getMoney());
        CommunityPrefs.setMoneyDoctor(this, alert.getData().getMoney_doctor());
        CommunityPrefs.setMoneyRecipe(this, alert.getData().getMoney_recipe());
        //拥有的积分可抵现金额
        CommunityPrefs.setMoneyDeduction(this, alert.getData().getMoney_deduction());
        //拥有积分
        CommunityPrefs.setNotesDeduction(this, alert.getData().getNotes_deduction());
        CommunityPrefs.setMoneyDelivery(this, alert.getData().getMoney_delivery());
        startActivity(new Intent(this, CommunityPreviewActivity.class).putExtra(IntentKeys.EXTRA_ID, extraValue).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    }

    public void showMessage(Prescriptions result) {
        ToastUtils.show(this, result.getMsg());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points at this instance, so a newer instance's
        // reference survives this one being destroyed.
        if (currentActivity == this) {
            currentActivity = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(Object data) {
        Prescriptions result = (Prescriptions) data;
        showMessage(result);
    }
}
