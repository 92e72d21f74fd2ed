/*
 * Lists the prescriptions for the user id held in preferences and lets the user search them,
 * delete one after confirming, start a new one, or pick one. The list and search presenters are
 * both handed this activity, which takes prescription results in showPrescriptions, directly or
 * through setData. A non-null result rebuilds the adapter. A null result either completes a
 * pending delete by showing its message and refetching, or shows the empty layout. Picking a row
 * stores its title and id and asks the detail presenter for its herbs, which then go on to
 * AddMedicineActivity or back to the caller, depending on the "flag" extra.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HerbSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionsPresenter;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.medicine.AddMedicineActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PrescriptionsView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 常用药方界面
 */
public class CommonHerbsActivity extends SwipeBackActivity implements DataView, PrescriptionsView {

    // 搜索药方接口
    private HerbSearchPresenter searchPresenter;
    /**
     * Rebuilt on every non-null load, mapping each title to its entry; a later entry with the same
     * title replaces an earlier one.
     */
    private ArrayMap<String, Prescriptions.Data> prescriptionMap;

    @Override
    public void setData(Object data) {
        // The cast assumes a Prescriptions object; such results take the same showPrescriptions
        // path as the list view callback.
        showPrescriptions((Prescriptions) data);
    }

    //------ ui (UI) ------
    private BaseListAdapter<Prescriptions.Data> adapter;
    private LinearLayout emptyLayout;
    private ListView listView;
    @Bind(R.id.empty)
    RelativeLayout empty;

    //------ presenter (Presenter) ------
    private PrescriptionDetailPresenter detailPresenter;//药方详情
    private PrescriptionPresenter herbListPresenter;//药方列表

    /**
     * Starts empty and is replaced by each non-null load; row clicks and deletes index into it by
     * position, which lines up with the shown rows because the adapter is built on this same list.
     */
    private List<Prescriptions.Data> prescriptionList;

    private String doctorId;

    /**
     * Set when a delete is confirmed, and cleared when the next null-data result reaches
     * showPrescriptions while an adapter exists.
     */
    private boolean deleting = false;
    /**
     * Read from the boolean "flag" extra, false when absent; decides whether a picked prescription
     * is forwarded to AddMedicineActivity or returned to the caller.
     */
    private boolean fromAddMedicine = false;

    private Handler handler;

    //------ Bind View ------
    @Bind(R.id.llLeft)
    LinearLayout llLeft;
    @Bind(R.id.et_search)
    EditText mEditText;
    @Bind(R.id.tv_add)
    TextView tv_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_herbs);
        // Must run before initEvent, which uses the bound tv_add, llLeft and mEditText fields.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        handler = new Handler();

        fromAddMedicine = getIntent().getBooleanExtra("flag", false);

        doctorId = RecipeCache.getType4(this) == null ? "" : RecipeCache.getType4(this);

        initResId();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //----- 从服务端获取数据 ------
        herbListPresenter = new PrescriptionPresenterImpl(this);
        // A new list presenter is made and the list refetched on every resume, so coming back from
        // AddMedicineActivity reloads it; prefsName is a shared static and stays "user" after
        // this.
        UserPrefs.prefsName = "user";
        // The fetch uses this local id, not the doctorId field filled in onCreate.
        String doctorId = (String) UserPrefs.getValue(this, "id", "");
        herbListPresenter.fetchPrescriptions(doctorId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initResId() {

        prescriptionList = new ArrayList<Prescriptions.Data>();
        // emptyLayout (llNull) is separate from the bound empty view: empty follows whether the
        // data is null, while emptyLayout is shown only when the list itself is hidden.
        emptyLayout = (LinearLayout) findViewById(R.id.llNull);

        // 组件初始化
        listView = (ListView) this.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1 = prescriptionList.get(position).getId();
                detailPresenter.loadPrescriptOne(id1);

                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                // The row's title text and id are kept for showPrescriptOne, which passes both to
                // AddMedicineActivity when fromAddMedicine is set.
                herbTitle = tvName.getText().toString().trim();
                selectedId = prescriptionList.get(position).getId();
            }
        });
    }

    @Override
    protected void initEvent() {

        //点击  添加（新建药方）
        tv_add.setVisibility(View.VISIBLE);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new prescription: AddMedicineActivity gets "from" set to "ADD_COMMON"
                // and no herb list.
                startActivity(new Intent(CommonHerbsActivity.this, AddMedicineActivity.class).putExtra("from", "ADD_COMMON"));
            }
        });

        searchPresenter = new PrescriptionsPresenter(this);//搜索药方

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // EditText 控件添加 TextChangedListener
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit sends a request: trimmed text that is not empty searches the server with
            // scope "myself", while empty or spaces-only text, such as "  ", refetches the full
            // list; that refetch reads the id without setting prefsName, so it relies on the value
            // onResume set.
            @Override
            public void afterTextChanged(Editable s) {

                //应该判断 搜索内容是否为空，
                // 如果不为空则搜索
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchPresenter.loadPrescriptions(s.toString().trim(), "myself");
                } else {
                    // 如果为空 则调用从服务端获取数据 的方法获取数据
                    herbListPresenter.fetchPrescriptions((String) UserPrefs.getValue(CommonHerbsActivity.this, "id", ""));
                }

            }
        });


        detailPresenter = new PrescriptOnePresenter(new DataView() {//药方详情
            @Override
            public void setData(Object data) {
                showPrescriptOne((PrescriptOne) data);
            }

            public void showPrescriptOne(PrescriptOne prescriptOne) {
                // A raw list, so the same object can be sent as an ArrayList extra; each herb in
                // the reply gets a new Prescription holding the five values copied from it.
                List beanList = new ArrayList();

                for (cn.fennoto.gancao.doctor.models.entity.Prescription bean : prescriptOne.getData()) {
                    cn.fennoto.gancao.doctor.models.entity.Prescription prescription;
                    // The Prescription comes from CREATOR reading a blank Parcel that is recycled
                    // at once; only the values set afterwards carry data to the next screen.
                    Parcel parcel = Parcel.obtain();
                    prescription = cn.fennoto.gancao.doctor.models.entity.Prescription.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    prescription.setK(bean.getK());
                    prescription.setU(bean.getU());
                    prescription.setT(bean.getT());
                    prescription.setI(bean.getI());
                    prescription.setB(bean.getB());
                    beanList.add(prescription);
                }

                // When opened from AddMedicineActivity, this opens it again with the herbs, the
                // stored title and id and "from" set to "ADD_COMMON", and stays on this screen;
                // otherwise it returns the herbs as the result and closes.
                if (fromAddMedicine) {
                    startActivity(new Intent()
                            .setClass(CommonHerbsActivity.this, AddMedicineActivity.class)
                            .putParcelableArrayListExtra("list", (ArrayList) beanList)
                            .putExtra("title", herbTitle)
                            .putExtra("from", "ADD_COMMON")
                            .putExtra("id", selectedId)
                    );
                } else {
                    setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("list", (ArrayList) beanList));
                    finish();
                }
            }

            @Override
            public void isUpdate(Base bean) {
                // Update handling goes to the activity's own isUpdate; the remaining callbacks are
                // empty, so errors and loading state of the detail request are not shown.
                CommonHerbsActivity.super.isUpdate(bean);
            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void tokenError(Base baseBean) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });
    }

    private String herbTitle;
    private String selectedId;

    @Override
    public void showPrescriptions(Prescriptions data) {
        // Each result first shows the list and hides emptyLayout; the null-data branch at the end
        // may hide the list again.
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        if (data.getData() == null) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        if (data.getData() != null) {


            prescriptionMap = new ArrayMap<>();
            prescriptionList = data.getData();//获取

            for (Prescriptions.Data d : prescriptionList) {
                prescriptionMap.put(d.getTitle(), d);
            }

            // Each non-null load builds a new adapter over prescriptionList, using the
            // item_myherbs row layout.
            adapter = new BaseListAdapter<Prescriptions.Data>(this, prescriptionList, R.layout.item_myherbs) {

                @Override
                protected void bindListeners(ViewFinder holder, final int position) {
                    // The remove icon asks for confirmation; confirming sets deleting and calls
                    // refreshPrescription with the id at this row's position, captured when the
                    // row was bound.
                    holder.findIconView(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertDialog.Builder(CommonHerbsActivity.this).setTitle("提醒").setMessage("确定删除该药方吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    deleting = true;
                                    herbListPresenter.refreshPrescription(prescriptionList.get(position).getId());
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                        }
                    });

                }

                @Override
                protected void bindData(ViewFinder holder, Prescriptions.Data data) {
                    holder.findTextView(R.id.tvName).setText(data.getTitle());
                    // Only a timeline that is neither null nor empty is shown; it is parsed as
                    // seconds, so "60" becomes 60000 ms, and formatted as year-month-day in the
                    // device's default time zone.
                    if (data.getTimeline() != null && !"".equals(data.getTimeline())) {
                        String time = data.getTimeline();

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                        long lt = Long.parseLong(time);
                        //Milliseconds
                        /*
                         * As argument to the Date constructor, we need to pass
                         * the time in milliseconds.Therefore Since our timestamp
                         * is in seconds, we should convert it to milliseconds.
                         */
                        Date date = new Date(lt * 1000);
                        String time1 = formatter.format(date);

                        holder.findTextView(R.id.tvAddTime).setText(time1);


                    }
                }
            };
            listView.setAdapter(adapter);
        } else {
            // A null result while an adapter exists and a delete is pending shows the server
            // message, clears the flag and refetches the list; in every other null case, including
            // when no adapter was ever built, the list is hidden and emptyLayout shown.
            if (adapter != null) {
                if (deleting) {
                    ToastUtils.showShort(CommonHerbsActivity.this, data.getMsg());
                    deleting = false;
                    herbListPresenter.fetchPrescriptions((String) UserPrefs.getValue(this, "id", ""));
                } else {
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }
}
