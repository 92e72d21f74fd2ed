/*
 * Builds an editable list of herb rows for a prescription. Typing in the search box queries the
 * prescription presenter, and picking a suggestion adds a row; a returned list from another screen
 * adds rows too. Each row holds a Prescription tag, an editable weight and a note spinner.
 * addedPrescriptions, herbCount and the rows of mContainer are kept in step, and collectHerbs is
 * the one place that reads the rows back into JSON. The list is restored from CommunityPrefs on
 * create and saved there before submitting, and an add_status of 3 or 4 from the submit moves on
 * to CommunityDecoctMethodActivity.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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
import cn.fennoto.gancao.doctor.models.Callback;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.Ticket;
import cn.fennoto.gancao.doctor.presenter.CommonPresenter;
import cn.fennoto.gancao.doctor.presenter.CommonView;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CommonPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.SearchView;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.DrawableUtils;
import cn.fennoto.gancao.doctor.utils.LogUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommunityAddMedicineActivity extends SwipeBackActivity implements View.OnClickListener, CommonView, DataView, SearchView {
    /**
     * Spinner entries for each row; the first entry means no note, so addHerbRow leaves it
     * selected for an empty or matching value and collectHerbs turns it back into an empty string.
     */
    private static final String[] NOTE_OPTIONS = new String[]{"备注","另包","打碎","打粉","先煎","后下","另煎","包煎","烊化"};
    @Bind(R.id.btnClean)
    Button btnClean;
    @Bind(R.id.btnNext)
    Button btnNext;
    /**
     * Mirrors the number of rows in mContainer: addHerbRow adds one, a row's remove button takes
     * one away and the clean dialog resets it to 0.
     */
    int herbCount = 0;
    CommonPresenter commonPresenter;
    PrescriptionPresenter prescriptionPresenter;
    /**
     * Maps each trimmed title from the latest search to its result, so a chosen dropdown string
     * can be turned back into its data; it is rebuilt on every search.
     */
    ArrayMap<String, HerbsSearch.Data> herbDataMap;
    private String extraValue;
    @Bind(R.id.layout_all)
    RelativeLayout layout_all;
    @Bind(R.id.llay1)
    LinearLayout llay1;
    @Bind(R.id.llay2)
    LinearLayout llay2;
    @Bind(R.id.addCommon)
    Button mAddCommon;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.input_herbs)
    AutoCompleteTextView mInputHerbs;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.medicine_num)
    TextView tv_medicine_num;
    /**
     * Holds the tag object of every row and is used with contains, and thus Prescription's equals,
     * to refuse a herb that is already listed.
     */
    List<Prescription> addedPrescriptions;
    List<String> popupItems;
    private List<String> herbTitles;
    private ArrayAdapter<String> herbAdapter;
    private PopupWindow popupWindow;
    private SpannableString countText;
    /**
     * Reassigned in every addHerbRow call, so it points at the weight field of the row inflated
     * last.
     */
    private EditText gramInput;
    private ListView popupListView;
    /**
     * Each edit of the search box sends the trimmed text to the presenter, which answers through
     * showSearchResults.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String herbName = mInputHerbs.getText().toString();
            // A blank or whitespace-only box sends no search.
            if ("".equals(herbName.trim()))
                return;
            commonPresenter.searchHerbs(herbName.trim());
        }
    };
    /**
     * Turns a chosen suggestion into a Prescription carrying title, id and unit, then adds it as a
     * row unless an equal one is listed already.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String selectHerbName = (String) parent.getItemAtPosition(position);
            // The lookup key is trimmed because showSearchResults stored the titles trimmed.
            HerbsSearch.Data data = herbDataMap.get(selectHerbName.trim());
            Prescription herb = new Prescription();
            herb.setT(data.getTitle());
            herb.setId(data.getId());
            herb.setU(data.getUnite());
            // On a duplicate the typed text is kept and only the cursor is moved to its end.
            if (addedPrescriptions.contains(herb)) {
                ToastUtils.show(CommunityAddMedicineActivity.this, "该药已存在，不再重复添加");
                mInputHerbs.setSelection(mInputHerbs.getText().length());
                return;
            }
            addedPrescriptions.add(herb);
            addHerbRow(data.getTitle(), data.getKey(), herb);
            updateHerbCount();
            mInputHerbs.setText("");
            mInputHerbs.setSelection(mInputHerbs.getText().length());
        }
    };

    public CommunityAddMedicineActivity() {
    }

    @Override
    public void setData(Object data) {
        // Data from the DataView interface is taken to be a Prescriptions and only its message is
        // shown.
        showMessage((Prescriptions) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        ButterKnife.bind(this);
        App.getActivityManager().addActivity(this);
        App.getActivityManager().setCurrentActivity(this);
        TitleBarHelper.getInstance().init(this, "添加药材", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Kept only to be handed on unchanged to CommunityDecoctMethodActivity in openPreview.
        extraValue = getIntent().getStringExtra(IntentKeys.EXTRA_KEY);
        initPopupView();
        setupListeners();
        // Must run after setupListeners, since rows added here rely on mContainer and the
        // presenters being set up.
        restoreSavedHerbs();
    }

    //意外中断，从缓存里面恢复当前的数据
    private void restoreSavedHerbs() {
        // The count label is drawn before the list is built; each restored row then raises
        // herbCount through addHerbRow.
        updateHerbCount();
        addedPrescriptions = new ArrayList<>();
        String savePrescription = CommunityPrefs.getSavedHerbs(this);
        // The saved value is parsed as a JSON list of Prescription only when it is not the empty
        // string.
        if (!"".equals(savePrescription)) {
            Gson gson = new Gson();
            List<Prescription> savePrescriptions = gson.fromJson(savePrescription, new TypeToken<List<Prescription>>() {
            }.getType());
            for (Prescription savePrescription1 : savePrescriptions) {
                // The saved weight k goes back into the weight field as text, and the note b is
                // reselected by addHerbRow.
                addHerbRow(savePrescription1.getT(), String.valueOf(savePrescription1.getK()), savePrescription1);
                addedPrescriptions.add(savePrescription1);
            }
        }
    }

    public void updateHerbCount() {
        // For herbCount 12 the text has the counter character at index 0 followed by "12" and the
        // suffix. The colour span runs from 1 to 1 + 2 = 3, colouring just the digits.
        countText = new SpannableString("共" + herbCount + "味");
        countText.setSpan(
                new ForegroundColorSpan(
                        Color.parseColor("#7C4527")), 1,
                1 + String.valueOf(herbCount).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_medicine_num.setText(countText);
    }

    protected void initPopupView() {
        popupListView = new ListView(this);
        popupListView.setBackgroundResource(R.drawable.listview_background);
    }

    @Override
    protected void setupListeners() {
        commonPresenter = new CommonPresenterImpl(this);
        prescriptionPresenter = new PrescriptionPresenterImpl(this);

        mAddCommon.setOnClickListener(this);
        btnClean.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        setupInputListeners();
        mContainer.setOnClickListener(this);

        // Runs on every layout pass of layout_all and shows either llay1 or llay2, never both,
        // based on the root view height and the visible window frame.
        layout_all.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int heightTop = layout_all.getRootView().getHeight();
                        Rect rect = new Rect();
                        layout_all.getWindowVisibleDisplayFrame(rect);
                        if (heightTop - rect.height() > 200) {//键盘顶出
                            llay1.setVisibility(View.GONE);
                            llay2.setVisibility(View.VISIBLE);
                        } else {
                            llay1.setVisibility(View.VISIBLE);
                            llay2.setVisibility(View.GONE);
                        }
                    }
                });

    }



    private void setupInputListeners() {
        // Suggestions may show after a single typed character.
        mInputHerbs.setThreshold(1);
        mInputHerbs.addTextChangedListener(searchWatcher);
        mInputHerbs.setOnItemClickListener(itemClickListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prescription, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.prescription:
                // The two popup entries are rebuilt on each tap, and HerbPopupAdapter reads
                // popupItems for its count and labels.
                popupItems = new ArrayList<>();
                popupItems.add("常用药方");
                popupItems.add("药方大全");
                HerbPopupAdapter adapter = new HerbPopupAdapter();
                popupListView.setAdapter(adapter);
                popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });

                // The popup is created once and reused, and it always shows the same popupListView
                // beneath the toolbar.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(this);
                    //设置pop的宽
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    //设置pop的高
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
    public void saveHerbs() {
        // Stores the same JSON array that collectHerbs sends, which restoreSavedHerbs reads back
        // after an interruption.
        CommunityPrefs.saveHerbs(this,collectHerbs());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK intent is expected to carry a Prescription list under the key "list".
            ArrayList<Prescription> list = data.getParcelableArrayListExtra("list");
            String notString = "";
            for (Prescription herb : list) {
                if (addedPrescriptions.contains(herb)) {
                    String name = herb.getT();
                    // Duplicate names pile up with a leading comma; for A and B the string becomes
                    // ",A,B", and replaceFirst below shows "A,B".
                    notString = notString + "," + name;
                } else {
                    addHerbRow(herb.getT(), String.valueOf(herb.getK()), herb);
                    addedPrescriptions.add(herb);

                }

            }
            if (!"".equals(notString)) {
                new AlertDialog.Builder(this).setTitle("下列药已存在,不再重复添加").setMessage(notString.replaceFirst(",", "")).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }).show();
            }

            // Whatever the list held, the menu popup is closed once a successful result arrives.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

        }
    }

    /**
     * Inflates one row, fills name, weight, unit and note from the arguments, wires its remove
     * button and appends it to mContainer. Callers add herb to addedPrescriptions themselves.
     */
    final void addHerbRow(String name, String gram, Prescription herb) {
        final View row = LayoutInflater.from(this).inflate(R.layout.item_common_herbs,
                null);
        // The tag is the live Prescription object, which collectHerbs later updates with the row's
        // weight and note.
        row.setTag(herb);
        TextView nameView = (TextView) row.findViewById(R.id.herbs_name);
        gramInput = (EditText) row.findViewById(R.id.herbs_g);
        gramInput.setSelectAllOnFocus(true);
        TextView uniteView = (TextView) row.findViewById(R.id.unite);
        uniteView.setText(herb.getU());
        ImageView remove = (ImageView) row.findViewById(R.id.remove);
        Spinner note = (Spinner) row.findViewById(R.id.note);

        note.setAdapter(new ArrayAdapter<String>(this, R.layout.item_prescript_down, NOTE_OPTIONS));
        // A note that is empty or equal to the first entry leaves the spinner at index 0.
        // Otherwise the matching entry is selected, and an unknown note also stays at 0.
        if (!"".equals(herb.getB()) && !"备注".equals(herb.getB())) {
            for (int i = 0; i < NOTE_OPTIONS.length; i++) {
                if (NOTE_OPTIONS[i].equals(herb.getB())) {
                    note.setSelection(i);
                }
            }
        }

        nameView.setText(name);
        gramInput.setText(gram);
        gramInput.clearFocus();
        // Removes the row and its tag object from the list, then lowers the count, keeping the
        // three in step.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContainer.removeView(row);
                addedPrescriptions.remove((Prescription) row.getTag());
                herbCount--;
                updateHerbCount();

            }
        });
        row.requestFocus();
        mContainer.addView(row);
        // The count is raised only after the row is attached, so the label matches mContainer.
        herbCount++;
        updateHerbCount();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSearchResults(HerbsSearch results) {
        // Both the title list and the lookup map are replaced, so only the newest search answers
        // later clicks.
        herbTitles = new ArrayList<>();
        herbDataMap = new ArrayMap<>();

        for (HerbsSearch.Data datum : results.getData()) {
            herbTitles.add(datum.getTitle().trim());
            herbDataMap.put(datum.getTitle().trim(), datum);
        }

        herbAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, herbTitles);
        mInputHerbs.setAdapter(herbAdapter);
        herbAdapter.notifyDataSetChanged();
        // The dropdown is opened directly so the new suggestions show without further typing.
        mInputHerbs.showDropDown();
    }

    @Override
    public void showError(String msg) {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addCommon:
                showAddCommonDialog();
                break;
            case R.id.btnClean:
                new AlertDialog.Builder(CommunityAddMedicineActivity.this).setTitle("提示").setMessage("确定删除所有已添加药材吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the list, the rows and the count together so they stay in step.
                        addedPrescriptions.clear();
                        mContainer.removeAllViews();
                        herbCount = 0;
                        updateHerbCount();
                    }
                }).show();

                break;

            case R.id.btnNext:
                handleNext();

                break;
        }
    }

    private void handleNext() {
        // g stays 0 when the field is empty or holds no number, since the parse error is
        // swallowed.
        float g = 0.0f;
        try {
            // Only the field of the last listed row is read here; validateHerbs then checks
            // every row.
            String herbGram = ((EditText) mContainer.getChildAt(mContainer.getChildCount() - 1).findViewById(R.id.herbs_g)).getText().toString();
            g = Float.parseFloat(herbGram);
        } catch (Exception e) {
        }
        // The checks run in order: rows present but the last weight is 0 or less gives the weight
        // message, then no rows gives the add-herbs message. Only a list that passes validateHerbs
        // is saved and submitted.
        if (mContainer.getChildCount() > 0 && g <= 0) {
            ToastUtils.show(this, "请输入药品重量");
        } else if (mContainer.getChildCount() == 0) {
            ToastUtils.show(this, "请添加药材");
        } else if (validateHerbs()) {
            saveHerbs();
            submitHerbs();
        }
    }

    /**
     * Walks the rows in order and stops at the first whose weight is blank or not above zero,
     * focusing it, or not a number for Float.parseFloat. Returns true only when every row has a
     * parseable weight above zero.
     */
    private Boolean validateHerbs() {

        for (int i = 0; i < mContainer.getChildCount(); i++) {
            EditText editText = (EditText) mContainer.getChildAt(i).findViewById(R.id.herbs_g);
            if ("".equals(editText.getText().toString().trim())) {

                editText.requestFocus();
                ToastUtils.show(this, "请输入药品重量");
                return false;
            }
            String herbsNum = editText.getText().toString();
            try {
                if (Float.parseFloat(herbsNum) <= 0) {
                    editText.requestFocus();
                    ToastUtils.show(this, "请输入药品重量");
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtils.e("openPrescriptionActivity", "克数不为数字");
                ToastUtils.show(this, "药材克数不为数字");
                return false;
            }

        }
        return true;

    }

    private void submitHerbs() {
        // The third argument is "1" when the stored prescription type is "3" and "10" for any
        // other type. The type itself is passed as the fourth argument.
        prescriptionPresenter.addPrescription(
                CommunityPrefs.getUserId(this),
                collectHerbs(),
                "3".equals(CommunityPrefs.getPrescriptionType(this))? "1" : "10",
                CommunityPrefs.getPrescriptionType(this),
                null,
                null,
                null,
                CommunityPrefs.getPatientId(this),
                new Callback<Prescriptions>() {
                    @Override
                    public void onSuccess(final Prescriptions herbsAlert) {
                        // Status 3 moves on at once; status 4 first shows the alert's herb text
                        // and moves on only if confirmed. Any other status does nothing.
                        if (herbsAlert.getAdd_status() == 3) {
                            openPreview(herbsAlert.getAlert());
                            finish();
                        } else if (herbsAlert.getAdd_status() == 4) {
                            new AlertDialog.Builder(CommunityAddMedicineActivity.this).setTitle("配伍禁忌").setMessage(herbsAlert.getAlert().getHerb()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    dialog.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openPreview(herbsAlert.getAlert());
                                    finish();

                                }
                            }).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError("");
                    }
                });
    }


    private void openPreview(HerbsAlert alert) {
        Intent intent = new Intent(CommunityAddMedicineActivity.this,
                CommunityDecoctMethodActivity.class);
        // Only extraValue is passed to the next screen, so it must have been read in onCreate.
        intent.putExtra(IntentKeys.EXTRA_KEY, extraValue);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showAddCommonDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_input_layout, null);
        new AlertDialog.Builder(this).setTitle("请输入常用药方名称").setView(view).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText input = (EditText) view.findViewById(R.id.input);
                // Sends the current rows as JSON together with the typed name and the fixed value
                // 3; success only shows a confirmation dialog.
                commonPresenter.save(collectHerbs(), input.getText().toString(), 3, new Callback<Ticket>() {
                    @Override
                    public void onSuccess(Ticket data) {
                        new AlertDialog.Builder(CommunityAddMedicineActivity.this).setTitle("已添加到常用药方列表").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        }).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError("");
                    }
                });
            }
        }).show();
    }

    /**
     * Reads every row of mContainer in display order and writes its weight into k and its note
     * into b on the row's tag. It returns the rows as a JSON array text.
     */
    final String collectHerbs() {
        List<Prescription> list = new ArrayList<>();
        StringBuilder herbSb = new StringBuilder();
        herbSb.append("[");
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View row = mContainer.getChildAt(i);
            EditText gram = (EditText) row.findViewById(R.id.herbs_g);
            Spinner note = (Spinner) row.findViewById(R.id.note);
            Prescription herb = (Prescription) row.getTag();
            list.add(herb);
            // The weight is stored as the raw field text, not parsed.
            herb.setK(gram.getText().toString());
            String n = (String) note.getSelectedItem();
            // Selecting the first entry stores no note.
            if (n.equals("备注")) {
                n = "";
            }
            herb.setB(n);
            // Each tag is serialised separately and joined with commas, with no comma after the
            // last; two rows give "[{...},{...}]".
            herbSb.append(new Gson().toJson(herb));
            if (mContainer.getChildCount() != i + 1) {
                herbSb.append(",");
            }
        }
        herbSb.append("]");
        // Sets the shared CommunityUtils prefsName before writing the whole list under
        // "content_tag", so every call also overwrites that stored copy.
        String json = new Gson().toJson(list);
        CommunityUtils.prefsName="community_transfer";
        CommunityUtils.putString(CommunityAddMedicineActivity.this,"content_tag",json);

        return herbSb.toString();
    }





    public void showMessage( Prescriptions prescriptions) {
        ToastUtils.show(this,prescriptions.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Caches a popup row's label so getView need not look it up again when a view is recycled.
     */
    class HerbViewHolder {
        TextView nameView;
    }

    /**
     * Shows popupItems as text rows in the menu popup; getItem and getItemId return fixed
     * placeholder values.
     */
    class HerbPopupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // popupItems must be set before this adapter is attached, as onOptionsItemSelected
            // does.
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
            HerbViewHolder viewHolder = null;
            // A new row is inflated only when none is recycled; a recycled row keeps its holder in
            // the tag.
            if (convertView == null) {
                convertView = View.inflate(CommunityAddMedicineActivity.this, R.layout.popupwindow_item, null);
                viewHolder = new HerbViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HerbViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(popupItems.get(position));
            return convertView;
        }

    }


}
