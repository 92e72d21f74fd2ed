/*
 * Lets the doctor build a named common prescription from herbs and send it to the server. A
 * non-empty "title" extra switches the screen to edit mode. Typing in the herb box triggers a
 * delayed search through HerbsSearchPresenter, and its results come back in showHerbsSearch, which
 * fills the drop-down. Picking a suggestion adds one editable row to herbContainer, and that row
 * holds its Prescription as its view tag. On submit the rows are read back into a JSON array and
 * passed to PrescriptionPresenter. The reply reaches handleResult through setData.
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
import android.view.View;
import android.view.ViewTreeObserver;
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

import cn.fennoto.gancao.doctor.App;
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
 * 功能：新增常用方
 */
public class HerbsActivity extends SwipeBackActivity implements View.OnClickListener, DataView, HerbsSearchView {

    private AutoCompleteTextView herbInput;
    private Button addButton;
    private LinearLayout herbContainer;

    private PrescriptionPresenter prescriptionPresenter; // 增加常用方P
    private HerbsSearchPresenter searchPresenter; // 搜索P

    /**
     * Titles shown in the drop-down. suggestionMap maps each trimmed title back to its search
     * record. Both are replaced on every search result, and when two records share a title the map
     * keeps the last one.
     */
    private List<String> suggestions; // 药材建议列表
    private ArrayMap<String, HerbsSearch.Data> suggestionMap;
    private ArrayAdapter<String> suggestAdapter; // 药材建议列表适配器

    /**
     * Herbs picked so far, used by contains for the duplicate check and pruned by each row's
     * remove button. The JSON sent on submit is built from the rows, not from this list.
     */
    private List<Prescription> prescriptions;

    private EditText nameInput;
    private String doctorId;
    private String clinicId;
    private String sessionId;

    /**
     * Processing choices offered in each row's spinner. The first entry "备注" is sent as an empty
     * string by buildHerbsJson, and findProcessIndex falls back to it.
     */
    private static final String[] processMethods = new String[]{
            "备注", "另包", "打碎", "先煎", "后下", "另煎", "包煎", "烊化"
    };
    private ScrollView scrollView;
    private LinearLayout rootLayout; // 根布局，用于判断键盘是否弹出
    private LinearLayout bottomLayout; // 底部布局，键盘弹出时隐藏
    /**
     * Set in onCreate when a non-empty "title" extra arrives. It changes the button text and makes
     * submit send the "id" extra through queryPrescriptionsPage.
     */
    private boolean isEditMode = false;

    /**
     * Presenter callback. The object is cast to Prescriptions, so any other type throws
     * ClassCastException here.
     */
    @Override
    public void setData(Object data) {
        handleResult((Prescriptions) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herbs);
        App.getInstance().addActivity(this);
        String title = "新增常用方";
        // A non-empty "title" extra marks edit mode, and the same string is later put into the
        // name field with the cursor at its end.
        String editTitle = getIntent().getStringExtra("title");
        if (editTitle != null && !"".equals(editTitle)) {
            title = "常用方编辑";
            isEditMode = true;
        }
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(HerbsActivity.this,
                title,
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // The stored int becomes the session string sent with every herb search.
        sessionId = String.valueOf(SpUtils2.getStoredInt());
        // initResId must run first, because initEvent attaches listeners to the views it looks up.
        // initEvent also creates the prescriptions list used just below.
        initResId();
        initEvent();
        // 载入传入的药材列表
        List<Prescription> list = getIntent().getParcelableArrayListExtra("list");
        // Herbs from the "list" extra also go into prescriptions, so picking one of them again
        // counts as a duplicate.
        if (list != null && list.size() > 0) {
            prescriptions.addAll(list);
            for (Prescription prescription : list) {
                addHerbRow(prescription.getT(), String.valueOf(prescription.getK()), prescription);
            }
        }
        if (isEditMode) {
            nameInput.setText(editTitle);
            nameInput.setSelection(editTitle.length());
            addButton.setText("编辑完成");
        }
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
        bottomLayout = (LinearLayout) findViewById(R.id.llay1);
        rootLayout = (LinearLayout) findViewById(R.id.layout_all);
        // Runs on every layout pass and takes the gap between the window's root view and this
        // layout as the keyboard height. On a 1920-pixel display the limit is 384, so a root of
        // 1920 and a layout of 1100 give 820, and the bottom bar is hidden.
        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int heightDiff = rootLayout.getRootView().getHeight()
                                - rootLayout.getHeight();
                        // 说明键盘是弹出状态
                        if (heightDiff > (int) (getWindowManager().getDefaultDisplay()
                                .getHeight() * 0.2)) {
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            // Showing the bar again waits 500 ms. Each layout pass below the limit
                            // posts its own delayed show.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                }
                            }, 500);
                        }
                    }
                });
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
                // Each edit posts its own search 300 ms later, and the runnable reads the text as
                // it is then. None of these runnables is cancelled, so fast typing can send
                // several searches.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A search is sent only when the text is non-empty and
                        // TextHelper.getByteLength returns more than 1.
                        if (!"".equals(editable.toString()) && TextHelper.getByteLength(editable
                                .toString()) > 1) {
                            searchPresenter.searchHerbs(DoctorPrefs.getDid(HerbsActivity.this),
                                    editable.toString(), sessionId, doctorId, clinicId);
                        }
                    }
                }, 300);
            }
        });

        herbInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A blank Prescription is read from an empty Parcel. Its five fields are then set
                // to empty strings so each has a known value.
                Parcel parcel = Parcel.obtain();
                Prescription prescription = Prescription.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                prescription.setI("");
                // K starts empty, so the new row's weight field is blank and submit rejects it
                // until a weight is typed.
                prescription.setK("");
                prescription.setT("");
                prescription.setU("");
                prescription.setB("");
                // The adapter item is the trimmed title, which is the key showHerbsSearch stored
                // the record under.
                if (suggestionMap.get(adapterView.getItemAtPosition(i)) != null) {
                    HerbsSearch.Data data = suggestionMap.get(adapterView.getItemAtPosition(i));
                    prescription.setI(data.getId().trim());// id
                    prescription.setT(data.getTitle().trim());//名称
                    prescription.setU(data.getUnit().trim());//单位
                    // Duplicates are found through Prescription's equals. On a duplicate the
                    // method returns before the input is cleared, so the typed text stays.
                    if (prescriptions.contains(prescription)) {
                        ToastUtils.showShort(HerbsActivity.this, "该药材已存在请勿重复添加");
                        return;
                    }
                    addHerbRow(data.getTitle().trim(),
                            String.valueOf(prescription.getK()), prescription);
                    prescriptions.add(prescription);
                }
                // Clearing the input also fires afterTextChanged, but the empty text is skipped
                // there.
                herbInput.setText("");
            }
        });

    }


    /**
     * 添加药材
     */
    private void addHerbRow(String herbsName, String herbsG, Prescription prescription) {
        // The row is inflated without a parent and joins the container only through addView at the
        // end.
        final View row = LayoutInflater.from(HerbsActivity.this).inflate(
                R.layout.item_common_herbs, null);
        // The tag ties the row to its Prescription. buildHerbsJson reads it to fill weight and
        // processing, and the remove button uses it to drop the herb from prescriptions.
        row.setTag(prescription);
        TextView mHerbName = (TextView) row.findViewById(R.id.herbs_name);
        TextView unit = (TextView) row.findViewById(R.id.unite);
        // gramInput is overwritten by every new row, so afterwards it points only at the last
        // row's weight field; submit checks the weight field of every row.
        gramInput = (EditText) row.findViewById(R.id.herbs_g);
        ImageView mRemove = (ImageView) row.findViewById(R.id.remove);
        Spinner mSpinner = (Spinner) row.findViewById(R.id.note);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_text, processMethods);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAdapter);
        // Preselects the saved processing. A value not in processMethods gives index 0.
        mSpinner.setSelection(findProcessIndex(prescription.getB()));
        mHerbName.setText(herbsName);
        gramInput.setText(herbsG);
        gramInput.setSelectAllOnFocus(true);
        gramInput.clearFocus();
        unit.setText(prescription.getU());
        mRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                herbContainer.removeView(row);
                // Removal from prescriptions matches the tag through equals, so a duplicate check
                // no longer blocks that herb.
                prescriptions.remove(row.getTag());
            }
        });
        row.requestFocus();
        herbContainer.addView(row);
    }

    private EditText gramInput;


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, rows are added for each herb in the "list" extra. data is expected to be
        // non-null with that extra set, and these herbs are not put into prescriptions.
        if (resultCode == RESULT_OK) {
            List<Prescription> list = data.getParcelableArrayListExtra("list");
            for (Prescription prescription : list) {
                addHerbRow(prescription.getT(),
                        String.valueOf(prescription.getK()), prescription);
            }
        }
    }

    /*
     监听器
      */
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
        // Checks run in order: a non-blank name, then at least one row, then a weight above zero
        // in every row. The first failure shows a toast and stops.
        String name = nameInput.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            // UserPrefs.prefsName is static shared state, and it is set to "user" right before the
            // id lookup.
            UserPrefs.prefsName = "user";
            String userId = (String) UserPrefs.getValue(HerbsActivity.this, "id", "");
            // buildHerbsJson returns "[]" only when the container has no rows. Each call also
            // writes every row's weight and processing into its Prescription.
            if (!buildHerbsJson().equals("[]")) {
                for (int i = 0; i < herbContainer.getChildCount(); i++) {
                    float k = 0.0f;
                    EditText mHerbG = (EditText) herbContainer.getChildAt(i).findViewById(R.id.herbs_g);
                    try {
                        // Text that does not parse leaves k at 0, so "abc" and "" fail the same
                        // way as "0", while "10" passes.
                        k = Float.parseFloat(mHerbG.getText().toString());
                    } catch (Exception e) {
                    }
                    if (k <= 0.0f) {
                        ToastUtils.showShort(this, "请输入药品重量");
                        return;
                    }
                }
                // Edit mode sends the "id" extra with the name and JSON. Otherwise the stored user
                // id is sent. Either way the result arrives later through setData.
                if (isEditMode) {
                    String commonId = getIntent().getStringExtra("id");
                    prescriptionPresenter.queryPrescriptionsPage(commonId, name, buildHerbsJson());
                } else {
                    prescriptionPresenter.queryPrescriptions(userId, name, buildHerbsJson());
                }
            } else {
                ToastUtils.showShort(this, "请添加药材");
            }
        } else {
            ToastUtils.showShort(this, "请输入常用药方名称");
        }
    }

    // 拼接json数组
    private String buildHerbsJson() {
        // Walks the rows in display order. It copies each row's weight text into K and its spinner
        // choice into B, then appends the Gson form of the tagged Prescription. Two rows give
        // "[{...},{...}]", and no rows give "[]".
        List<Prescription> prescriptions = new ArrayList<Prescription>();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < herbContainer.getChildCount(); ) {
            View child = herbContainer.getChildAt(i);
            EditText mHerbG = (EditText) child.findViewById(R.id.herbs_g);
            Spinner mSpinner = (Spinner) child.findViewById(R.id.note);
            Prescription prescription = (Prescription) child.getTag();
            prescriptions.add(prescription);
            // The weight goes in as raw text, with no parsing.
            prescription.setK(mHerbG.getText().toString());
            String bString = (String) mSpinner.getSelectedItem();
            if (bString.equals("备注")) {
                bString = "";
            }
            prescription.setB(bString);
            String json = new Gson().toJson(prescription);
            sb.append(json);
            // i is advanced here, and a comma is written unless that was the last row.
            if (herbContainer.getChildCount() != (++i)) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public void showHerbsSearch(HerbsSearch herbsSearch) {
        // A fresh adapter is set on every result, and showDropDown opens the list without waiting
        // for more typing.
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
     * A null result is ignored. A status of -1 shows the server message and keeps the screen open.
     * Any other status closes it.
     */
    public void handleResult(Prescriptions prescriptions) {
        if (prescriptions == null) {
            return;
        }
        if (prescriptions.getStatus() == -1) {
            ToastUtils.showShort(HerbsActivity.this, prescriptions.getMsg());
            return;
        }
        finish();
    }

    /**
     * Linear search for process in processMethods, returning 0 when it is absent. process must not
     * be null, since equals is called on it.
     */
    private int findProcessIndex(String process) {
        int index = 0;
        if (processMethods != null && processMethods.length > 0) {
            for (int i = 0; i < processMethods.length; i++) {
                if (process.equals(processMethods[i])) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
