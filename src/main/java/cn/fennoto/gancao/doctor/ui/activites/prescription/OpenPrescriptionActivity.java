/*
 * Runs the screen where a doctor builds a herbal prescription. Each herb is a row inflated into
 * mContainer, and the row's tag holds its Prescription object. Rows come from the saved JSON at
 * startup and from the list returned to onActivityResult. onCreate binds the views first, then
 * loadSavedState restores the rows, counts, decoction text and pack type from UserPrefs. Preview
 * checks the inputs, writes them back to UserPrefs, rebuilds the herb JSON from the rows and
 * passes it to the prescription presenter's checkHerbs. A touch outside the focused EditText hides
 * the keyboard.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.prefs.UserPrefs;
import cn.fennoto.gancao.doctor.models.store.PatientStore;
import cn.fennoto.gancao.doctor.presenter.HerbsSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HerbsSearchPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OpenPrescriptionActivity extends SwipeBackActivity implements View.OnClickListener, GenericView<Prescriptions>, HerbsSearchView {

    /**
     * The first entry is a placeholder. buildPrescriptionJson turns it into an empty note, so a
     * row left on its default choice carries no note.
     */
    private static final String[] decoctionMethods = {"备注", "另包", "打粉", "先煎", "后下", "另煎", "包煎", "烊化"};
    /**
     * These choices are offered only when the stored box type is "3". On preview, the chosen label
     * is stored as the packaging, and the type stays "3".
     */
    private static final String[] packTypes = {"膏体罐装", "流浸膏小包装", "干切片小包装"};
    /**
     * Copied into dosageList by initDosageOptions.
     */
    private static final String[] dosageOptions = {"200ml/包，一天2次", "100ml/包，一天3次", "其它(请手工录入)"};
    /**
     * Filled only from the saved JSON in loadSavedState. Rows added later are not appended here,
     * and buildPrescriptionJson builds its own local list instead.
     */
    List<Prescription> prescriptions;

    /**
     * Created the first time the down arrow is tapped and reused after that.
     */
    PopupWindow herbsPopup;
    HerbsSearchPresenter herbsPresenter;
    PrescriptionPresenter prescriptionPresenter;
    List<String> dosageList;
    /**
     * Rebuilt for every search result and keyed by trimmed title. If a title appears twice, only
     * the last entry is kept here, while herbTitles keeps both.
     */
    ArrayMap<String, HerbsSearch.Data> searchResults;
    private List<String> herbTitles;
    private ArrayAdapter<String> herbTitleAdapter;

    @Bind(R.id.et_input)
    EditText et_input;

    @Bind(R.id.layout_all)
    LinearLayout layout_all;

    private ImageView downArrow;
    ListView dropdownList;

    /**
     * Points at the weight field of the most recently added row only. previewPrescription's zero
     * check reads this one field.
     */
    private EditText currentHerbWeightInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_prescription);
        ButterKnife.bind(this);
        NavigationHelper.getInstance().setupToolbar(this, "用药建议", R.mipmap.back, new BackClickListener(this));
        // Binding must come before loadSavedState and initPresenters, which use the bound views.
        // initViews must create dropdownList before initDosageOptions attaches its adapter and
        // click listener.
        initViews();
        initDosageOptions();
        loadSavedState();
        initPresenters();
    }

    private void initDosageOptions() {
        dosageList = new ArrayList<>();
        for (int i = 0; i < OpenPrescriptionActivity.dosageOptions.length; i++) dosageList.add(OpenPrescriptionActivity.dosageOptions[i]);
        dropdownList.setAdapter(new DosageAdapter(this));
        dropdownList.setOnItemClickListener(new DosageItemClickListener(this));
    }

    protected void initViews() {
        downArrow = (ImageView) findViewById(R.id.iv_down_arrow);
        downArrow.setOnClickListener(this);
        dropdownList = new ListView(this);
        dropdownList.setBackgroundResource(R.drawable.listview_background);
    }

    /**
     * Each saved herb becomes a row, and the same objects are kept in prescriptions. The day
     * count, box count, decoction text, radio choice and pack type are then restored.
     */
    private void loadSavedState() {
        prescriptions = new ArrayList<>();
        String prescriptionJson = UserPrefs.getPrescriptionJson(this);
        // An empty stored string means no herbs were saved, so no rows are created.
        if (!prescriptionJson.equals("")){
            List<Prescription> preList = new Gson().fromJson(prescriptionJson, new PrescriptionListToken(this).getType());
            for (Prescription mBpre: preList) {
                // The row's tag and the list entry are the same object, so later updates in
                // buildPrescriptionJson change both.
                addHerbRow(mBpre.getT(), String.valueOf(mBpre.getK()), mBpre);
                prescriptions.add(mBpre);
            }
        }

        mDay.setText(UserPrefs.getDayCount(this));
        mNumber.setText(UserPrefs.getBoxCount(this));
        mNumber.addTextChangedListener(new NumberTextWatcher(this));
        if (!TextUtils.isEmpty(UserPrefs.getDecoction(this))){
            et_input.setText(UserPrefs.getDecoction(this));
        }
        // A stored flag of "0" checks the second button and anything else checks the first. This
        // matches previewPrescription, which writes "1" for the first button.
        mRadioGroup.check(UserPrefs.getRadioFlag(this).equals("0")?radioIds[1]:radioIds[0]);
        // For box type "3", the pack-type spinner replaces the count box. The count is fixed at 1
        // in both the field and UserPrefs and made unfocusable. For any other type, the spinner
        // row is hidden.
        if (UserPrefs.getBoxType(this).equals("3")){
            mBoxTypeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, packTypes));
            mBoxTypeSpinner.setOnItemSelectedListener(boxTypeSelectedListener);
            mEtLayout.setVisibility(View.GONE);
            mNumber.setText("1");
            UserPrefs.setBoxCount(OpenPrescriptionActivity.this, "1");
            mNumber.setFocusable(false);
        }else{
            mBoxTypeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initPresenters() {
        herbsPresenter = new HerbsSearchPresenterImpl(this);
        prescriptionPresenter = new PrescriptionPresenterImpl(this);
        mAddCommon.setOnClickListener(this);
        mPreview.setOnClickListener(this);
        initHerbSearch();
        mRadioGroup.check(UserPrefs.getRadioFlag(this).equals("0")?radioIds[1]:radioIds[0]);

        mContainer.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, the keyboard is hidden if an EditText has focus and the press lands outside
        // it. The event still goes through normal dispatch, so the touched view receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go straight to the window and fall back to onTouchEvent when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(event)) return true;
        return onTouchEvent(event);
    }

    /**
     * Returns false when nothing has focus or the focus is not an EditText. Otherwise it compares
     * the event position with the view's rectangle in window coordinates. The bounds are
     * exclusive: for a field at left 100 and width 200, x 150 is inside but x 100 counts as
     * outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v == null || !(v instanceof EditText)) return false;
        int[] l = new int[2];
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        boolean xiSide = event.getX() > left && event.getX() < right && event.getY() > top
                && event.getY() < bottom;
        if (xiSide) return false;
        return true;
    }

    private void initHerbSearch() {
        // A threshold of 1 lets suggestions appear after a single typed character.
        mInputHerbs.setThreshold(1);
        mInputHerbs.addTextChangedListener(herbsTextWatcher);
        mInputHerbs.setOnItemClickListener(herbsItemClickListener);
    }

    @Bind(R.id.input_herbs)
    AutoCompleteTextView mInputHerbs;

    @Bind(R.id.addCommon)
    Button mAddCommon;

    @Bind(R.id.preview)
    Button mPreview;

    @Bind(R.id.container)
    LinearLayout mContainer;

    @Bind(R.id.number)
    EditText mNumber;

    @Bind(R.id.day)
    EditText mDay;

    @Bind(R.id.box_type_layout)
    LinearLayout mBoxTypeLayout;

    @Bind(R.id.box_et_layout)
    LinearLayout mEtLayout;

    @Bind(R.id.boxType)
    Spinner mBoxTypeSpinner;

    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;

    /**
     * Index 0 matches the stored radio flag "1" and index 1 matches "0".
     */
    private int[] radioIds = {R.id.yes, R.id.no};

    private AdapterView.OnItemSelectedListener boxTypeSelectedListener = new BoxTypeSelectedListener(this);

    private AdapterView.OnItemSelectedListener itemSelectedListener =new OptionSelectedListener(this);

    private TextWatcher herbsTextWatcher = new HerbsTextWatcher(this);

    private AdapterView.OnItemClickListener herbsItemClickListener = new HerbsItemClickListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prescription, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the prescription item is handled here. It opens a dialog with two source choices,
        // and the event is still passed to super.
        switch (item.getItemId()) {
            case R.id.prescription:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.user);
                builder.setTitle("请选择");
                final String[] items = {"我的药方", "药方大全"};
                builder.setItems(items, new PrescriptionMenuClickListener(this, items));
                builder.show();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted when the result is OK. Each returned Prescription becomes a
        // row, but it is not added to prescriptions.
        if (resultCode == Activity.RESULT_OK){
            List<Prescription> mPrescrips = data.getParcelableArrayListExtra("list");
            for (Prescription p : mPrescrips) {
                addHerbRow(p.getT(), String.valueOf(p.getK()), p);
            }
        }
    }

    /**
     * The row's tag holds preObj, which buildPrescriptionJson later reads back and updates. humber
     * is shown as the weight and the unit comes from preObj. Every call moves
     * currentHerbWeightInput to the new row.
     */
    final void addHerbRow(String herb, String humber, Prescription preObj) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_common_herbs, null);
        view.setTag((preObj));
        TextView herbsName = (TextView) view.findViewById(R.id.herbs_name);
        currentHerbWeightInput = (EditText) view.findViewById(R.id.herbs_g);
        currentHerbWeightInput.setSelectAllOnFocus(true);
        TextView unite = (TextView) view.findViewById(R.id.unite);
        unite.setText(preObj.getU());
        ImageView remove = (ImageView) view.findViewById(R.id.remove);
        Spinner note = (Spinner) view.findViewById(R.id.note);
        // Every row's note spinner starts on the placeholder entry.
        note.setAdapter(new ArrayAdapter<>(this, R.layout.item_prescript_down, decoctionMethods));
        herbsName.setText(herb);
        currentHerbWeightInput.setText(humber);
        currentHerbWeightInput.clearFocus();
        remove.setOnClickListener(new RemoveHerbClickListener(this, view));
        view.requestFocus();

        mContainer.addView(view);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showHerbsSearch(HerbsSearch herbsSearch) {
        herbTitles = new ArrayList<>();
        searchResults = new ArrayMap<>();
        for (HerbsSearch.Data data : herbsSearch.getData()) {
            herbTitles.add(data.getTitle().trim());
            searchResults.put(data.getTitle().trim(), data);
        }
        herbTitleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, herbTitles);
        mInputHerbs.setAdapter(herbTitleAdapter);
        herbTitleAdapter.notifyDataSetChanged();
        mInputHerbs.showDropDown();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(Prescriptions data) {
        ToastUtil.showToast(this, data.getMsg());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addCommon:
                showAddCommonDialog();
                break;
            case R.id.preview:
                previewPrescription();
                break;
            case R.id.iv_down_arrow:
                // The popup's width is set from et_input's width on first use only. Its height is
                // fixed at 400 pixels. Being focusable lets a tap outside dismiss it.
                if (herbsPopup == null) {
                    herbsPopup = new PopupWindow(this);
                    herbsPopup.setWidth(et_input.getWidth());
                    herbsPopup.setHeight(400);
                    herbsPopup.setFocusable(true);
                    herbsPopup.setContentView(dropdownList);
                }
                herbsPopup.showAsDropDown(et_input, 0, 0);
                break;
            default:
                // Any other registered view, here mContainer, only hides the keyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
        }
    }

    private void previewPrescription() {
        // The checks run in order and stop at the first failure, each showing a toast: day count,
        // box count, decoction text, any row's zero weight, at least one row, then every row's
        // weight.
        if (TextUtils.isEmpty(mDay.getText().toString())) {
            ToastUtil.showToast(this, "请输入诊后随访天数");
            return;
        }

        if (TextUtils.isEmpty(mNumber.getText().toString())) {
            ToastUtil.showToast(this, "请输入贴数");
            return;
        }

        if (TextUtils.isEmpty(et_input.getText().toString())) {
            ToastUtil.showToast(this, "请选择煎服方式");

            return;
        }

        // Every row is compared here, but only against the exact text "0".
        // For example, "0.0" passes this check.
        for (int i = 0; i < mContainer.getChildCount(); i += 1) {
            if (((EditText) mContainer.getChildAt(i).findViewById(R.id.herbs_g)).getText().toString().equals("0")){
                ToastUtil.showToast(this, "药材量不能为0g");
                return;
            }
        }

        if (mContainer.getChildCount() == 0) {
            ToastUtil.showToast(this, "药材不能为空");
            return;
        }

        // Once validation passes, the values are saved to UserPrefs before submitting, because
        // submitPrescription reads the box count and type back from there.
        Boolean ret = validateHerbAmounts();
        if (ret) {

            UserPrefs.setDayCount(OpenPrescriptionActivity.this, mDay.getText().toString());

            UserPrefs.setBoxCount(OpenPrescriptionActivity.this, mNumber.getText().toString());

            String radioFlag = mRadioGroup.getCheckedRadioButtonId() == radioIds[0] ? "1" : "0";
            UserPrefs.setRadioFlag(OpenPrescriptionActivity.this, radioFlag);

            // This call also updates every row's Prescription and the "content_tag" entry.
            UserPrefs.setHerbsJson(OpenPrescriptionActivity.this, buildPrescriptionJson());

            // When the stored type is "3", the selected spinner label is stored as the packaging
            // and the count is pinned at 1. The preview shows and sends that packaging.
            if (UserPrefs.getBoxType(this).equals("3")){
                String boxType = (String) mBoxTypeSpinner.getSelectedItem();
                PatientStore.put(OpenPrescriptionActivity.this, PatientStore.PACKAGING, boxType);
                UserPrefs.setBoxCount(OpenPrescriptionActivity.this, "1");
                Log.d("spinner" , boxType);
            }
            UserPrefs.setDecoction(OpenPrescriptionActivity.this, et_input.getText().toString());
            Log.d("spinner" , et_input.getText().toString());

            submitPrescription();
        }
    }

    //校验药材的克数
    private Boolean validateHerbAmounts() {
        Boolean ret = true;

        for (int i = 0; i < mContainer.getChildCount(); i += 1) {
            View childView = mContainer.getChildAt(i);
            EditText et = ((EditText) childView.findViewById(R.id.herbs_g));

            //不是空字符串
            if (!"".equals(et.getText().toString().trim())) {
                try {
                    String mStrWeight = et.getText().toString();
                    Float.parseFloat(mStrWeight);
                    ret = true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Log.e("openPrescriptionActivity", "克数不为数字");
                    ToastUtil.showToast(this, "药材克数不为数字");
                    ret = false;
                    break;
                }
            } else {
                ret = false;
                et.requestFocus();
                ToastUtil.showToast(this, "药材克数不能为空");
                break;
            }
        }
        return ret;
    }

    private void submitPrescription() {
        // buildPrescriptionJson runs again here, so the sent JSON reflects the rows as they are
        // now. The count read back is the one previewPrescription just saved.
        prescriptionPresenter.calculatePrice(UserPrefs.getPatientId(this),buildPrescriptionJson(), UserPrefs.getBoxCount(this),
                UserPrefs.getBoxType(this), null, null, null, null, new HerbsAlertCallback(this));
    }

    void saveAlertAndPreview(HerbsAlert response) {
        // Copies the four money figures from the checkHerbs response into UserPrefs before opening
        // PreviewActivity.
        UserPrefs.setMoneyTotal(OpenPrescriptionActivity.this, response.getData().getMoney_total());
        UserPrefs.setMoney(OpenPrescriptionActivity.this, response.getData().getMoney());
        UserPrefs.setMoneyDoctor(OpenPrescriptionActivity.this, response.getData().getMoney_doctor());
        UserPrefs.setMoneyRecipe(OpenPrescriptionActivity.this, response.getData().getMoney_recipe());
        startActivity(new Intent(this, PreviewActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void showAddCommonDialog() {
        // The inflated layout is passed to SaveCommonClickListener along with the dialog's confirm
        // button.
        final View dialogLayout = LayoutInflater.from(this).inflate(R.layout.item_input_layout, null);

        new AlertDialog.Builder(this)
                .setTitle("请为药方命名")
                .setView(dialogLayout)
                .setNegativeButton("取消", new CancelDialogClickListener(this))
                .setPositiveButton("确定", new SaveCommonClickListener(this, dialogLayout))
                .show();
    }

    /**
     * Walks the rows in display order. For each row it takes the tagged Prescription, sets its
     * weight to the row's text and its note to the spinner choice, and appends that object's JSON.
     * For example, two rows give "[{…},{…}]". The same objects are also serialized as a list and
     * stored under "content_tag". The returned string is the hand-built array.
     */
    final String buildPrescriptionJson() {

        String jsons = "";
        List<Prescription> prescriptions = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        for (int i = 0; i < mContainer.getChildCount(); i += 1) {
            View childView = mContainer.getChildAt(i);
            EditText weight = ((EditText) childView.findViewById(R.id.herbs_g));
            Spinner spinnerNote = (Spinner) childView.findViewById(R.id.note);
        //组装每一味药材的相关信息
            Prescription prescription = (Prescription) childView.getTag();
            prescriptions.add(prescription);
            prescription.setK(weight.getText().toString());     //克数
            String noteString = (String) spinnerNote.getSelectedItem();
            //如果"备注"两个字删除
            if (noteString.equals("备注")){
                noteString = "";
            }
            prescription.setB(noteString);
            //采集药方数据拼接为json字符串
            sb.append(new Gson().toJson(prescription));

            // Adds a comma only between elements. With three rows, commas follow i = 0 and i = 1
            // but not i = 2.
            if (mContainer.getChildCount() != i + 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        jsons = new Gson().toJson(prescriptions);
        // The mode is set before putString, so the entry is written under "transfer".
        SharedPrefs.prefsName = "transfer";
        SharedPrefs.putString(this, "content_tag", jsons);
        return sb.toString();
    }


    @Override
    protected void onDestroy() {
        // Releases the bound view fields after the base class has finished its teardown.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
