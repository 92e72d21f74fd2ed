/*
 * Lists the common prescriptions with a search box, and either returns a chosen prescription's
 * herbs to the caller or, in add mode, opens AddMedicineSuperActivity to edit it. The search box
 * drives loading: its watcher sends non-blank text to searchPresenter and an empty box to
 * prescriptionListPresenter for the full list. Both list results and delete replies land in
 * showPrescriptions, which uses pendingAction to tell them apart. Tapping a row asks
 * detailPresenter for that prescription's herbs, and its callback decides where they go.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.HerbSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionsPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PrescriptionsView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用药方界面
 */

public class CommonMedicineActivity extends SwipeBackActivity implements View.OnClickListener, DataView, PrescriptionsView {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    private List<Prescriptions.Data> prescriptions;
    private ListView listView;
    private LinearLayout emptyLayout;
    private CommonAdapter adapter;
    private PrescriptionPresenter prescriptionListPresenter;
    private ImageView backIcon;
    private TextView addButton;
    /**
     * Read from the "flag" extra; true shows the add button, is passed to the adapter, and makes a
     * picked prescription open the editor instead of being returned.
     */
    private boolean addMode = false;
    public static final int ACTION_NONE = 0;
    public static final int ACTION_DELETE = 1;
    /**
     * Set to ACTION_DELETE just before a delete request so the next showPrescriptions call is
     * handled as a delete reply rather than a list; reset to ACTION_NONE afterwards and whenever
     * the search text changes.
     */
    private int pendingAction = ACTION_NONE;
    private PrescriptionDetailPresenter detailPresenter;
    /**
     * Title and id of the last tapped row, kept for the detail callback, which forwards them to
     * the editor in add mode.
     */
    private String selectedTitle;
    private String selectedId;

    private HerbSearchPresenter searchPresenter;
    @Bind(R.id.llBack)
    LinearLayout llBack;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.et_search)
    EditText mEditText;
    @Bind(R.id.empty)
    RelativeLayout empty;

    private Context context;
    @Bind(R.id.tv_add)
    TextView tv_add;

    @Override
    public void setData(Object data) {
        // Results delivered through the DataView callback are treated as a Prescriptions payload
        // and handled like any list reply.
        showPrescriptions((Prescriptions) data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_medicine);
        ButterKnife.bind(this);
        context = this;
        App.getInstance().addActivity(this);
        addMode = getIntent().getBooleanExtra("flag", false);
        // initViews must run before initEvent, which makes addButton visible in add mode;
        // initEvent also creates the presenters that the adapter and row listeners call.
        initViews();

        initResId();
        initEvent();


    }

    protected void initViews() {
        TextView title = (TextView) findViewById(R.id.tvTitle);
        backIcon = (ImageView) findViewById(R.id.ivBack);
        addButton = (TextView) findViewById(R.id.tvAdd);
        title.setText("常用药方");
        backIcon.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the text fires the search watcher even when the box is already empty, and its
        // empty branch fetches the full list; this loads the list each time the screen resumes,
        // after initEvent has created the presenters.
        mEditText.setText("");
    }

    @Override
    protected void initResId() {
        prescriptions = new ArrayList<>();
        emptyLayout = (LinearLayout) findViewById(R.id.llNull);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CommonAdapter(this, prescriptions, addMode);
        adapter.setDeleteListener(new CommonAdapter.OnDeleteListener() {
            @Override
            public void delete(final int position) {

                // Only onConfirm sends the delete, marking it as pending so its reply shows a
                // message and reloads the list instead of replacing the rows.
                ConfirmDialog.show(CommonMedicineActivity.this, "确认删除该药方吗", "取消", "确认",
                        new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                pendingAction = ACTION_DELETE;
                                prescriptionListPresenter.refreshPrescription
                                        (prescriptions.get(position).getId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String prescriptId = prescriptions.get(position).getId();
                detailPresenter.loadPrescriptOne(prescriptId);

                // The title is read from the tapped row's own view rather than the data item,
                // trimmed, and saved with the id for the detail callback.
                TextView title = (TextView) view.findViewById(R.id.tvTittle);

                selectedTitle = title.getText().toString().trim();

                selectedId = prescriptions.get(position).getId();


            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

        if (addMode) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    App.getInstance().sendCodeAndAttrs("054", "");
                    Intent intent = new Intent(CommonMedicineActivity.this, AddMedicineSuperActivity.class);
                    intent.putExtra("from", "ADD_COMMON");
                    startActivity(intent);
                }
            });
        }

        prescriptionListPresenter = new PrescriptionPresenterImpl(this);
        searchPresenter = new PrescriptionsPresenter(this);
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Any edit cancels a pending delete, so the reply to this request is shown as a
                // list.
                pendingAction = ACTION_NONE;
                // Whitespace-only text counts as empty: "  " reloads the full list through
                // fetchPrescriptions, while " ab " is searched as "ab".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchPresenter.loadPrescriptions(s.toString().trim(), "myself");
                } else {
                    prescriptionListPresenter.fetchPrescriptions(DoctorPrefs.getZc1Local(context));
                }

            }
        });
        detailPresenter = new PrescriptOnePresenter(new DataView() {
            @Override
            public void setData(Object data) {
                onPrescriptOne((PrescriptOne) data);
            }

            public void onPrescriptOne(PrescriptOne prescriptOne) {
                // Each herb is copied onto a new Prescription created through Prescription.CREATOR
                // from a freshly obtained parcel, and only the six fields set below are carried
                // into the list that is passed on.
                ArrayList<Prescription> newLists = new ArrayList<>();
                List<Prescription> lists = prescriptOne.getData();
                for (Prescription data : lists) {
                    Parcel parcel = Parcel.obtain();
                    Prescription medicineList = Prescription.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    medicineList.setK(data.getK());
                    medicineList.setU(data.getU());
                    medicineList.setT(data.getT());
                    medicineList.setI(data.getI());
                    medicineList.setB(data.getB());
                    medicineList.setIs_difficult_powder(data.getIs_difficult_powder());
                    newLists.add(medicineList);
                }

                if (addMode) {
                    // 进入编辑页面，带上所选药方
                    startActivity(new Intent().setClass(CommonMedicineActivity.this, AddMedicineSuperActivity.class)
                            .putParcelableArrayListExtra("list", newLists).putExtra("title", selectedTitle).
                                    putExtra("from", "ADD_COMMON").
                                    putExtra("id", selectedId));
                } else {
                    // 将所选药材返回给调用方
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("list", newLists));
                    finish();
                }


            }

            @Override
            public void isUpdate(Base o) {
                // Update checks from the detail request go to the activity's own isUpdate handling
                // inherited from SwipeBackActivity; the other callbacks do nothing.
                CommonMedicineActivity.super.isUpdate(o);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {

            }

            @Override
            public void tokenError(Base base) {

            }
        });


        llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    @Override
    public void showPrescriptions(Prescriptions prescriptions) {
        //0 无删除
        //1 删除
        if (pendingAction == ACTION_DELETE) {
            // For a delete reply the server message is shown and the box is cleared, which fires
            // the watcher and reloads the full list.
            ToastUtils.showShort(this, prescriptions.getMsg());
            pendingAction = ACTION_NONE;
            mEditText.setText("");
        } else {
            // A null data field shows the empty view and leaves the list cleared; a non-null but
            // empty list hides the empty view and shows no rows.
            if (prescriptions.getData() == null) {

                empty.setVisibility(View.VISIBLE);
            } else {

                empty.setVisibility(View.GONE);
            }

            this.prescriptions.clear();
            if (prescriptions.getData() != null) {
                this.prescriptions.addAll(prescriptions.getData());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The header's back icon and the llBack area both go back; the search area only focuses
        // the edit box, since searching follows typing.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.llBack:
                onBackPressed();
                break;
            case R.id.llSearch:
                mEditText.requestFocus();
                break;

        }
    }
}
