/*
 * Builds the herb list of a prescription draft. Each herb becomes an inflated row in mContainer
 * whose tag holds its Prescription, with a weight field and a processing-note spinner. Rows come
 * from the saved draft on start, from a list returned by another screen, and through the
 * autocomplete field, whose suggestions arrive in showSearchResults. buildPrescriptionJson is
 * the one place that reads the rows back: it writes weight and note into each tagged Prescription
 * and serializes them. saveTempPrescription stores that JSON as the draft, and checkAndSubmit
 * validates weights before handing it to submitPresenter.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CommonPresenter;
import cn.fennoto.gancao.doctor.presenter.DataView;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CommonPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.PrescriptionPreferences;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.CommonView;
import cn.fennoto.gancao.doctor.ui.view.SearchView;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.LogUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加药材界面
 */

public class AddMedicineActivity extends SwipeBackActivity implements View.OnClickListener,
        DataView, CommonView, SearchView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.input_herbs)
    AutoCompleteTextView mInputHerbs;
    @Bind(R.id.addCommon)
    Button mAddCommon;

    @Bind(R.id.btnClean)
    Button btnClean;
    @Bind(R.id.btnNext)

    Button btnNext;

    @Bind(R.id.container)
    LinearLayout mContainer;

    @Bind(R.id.layout_all)
    RelativeLayout layout_all;
    @Bind(R.id.llay1)
    LinearLayout llay1;
    @Bind(R.id.llay2)
    LinearLayout llay2;

    /**
     * Herbs already in the list, used by onActivityResult to skip duplicates; it is created in
     * restoreSavedPrescriptions, so it stays null until onCreate has run.
     */
    List<Prescription> selectedPrescriptions;

    private PopupWindow popupWindow;
    List<String> popupItems;
    private ListView popupListView;

    /**
     * Choices for each row's note spinner. Index 0 is a placeholder that buildPrescriptionJson
     * saves as an empty note, and addHerbRow leaves the spinner on it when the stored note matches
     * no other entry.
     */
    private static final String[] processingNotes = {"备注", "另包", "打碎", "打粉", "先煎", "后下", "另煎", "包煎", "烊化"};

    @Bind(R.id.medicine_num)
    TextView tv_medicine_num;
    private SpannableString medicineCountText;

    /**
     * Incremented by addHerbRow for each added row and shown in the header by updateMedicineCount.
     */
    int herbCount = 0;

    @Override
    public void setData(Object data) {
        // The cast is unconditional, so any data other than Prescriptions throws
        // ClassCastException.
        Prescriptions info = (Prescriptions) data;
        showMessage(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        // Binding must come before initListeners and restoreSavedPrescriptions, which both touch
        // the bound views.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        TitleBarHelper.getInstance().setupToolbar(this, "添加药材", R.mipmap.back, new BackClickListener3(this));

        // The popup list exists before any menu tap, and the presenters and listeners are set up
        // before restored rows are added.
        initPopupList();
        initListeners();
        restoreSavedPrescriptions();
    }

    private void restoreSavedPrescriptions() {
        // Runs while herbCount is still 0, so the header reads "共0味" even when no draft is
        // restored; addHerbRow refreshes it for each restored row.
        updateMedicineCount();
        selectedPrescriptions = new ArrayList<>(); // 当前处方
        // 数据恢复
        String savedHerbsJson = PrescriptionPreferences.getTempPrescription(this);
        // Only a non-empty saved JSON array is parsed. Each restored herb gets a row with its
        // stored weight K and is recorded in selectedPrescriptions, so later imports treat it as a
        // duplicate.
        if (!"".equals(savedHerbsJson)) {
            Gson gson = new Gson();
            List<Prescription> savedHerbs = gson.fromJson(savedHerbsJson,
                    new PrescriptionListTypeToken(this).getType());
            for (Prescription herb : savedHerbs) {
                addHerbRow(herb.getT(), String.valueOf(herb.getK()), herb);
                selectedPrescriptions.add(herb);
            }
        }
    }

    /**
     * 顶部药材数量
     */
    public void updateMedicineCount() {
        medicineCountText = new SpannableString("共" + herbCount + "味");
        // The span colors only the number. For herbCount 12 the text is "共12味" and the span covers
        // indices 1 to 3, which is "12", because the digits start after the one-character prefix.
        medicineCountText.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 1, String.valueOf(herbCount).length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_medicine_num.setText(medicineCountText);
    }

    protected void initPopupList() {
        popupListView = new ListView(this);
        popupListView.setBackgroundResource(R.drawable.listview_background);
    }

    @Override
    protected void initListeners() {
        prescriptionPresenter = new CommonPresenterImpl(this);
        submitPresenter = new PrescriptionPresenterImpl(this);

        mAddCommon.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        initInputField();

        mContainer.setOnClickListener(this);

        // Runs on every layout pass. The soft keyboard counts as open when the hidden strip below
        // the visible frame exceeds a third of the root height: a 1920 px root with visible bottom
        // 1100 gives 820 > 640, so llay1 is hidden and llay2 shown; otherwise the reverse.
        layout_all.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();
                layout_all.getWindowVisibleDisplayFrame(rect);
                int screenHeight = layout_all.getRootView().getHeight();
                int keypadHeight = screenHeight - rect.bottom; //输入法的高度
                if (keypadHeight > screenHeight / 3) {  //如果输入法高度超过阙值，说明输入法弹出
                    llay1.setVisibility(View.GONE);
                    llay2.setVisibility(View.VISIBLE);
                } else {
                    llay1.setVisibility(View.VISIBLE);
                    llay2.setVisibility(View.GONE);
                }
            }
        });
    }

    CommonPresenter prescriptionPresenter;
    PrescriptionPresenter submitPresenter;

    private TextWatcher inputWatcher = new HerbsTextWatcher(this);

    private void initInputField() {
        // Suggestions may appear after a single typed character.
        mInputHerbs.setThreshold(1);
        mInputHerbs.addTextChangedListener(inputWatcher);
        mInputHerbs.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new HerbItemClickListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prescription, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.prescription:  // 处方列表
                // The item list is rebuilt on every menu tap, but the PopupWindow is created once
                // and reused, always hosting popupListView from initPopupList.
                popupItems = new ArrayList<>();
                popupItems.add("常用药方");
                popupItems.add("药方大全");
                PopupAdapter adapter = new PopupAdapter();
                popupListView.setAdapter(adapter);
                popupListView.setOnItemClickListener(new PopupItemClickListener(this));
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(this);
                    popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(DrawableUtils.getPopupBackground(this));
                    popupWindow.setContentView(popupListView);
                }
                popupWindow.showAsDropDown(toolbar);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void saveTempPrescription() {
        // Stores the same JSON that would be submitted, so restoreSavedPrescriptions can rebuild
        // the rows. Building it also writes the current weights and notes into the tagged
        // Prescription objects.
        PrescriptionPreferences.setTempPrescription(this, buildPrescriptionJson());
    }

    /**
     * 处方列表返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is handled whatever its requestCode, and it is expected to carry a "list"
        // extra of Prescriptions. Herbs already in selectedPrescriptions are collected by title
        // instead of being added again.
        if (resultCode == Activity.RESULT_OK) {
            List<Prescription> prescriptions = data.getParcelableArrayListExtra("list");
            String sameHerbsTitle = "";
            for (Prescription prescription : prescriptions) {
                if (selectedPrescriptions.contains(prescription)) {
                    // Each duplicate title is prefixed with a comma, and the first comma is
                    // dropped for display: A and B give ",A,B", then "A,B".
                    sameHerbsTitle += "," + prescription.getT();
                } else {
                    addHerbRow(prescription.getT(), String.valueOf(prescription.getK()), prescription);
                    selectedPrescriptions.add(prescription);
                }
            }
            if (!"".equals(sameHerbsTitle)) {
                new AlertDialog.Builder(this)
                        .setTitle("下列药已存在,不再重复添加")
                        .setMessage(sameHerbsTitle.replaceFirst(",", ""))
                        .setNegativeButton("确定", new DismissClickListener(this)).show();
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

    }

    private EditText gramsInput;

    final void addHerbRow(String title, String count, Prescription prescription) {
        View item = LayoutInflater.from(this).
                inflate(R.layout.item_common_herbs, null);
        // The tag carries the Prescription that buildPrescriptionJson later reads and updates from
        // this row.
        item.setTag(prescription);
        TextView herbsTitle = (TextView) item.findViewById(R.id.herbs_name);
        // gramsInput is overwritten for each row, so it always refers to the weight field of the
        // most recently added row.
        gramsInput = (EditText) item.findViewById(R.id.herbs_g);
        gramsInput.setSelectAllOnFocus(true);
        ((TextView) item.findViewById(R.id.unite)).setText(prescription.getU());
        ImageView delete = (ImageView) item.findViewById(R.id.remove);
        Spinner noteSpinner = (Spinner) item.findViewById(R.id.note);
        ArrayAdapter<String> noteAdapter = new ArrayAdapter<>(this,
                R.layout.item_prescript_down, processingNotes);
        noteSpinner.setAdapter(noteAdapter);

        // Restores a stored note by selecting the matching spinner entry; an empty note, or one
        // not in processingNotes, leaves index 0 selected.
        if (!"".equals(prescription.getB()) && !"备注".equals(prescription.getB())) {
            for (int i = 0; i < processingNotes.length; i++) {
                if (processingNotes[i].equals(prescription.getB())) {
                    noteSpinner.setSelection(i);
                }
            }
        }
        herbsTitle.setText(title);
        gramsInput.setText(count);
        gramsInput.clearFocus();
        delete.setOnClickListener(new RemoveRowClickListener(this, item));
        item.requestFocus();
        mContainer.addView(item);
        // Rows are appended in call order, which is also the order buildPrescriptionJson
        // serializes them.
        herbCount++;
        updateMedicineCount();
    }


    // Autocomplete suggestions start
    private List<String> herbNames;
    ArrayMap<String, HerbsSearch.Data> herbsByTitle;

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onRequestFinished() {
    }

    private ArrayAdapter<String> herbNameAdapter;

    @Override
    public void showSearchResults(HerbsSearch herbsSearch) {
        // Both collections are rebuilt from scratch for every search result. The map is keyed by
        // the same trimmed title shown in the dropdown, and a repeated title keeps its last Data
        // while appearing twice in the list.
        herbNames = new ArrayList<>();
        herbsByTitle = new ArrayMap<>();
        for (HerbsSearch.Data data : herbsSearch.getData()) {
            herbNames.add(data.getTitle().trim());
            herbsByTitle.put(data.getTitle().trim(), data);
        }
        herbNameAdapter = new ArrayAdapter<>(AddMedicineActivity.this,
                android.R.layout.simple_spinner_dropdown_item, herbNames);
        mInputHerbs.setAdapter(herbNameAdapter);
        herbNameAdapter.notifyDataSetChanged();
        // Opens the dropdown explicitly, because the adapter is replaced after the user has
        // already typed.
        mInputHerbs.showDropDown();
    }

    @Override
    public void onHerbError(String error) {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.addCommon: {
                // 保存常用药方
                showAddCommonDialog();
                break;
            }
            // Rows are cleared only through ClearConfirmListener, after the user confirms the
            // dialog.
            case R.id.btnClean: {
                // 清空
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确定删除所有已添加药材吗？")
                        .setNegativeButton("取消", new CancelCleanListener(this))
                        .setPositiveButton("确定", new ClearConfirmListener(this)).show();
                break;
            }
            case R.id.btnNext: {
                // 提交
                checkAndSubmit();
                break;
            }

        }
    }

    /**
     * Checks run in order. The weight of every row must parse to a positive number; at least one
     * row must exist; then every row must pass validateHerbWeights. Unparsable text counts as 0,
     * so it is reported as a missing weight.
     */
    private void checkAndSubmit() {
        float d = Float.MAX_VALUE;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            EditText rowWeight = (EditText) mContainer.getChildAt(i).findViewById(R.id.herbs_g);
            float w = 0;
            try {
                w = Float.parseFloat(rowWeight.getText().toString());
            } catch (Exception e) {
            }
            d = Math.min(d, w);
        }
        if (mContainer.getChildCount() > 0 && d <= 0) {
            ToastUtils.show(this, "请输入药品重量");
        } else if (mContainer.getChildCount() == 0) {
            ToastUtils.show(this, "请添加药材");
        } else if (validateHerbWeights()) {
            // The draft is stored before the submit request is made.
            saveTempPrescription(); // 保存一份处方单备用
            // 联系后台
            submitPrescription();
        }
    }

    /**
     * Stops at the first failing row: an empty weight gets focus and a toast, and non-numeric text
     * gets a toast. Returns true only when every row's text parses as a float, which includes an
     * empty container.
     */
    private Boolean validateHerbWeights() {
        Boolean weightIsNotEmpty = true;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View item = mContainer.getChildAt(i);
            EditText herbWeight = (EditText) item.findViewById(R.id.herbs_g);
            if ("".equals(herbWeight.getText().toString().trim())) {
                herbWeight.requestFocus();
                ToastUtils.show(this, "请输入药品重量");
                weightIsNotEmpty = false;
                break;
            } else {
                // 判断内容是否为正确数字
                String rightNumber = herbWeight.getText().toString();
                try {
                    Float.parseFloat(rightNumber);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtils.log("openPrescriptionActivity", "克数不为数字");
                    weightIsNotEmpty = false;
                    ToastUtils.show(this, "药材克数不为数字");
                    break;
                }
            }
        }
        return weightIsNotEmpty;
    }

    private void submitPrescription() {
        String jsonStr = buildPrescriptionJson();
        String way;
        // Chooses the way argument from the stored prescription type: "1" when it equals "3", and
        // "10" otherwise.
        if ("3".equals(PrescriptionPreferences.getPrescriptionType(this))) {
            way = "1";
        } else {
            way = "10";
        }
        // The outcome of the request is delivered to SubmitCallback.
        submitPresenter.addPrescription(PrescriptionPreferences.getUserId(this),
                jsonStr,
                way,
                PrescriptionPreferences.getPrescriptionType(this),
                null, null, null,
                PrescriptionPreferences.getPatientId(this),
                new SubmitCallback(this));
    }

    /**
     * 打开煎法
     */
    void openDecoctMethod(HerbsAlert id) {
        // Starts DecoctMethodActivity in a new task, with no extras.
        Intent decoctIntent = new Intent(this,
                DecoctMethodActivity.class);
        startActivity(decoctIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // popup

    private void showAddCommonDialog() {
        // The inflated entry view is handed to AddCommonConfirmListener together with the
        // activity, so the confirm handler can reach the name field.
        View textEntryView = LayoutInflater.from(this).inflate(
                R.layout.item_input_layout, null);
        new AlertDialog.Builder(this).setTitle("请输入常用药方名称")
                .setView(textEntryView)
                .setNegativeButton("取消", new CancelAddCommonListener(this))
                .setPositiveButton("确定", new AddCommonConfirmListener(this, textEntryView)).show();
    }

    /**
     * Adapter over popupItems for the toolbar dropdown. getItem and getItemId return fixed
     * placeholders, so only the position identifies an entry.
     */
    class PopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return popupItems.size();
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
            ViewHolder holder;
            // Recycled views reuse their ViewHolder, so the name view is looked up once per
            // inflated row.
            if (convertView == null) {
                convertView = View.inflate(AddMedicineActivity.this, R.layout.popupwindow_item, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(popupItems.get(position));
            return convertView;
        }

    }

    class ViewHolder {
        TextView nameText;
    }

    /**
     * 构造提交用的处方单json数据字符串
     */
    final String buildPrescriptionJson() {
        // One pass yields two outputs. The returned string is a hand-built JSON array of each
        // row's Prescription, and the same objects are also serialized as a list and saved under
        // "content_tag" after prefsName is set to "transfer".
        List<Prescription> jsons = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View item = mContainer.getChildAt(i);
            EditText gramsInput = (EditText) item.findViewById(R.id.herbs_g);
            Spinner noteSpinner = (Spinner) item.findViewById(R.id.note);
            Prescription prescription = (Prescription) item.getTag();
            jsons.add(prescription);
            // Mutates the tagged object: K becomes the raw weight text and B the selected note,
            // with the placeholder turned into an empty note.
            prescription.setK(gramsInput.getText().toString());
            String selectedNote = (String) noteSpinner.getSelectedItem();
            if (selectedNote.equals(processingNotes[0])) {
                selectedNote = "";
            }
            prescription.setB(selectedNote);
            Gson gson = new Gson();
            sb.append(gson.toJson(prescription));
            // Commas go only between elements: three rows give "[a,b,c]" and zero rows give "[]".
            if (mContainer.getChildCount() != (i + 1)) {
                sb.append(",");
            }
        }
        sb.append("]");
        Gson gson = new Gson();
        String st = gson.toJson(jsons);
        CommunityUtils.prefsName = "transfer";
        CommunityUtils.save(this, "content_tag", st);

        return sb.toString();
    }

    public void showMessage(Prescriptions data) {
        ToastUtils.show(this, data.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views, nulling the fields that were set in onCreate.
        ButterKnife.unbind(this);
    }
}
