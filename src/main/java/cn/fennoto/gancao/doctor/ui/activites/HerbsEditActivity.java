/*
 * Edits a common prescription as a list of herbs and sends it with the stored user id. A delayed
 * search on the herb box goes through HerbsSearchPresenter and comes back in showHerbsSearch,
 * which fills the drop-down. Choosing a suggestion adds an editable row whose view tag holds its
 * Prescription. Submit can be reached from the toolbar's ok action or the add_common button. It
 * rebuilds the herbs from the rows into JSON and passes them to PrescriptionPresenter. The reply
 * reaches handleResult through setData, which closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HerbsSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HerbsSearchPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：常用方编辑
 */
public class HerbsEditActivity extends SwipeBackActivity implements View.OnClickListener, DataView, HerbsSearchView {

    private AutoCompleteTextView herbInput;
    private Button addButton;
    private LinearLayout herbContainer;

    private PrescriptionPresenter prescriptionPresenter; // 增加常用方P
    private HerbsSearchPresenter searchPresenter; // 搜索P

    /**
     * Titles for the drop-down, with suggestionMap mapping each trimmed title to its search
     * record. Both are rebuilt on every result, and a repeated title keeps its last record in the
     * map.
     */
    private List<String> suggestions; // 药材建议列表
    private ArrayMap<String, HerbsSearch.Data> suggestionMap;
    private ArrayAdapter<String> suggestAdapter; // 药材建议列表适配器

    /**
     * Herbs picked from suggestions, used for the duplicate check and pruned by each row's remove
     * button. Submit reads the rows, not this list.
     */
    private List<Prescription> prescriptions;

    private EditText nameInput;
    private String doctorId;
    private String clinicId;
    private String sessionId;

    /**
     * Spinner choices for processing. A new row's spinner starts on the first entry, since
     * addHerbRow sets no selection, and buildHerbsJson sends that entry as an empty string.
     */
    private static final String[] processMethods = new String[]{
            "备注", "另包", "打粉", "先煎", "后下", "另煎", "包煎", "烊化"
    };
    private ScrollView scrollView;

    /**
     * Presenter callback. Any object that is not Prescriptions throws ClassCastException on the
     * cast.
     */
    @Override
    public void setData(Object data) {
        handleResult((Prescriptions) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herbs);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(HerbsEditActivity.this,
                "常用方编辑",
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // The stored int becomes the session string passed with each herb search.
        sessionId = SpUtils2.getStoredInt() + "";
        // Views must be found before initEvent attaches listeners to them. initEvent also creates
        // the prescriptions list.
        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        herbContainer = (LinearLayout) findViewById(R.id.container);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        herbInput = (AutoCompleteTextView) findViewById(R.id.input_herbs);
        addButton = (Button) findViewById(R.id.add_common);

        searchPresenter = new HerbsSearchPresenterImpl(this);
        prescriptionPresenter = new PrescriptionPresenterImpl(this);
        nameInput = (EditText) findViewById(R.id.edtHerbsName);
    }

    @Override
    protected void initEvent() {

        prescriptions = new ArrayList<>();
        addButton.setOnClickListener(this);
        herbInput.setThreshold(1); // 下拉建议至少需要输入字数

        herbInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Each edit posts a search 300 ms later using the text as it is at that moment.
                // Earlier posts are not cancelled, so quick typing can send several searches.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A search is sent only for non-empty text whose TextHelper.getByteLength
                        // is above 1.
                        if (!"".equals(editable.toString()) && TextHelper.getByteLength(editable
                                .toString()) > 1) {
                            searchPresenter.searchHerbs(DoctorPrefs.getDid(HerbsEditActivity.this), editable.toString(), sessionId, doctorId, clinicId);
                        }
                    }
                }, 300);
            }
        });

        herbInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A blank Prescription is read from an empty Parcel. Each of its five fields is
                // then given an explicit value.
                Parcel parcel = Parcel.obtain();
                Prescription prescription = Prescription.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                prescription.setI("");
                // K starts at "1", so a new row shows 1 in its weight field.
                prescription.setK("1");
                prescription.setT("");
                prescription.setU("");
                prescription.setB("");
                // The clicked item is a trimmed title, matching the key stored by showHerbsSearch.
                if (suggestionMap.get(adapterView.getItemAtPosition(i)) != null) {
                    HerbsSearch.Data data = suggestionMap.get(adapterView.getItemAtPosition(i));
                    prescription.setI(data.getId().trim());// id
                    prescription.setT(data.getTitle().trim());//名称
                    prescription.setU(data.getUnit().trim());//单位
                    // Duplicates are detected through Prescription's equals. Returning here skips
                    // clearing the input.
                    if (prescriptions.contains(prescription)) {
                        ToastUtils.showShort(HerbsEditActivity.this, "不能添加重复药材");
                        return;
                    }
                    addHerbRow(data.getTitle().trim(), String.valueOf(prescription.getK()), prescription);
                    prescriptions.add(prescription);
                }
                // Clearing also fires afterTextChanged, where empty text sends no search.
                herbInput.setText("");
            }
        });

    }


    /**
     * 添加药材
     */
    private void addHerbRow(String herbsName, String herbsG, Prescription prescription) {
        final View row = LayoutInflater.from(HerbsEditActivity.this).inflate(
                R.layout.item_common_herbs, null);
        // The tag is how buildHerbsJson and the remove button find this row's Prescription.
        row.setTag(prescription);
        TextView mHerbName = (TextView) row.findViewById(R.id.herbs_name);
        EditText mHerbG = (EditText) row.findViewById(R.id.herbs_g);
        ImageView mRemove = (ImageView) row.findViewById(R.id.remove);
        Spinner mSpinner = (Spinner) row.findViewById(R.id.note);
        // The closed spinner uses item_prescript_down, and its open list uses the platform
        // drop-down layout.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_prescript_down, processMethods);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAdapter);
        mHerbName.setText(herbsName);
        mHerbG.setText(herbsG);
        mHerbG.setSelectAllOnFocus(true);
        mHerbG.clearFocus();
        mRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                herbContainer.removeView(row);
                // Removal matches the tag through equals, so the herb can be picked again.
                prescriptions.remove(row.getTag());
            }
        });
        row.requestFocus();
        herbContainer.addView(row);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the ok action, whose selection calls submit.
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_ok) {
            // submit runs first, then the superclass still handles the item and its result is
            // returned.
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, a row is added for each herb in the "list" extra. data must be non-null
        // with that extra set.
        if (resultCode == RESULT_OK) {
            List<Prescription> list = data.getParcelableArrayListExtra("list");
            for (Prescription prescription : list) {
                addHerbRow(prescription.getT(),
                        String.valueOf(prescription.getK()), prescription);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_common:
                submit();
                break;
        }
    }

    // 提交
    private void submit() {
        // Only a non-blank name and at least one row are checked. Weights are sent as typed, even
        // if empty or zero.
        String name = nameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            // UserPrefs.prefsName is static shared state, and it is set to "user" just before the
            // id lookup.
            UserPrefs.prefsName = "user";
            String userId = (String) UserPrefs.getValue(HerbsEditActivity.this, "id", "");
            // buildHerbsJson runs twice here, and each run rewrites every tagged Prescription's K
            // and B from its row.
            if (!buildHerbsJson().equals("[]")) {
                prescriptionPresenter.queryPrescriptions(userId, name, buildHerbsJson());
            } else {
                ToastUtils.showShort(this, "请添加药材");
            }
        } else {
            ToastUtils.showShort(this, "请填写常用方的名称");
        }
    }

    // 拼接json数组
    private String buildHerbsJson() {
        // Reads the rows in display order. It puts each row's weight text into K and its spinner
        // choice into B, then appends the Gson form of the tag. One row gives "[{...}]", and an
        // empty container gives "[]".
        List<Prescription> prescriptions = new ArrayList<Prescription>();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < herbContainer.getChildCount(); ) {
            View child = herbContainer.getChildAt(i);
            final EditText mHerbG = (EditText) child.findViewById(R.id.herbs_g);
            Spinner mSpinner = (Spinner) child.findViewById(R.id.note);
            Prescription prescription = (Prescription) child.getTag();
            prescriptions.add(prescription);
            prescription.setK(mHerbG.getText().toString());
            String bString = (String) mSpinner.getSelectedItem();
            if (bString.equals("备注")) {
                bString = "";
            }
            prescription.setB(bString);
            String json = new Gson().toJson(prescription);
            sb.append(json);
            // i advances here, and a comma follows every row but the last.
            if (herbContainer.getChildCount() != (++i)) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public void showHerbsSearch(HerbsSearch herbsSearch) {
        // A new adapter is set for each result, and showDropDown opens it immediately.
        suggestions = new ArrayList<String>();
        suggestionMap = new ArrayMap<String, HerbsSearch.Data>();
        for (HerbsSearch.Data data : herbsSearch.getData()) {
            suggestions.add(data.getTitle().trim());
            suggestionMap.put(data.getTitle().trim(), data);
        }
        suggestAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, suggestions);
        herbInput.setAdapter(suggestAdapter);
        suggestAdapter.notifyDataSetChanged();
        herbInput.showDropDown();
    }

    /**
     * Shows the server message and closes the screen whatever the status is. prescriptions must
     * not be null, since getMsg is called on it.
     */
    public void handleResult(Prescriptions prescriptions) {
        ToastUtils.showShort(HerbsEditActivity.this, prescriptions.getMsg());
        finish();
    }

}
