/*
 * Builds or edits a named common prescription made of herb rows. Each row in `herbsContainer`
 * carries its `Prescription` as the view tag, plus a grams field, a remark spinner and a remove
 * button. Rows come from the intent's "list" extra and from `onActivityResult`. Search results
 * reach `showSearchResults`, which fills the autocomplete suggestions and the `searchResults` map.
 * The add button runs `saveHerbs`, which checks the name, the rows and the weights. It then turns
 * the rows into JSON and either updates an existing prescription by its intent "id" or creates one
 * for the doctor id read from preferences. `setData` shows the response and closes the screen
 * unless the status is -1.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CommonPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CommonPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.SearchView;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：新增/编辑常用方 Activity
 */
public class CommunityHerbsActivity extends SwipeBackActivity implements View.OnClickListener, DataView, SearchView {
    /**
     * The threshold is 1, so suggestions are requested from the first typed character;
     * `showSearchResults` supplies them.
     */
    AutoCompleteTextView herbsInput;
    private ScrollView scrollView;
    private Button addButton;

    /**
     * Each child is one herb row tagged with its `Prescription`; `buildHerbsJson` and `saveHerbs`
     * walk the children in order.
     */
    LinearLayout herbsContainer;
    /**
     * Rebuilt on every search and keyed by trimmed title, so two results with the same title keep
     * only the later one.
     */
    ArrayMap<String, HerbsSearch.Data> searchResults;
    private EditText herbsNameInput;
    /**
     * Points at the grams input of the most recently added row only; saveHerbs checks the weight
     * of every row in the container.
     */
    private EditText gramsInput;

    //用来存储搜索结果的列表
    private List<String> suggestions;
    private ArrayAdapter<String> suggestionAdapter;
    /**
     * The first entry is the spinner's default; `buildHerbsJson` saves it as an empty remark, and
     * the other entries are saved as their text.
     */
    private static final String remarkOptions[] = {"备注", "另包", "打碎", "先煎", "后下", "另煎", "包煎", "烊化"};
    List<Prescription> prescriptions;
    CommonPresenter commonPresenter;
    private PrescriptionPresenter submitPresenter;
    LinearLayout titleLayout;
    //根元素
    LinearLayout rootLayout;
    /**
     * Set when the intent's "title" extra is non-empty. It changes the title, fills the name
     * field, relabels the add button and makes `saveHerbs` update instead of create.
     */
    private boolean isEditMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herbs);
        App.getInstance().addActivity(this);
        App.getInstance().addFlowActivity(this);
        String title = "新增常用方";
        String oldName = getIntent().getStringExtra("title");
        if (oldName == null || "".equals(oldName)) {
        } else {
            title = "常用方编辑";
            isEditMode = true;
        }
        TitleBarHelper.getInstance().init(this, title, R.mipmap.back, new HerbsTitleBackListener(this));
        initViews();
        // `initListeners` creates `prescriptions`, so it has to run before the intent herbs are
        // added to it below.
        initListeners();


        //设置传入的药品
        List<Prescription> herbs = getIntent().getParcelableArrayListExtra("list");
        if (herbs != null && herbs.size() > 0) {
            prescriptions.addAll(herbs);
            // Each herb gets a row whose grams field shows `String.valueOf(getK())`.
            for (Prescription item : herbs) {
                addHerbRow(item.getT(), String.valueOf(item.getK()), item);
            }

        }

        if (isEditMode) {
            // `oldName` is non-null and non-empty here, because edit mode is only set in that
            // case.
            herbsNameInput.setText(oldName);
            herbsNameInput.setSelection(oldName.length());
            addButton.setText("编辑完成");
        }

    }


    @Override
    protected void initViews() {
        herbsContainer = (LinearLayout) findViewById(R.id.container);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        herbsInput = (AutoCompleteTextView) findViewById(R.id.input_herbs);
        addButton = (Button) findViewById(R.id.add_common);
        commonPresenter = new CommonPresenterImpl(this);
        submitPresenter = new PrescriptionPresenterImpl(this);
        herbsNameInput = (EditText) findViewById(R.id.edtHerbsName);
        titleLayout = (LinearLayout) findViewById(R.id.llay1);
        rootLayout = (LinearLayout) findViewById(R.id.layout_all);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

    }

    @Override
    protected void initListeners() {
        prescriptions = new ArrayList<>();
        addButton.setOnClickListener(this);

        herbsInput.setThreshold(1);
        herbsInput.addTextChangedListener(new HerbsSearchWatcher(this));
        herbsInput.setOnItemClickListener(new HerbsItemClickListener(this));

    }


    /**
     * Inflates one herb row, keeps its `Prescription` as the row tag and gives the row its own
     * remark adapter. `gramsInput` is reassigned to the new row's grams field each time.
     */
    final void addHerbRow(String herbName, String herbAmount, Prescription prescription) {
        View counselItem = LayoutInflater.from(this).inflate(R.layout.item_common_herbs, null);
        counselItem.setTag(prescription);
        TextView herbsNameView = (TextView) counselItem.findViewById(R.id.herbs_name);
        gramsInput = (EditText) counselItem.findViewById(R.id.herbs_g);
        ImageView imageView = (ImageView) counselItem.findViewById(R.id.remove);
        Spinner spinner = (Spinner) counselItem.findViewById(R.id.note);
        //将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_prescript_down, remarkOptions);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter添加到spinner中
        spinner.setAdapter(adapter);

        herbsNameView.setText(herbName);
        gramsInput.setText(herbAmount);
        // Selecting all on focus lets a typed weight replace the shown one.
        gramsInput.setSelectAllOnFocus(true);
        gramsInput.clearFocus();
        // The listener receives the row view, so it acts on exactly this row.
        imageView.setOnClickListener(new RemoveRowListener(this, counselItem));
        counselItem.requestFocus();
        herbsContainer.addView(counselItem);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a `RESULT_OK` result adds rows; each returned herb becomes a new row at the end of
        // the container.
        if (resultCode == RESULT_OK) {
            ArrayList<Prescription> arrayList = data.getParcelableArrayListExtra("list");
            for (Prescription herbs : arrayList) {
                addHerbRow(herbs.getT(), String.valueOf(herbs.getK()), herbs);
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_common:
                saveHerbs();
                break;
        }

    }

    /**
     * Checks happen in order: a non-empty name, at least one row, then a positive weight in every
     * row. Only then is the create or update request sent.
     */
    private void saveHerbs() {
        final String herbsName = herbsNameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(herbsName)) {
            // The shared preferences name is switched to "user" to read the doctor id. The
            // `buildHerbsJson` call just below sets it back to "transfer".
            CommunityUtils.prefsName = "user";
            String doctorId = (String) CommunityUtils.get(this, "id", "");
            // `buildHerbsJson` returns "[]" only when the container has no rows. As a side effect,
            // it writes each row's weight and remark into that row's tag.
            if (!buildHerbsJson().equals("[]")) {
                // Starts at the largest float and keeps the minimum. For example, rows "10" and
                // "abc" give min(10, 0) = 0, which triggers the weight toast.
                float herbAmount = Float.MAX_VALUE;
                for (int i = 0; i < herbsContainer.getChildCount(); i++) {
                    EditText et = (EditText) herbsContainer.getChildAt(i).findViewById(R.id.herbs_g);
                    float amount = 0.0f;
                    try {
                        amount = Float.parseFloat(et.getText().toString());
                    } catch (Exception e) {

                    }
                    herbAmount = Math.min(herbAmount, amount);
                }
                // Every row's weight is checked; for example, "0" or text that
                // cannot be parsed in any row blocks saving.
                if (herbsContainer.getChildCount() > 0 && herbAmount <= 0) {
                    ToastUtils.show(CommunityHerbsActivity.this, "请输入药品重量");
                } else {
                    if (isEditMode) {
                        String oldId = getIntent().getStringExtra("id");
                        // Rebuilds the JSON from the current rows. The update call uses the "id"
                        // extra from the launching intent instead of the doctor id.
                        submitPresenter.queryPrescriptionsPage(oldId,  herbsName, buildHerbsJson());
                    } else {
                        submitPresenter.queryPrescriptions(doctorId, herbsName, buildHerbsJson());

                    }
                }
            } else {
                ToastUtils.show(CommunityHerbsActivity.this, "请添加药材");

            }


        } else {
            ToastUtils.show(CommunityHerbsActivity.this, "请输入常用药方名称");
        }

    }

    /**
     * 构建常用方药品信息json字符串
     *
     * @return json串
     */
    private String buildHerbsJson() {
        List<Prescription> list = new ArrayList<>();
        StringBuilder json = new StringBuilder();
        json.append("[");
        for (int i = 0; i < herbsContainer.getChildCount(); i++) {
            View item = herbsContainer.getChildAt(i);
            // A row's weight and remark are read from its views at build time, so edits made after
            // the row was added are included.
            EditText et = (EditText) item.findViewById(R.id.herbs_g);
            Spinner spinner = (Spinner) item.findViewById(R.id.note);
            Prescription prescription = (Prescription) item.getTag();
            list.add(prescription);
            // The raw grams text is stored on the tag, and the placeholder remark is stored as an
            // empty string.
            prescription.setK(et.getText().toString());
            final String note = (String) spinner.getSelectedItem();
            prescription.setB(note.equals("备注") ? "" : note);
            // Each row is serialized separately with Gson and joined with commas except after the
            // last row. Two rows give "[{...},{...}]".
            json.append(new Gson().toJson(prescription));
            if (herbsContainer.getChildCount() != i + 1) {
                json.append(",");
            }


        }
        json.append("]");
        // Leaves the shared preferences name at "transfer" for whatever reads preferences next.
        CommunityUtils.prefsName = "transfer";
        return json.toString();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSearchResults(HerbsSearch results) {

        // Suggestions and the title map are replaced rather than merged, and a new adapter is
        // attached on each result.
        suggestions = new ArrayList<>();
        searchResults = new ArrayMap<>();
        for (HerbsSearch.Data data : results.getData()) {
            suggestions.add(data.getTitle().trim());
            searchResults.put(data.getTitle().trim(), data);
        }
        suggestionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, suggestions);
        herbsInput.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();
        // Opens the suggestion list at once instead of waiting for more typing.
        herbsInput.showDropDown();
    }

    @Override
    public void showInfo(String error) {

    }


    @Override
    public void setData(Object data) {
        Prescriptions result = (Prescriptions) data;
        showMessage(result);
    }

    public void showMessage(Prescriptions result) {
        ToastUtils.show(this, result.getMsg());
        // A status of -1 keeps the screen open so the user can correct the input; any other status
        // closes it after the toast.
        if (result.getStatus() != -1){
            //关闭当前Activity
            finish();
        }

    }


}
