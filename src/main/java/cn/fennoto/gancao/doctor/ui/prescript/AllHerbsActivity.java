/*
 * Shows the prescriptions for the user id kept in preferences as a list sorted by the pinyin
 * initial of each title, with a letter side bar for jumping and a search box for filtering, and
 * hands the herbs of a chosen prescription back to the caller. onResume gives this activity to the
 * list presenter and asks it to load; setData passes the Prescriptions it receives to
 * loadPrescriptions, which builds sourceModels and a fresh adapter. The side bar and filterHerbs
 * work on that adapter and list, so they have no effect until a load has arrived. A row tap asks
 * the detail presenter for that prescription, and its callback builds the result intent and
 * finishes.
 */
package cn.fennoto.gancao.doctor.ui.prescript;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SortModel;
import cn.fennoto.gancao.doctor.ui.adapter.HerbsSortAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.SortModelComparator;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.PinyinHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部药方界面
 */
public class AllHerbsActivity extends SwipeBackActivity implements DataView {

    //------ ui (UI) ------
    private SideBar sideBar;
    private TextView dialogText;
    private HerbsSortAdapter adapter;
    private ListView listView;
    private EditText searchEdit;

    //------ presenter (Presenter) ------
    private PrescriptionDetailPresenter detailPresenter;//药方详情
    private PrescriptionPresenter herbListPresenter;//药方列表

    /**
     * Full sorted list of rows; filterHerbs always filters from it, so clearing the search brings
     * every row back.
     */
    private List<SortModel> sourceModels;
    private List<Prescriptions.Data> prescriptionData;

    /**
     * Maps each title to its entry; when two entries share a title, the later one in the list
     * replaces the earlier.
     */
    private ArrayMap<String, Prescriptions.Data> prescriptionMap;
    private SortModelComparator pinyinComparator;
    private PinyinHelper pinyinUtils;

    private String doctorId = "";

    // 实现DataView数据的回调方法, 接收所有药方列表Prescriptions数据
    @Override
    public void setData(Object data) {
        // The cast assumes the list presenter passes a Prescriptions object here.
        loadPrescriptions((Prescriptions) data);//回调：加载
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_herbs);
        // Must run before the lines below, which use the bound llLeft and tv_add fields.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        // 显示返回按钮
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(v -> onBackPressed());

        // 设置顶部 添加文字按钮 不显示
        tv_add.setVisibility(View.GONE);

        doctorId = RecipeCache.getType4(this) == null ? "" : RecipeCache.getType4(this);

        initResId();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //----- 从服务端获取数据 ------
        herbListPresenter = new PrescriptionPresenterImpl(this);

        // A new presenter is made and the list reloaded on every resume. prefsName is a shared
        // static, so setting it here leaves it "user" for later UserPrefs calls.
        UserPrefs.prefsName = "user";
        // The request uses this local id read from preferences, not the doctorId field filled in
        // onCreate.
        String doctorId = (String) UserPrefs.getValue(this, "id", "");

        herbListPresenter.loadPrescriptions(doctorId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initResId() {
        pinyinUtils = PinyinHelper.getInstance();
        pinyinComparator = new SortModelComparator();

        // 右侧边栏快速定位
        sideBar = (SideBar) this.findViewById(R.id.sideBar);
        dialogText = (TextView) this.findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String eng) {
                // The adapter is null until the first load, so letter touches before then are
                // ignored; a returned position of -1 is skipped and the list stays where it is.
                if (null != eng && null != AllHerbsActivity.this.adapter) {
                    int position = AllHerbsActivity.this.adapter.getPositionForSection(eng.charAt(0));
                    if (position != -1) {
                        AllHerbsActivity.this.listView.setSelection(position);
                    }
                }
            }
        });

        // 组件初始化
        listView = (ListView) this.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from the row object the adapter holds at this position, so it stays
                // correct while the list is filtered.
                String id1 = ((SortModel) parent.getItemAtPosition(position)).getId();
                detailPresenter.loadPrescriptOne(id1);
            }
        });
        searchEdit = (EditText) this.findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Filters on every text change, including deleting back to empty, which restores the
            // full list.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 根据输入的关键词作过滤操作
                filterHerbs(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initEvent() {

        // 回退事件
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllHerbsActivity.this.onBackPressed();
            }
        });

        // 进入药方详情
        detailPresenter = new PrescriptOnePresenter(new DataView() {//药方详情
            @Override
            public void setData(Object data) {
                showPrescriptOne((PrescriptOne) data);
            }

            public void showPrescriptOne(PrescriptOne prescriptOne) {
                // Builds a fresh Prescription for each herb in the reply and copies into it the
                // five values read through the bean's getters.
                List<cn.fennoto.gancao.doctor.models.entity.Prescription> beanList = new ArrayList<cn.fennoto.gancao.doctor.models.entity.Prescription>();

                for (cn.fennoto.gancao.doctor.models.entity.Prescription bean : prescriptOne.getData()) {
                    cn.fennoto.gancao.doctor.models.entity.Prescription prescription;
                    // CREATOR reads from an empty, newly obtained Parcel, which is recycled right
                    // away; only the values copied in below reach the caller.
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

                // Returns the herbs under the "list" extra with RESULT_OK and closes; the cast
                // holds because beanList is an ArrayList.
                AllHerbsActivity.this.setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("list", (ArrayList) beanList));
                AllHerbsActivity.this.finish();
            }

            @Override
            public void isUpdate(Base bean) {
                // Only update handling goes on to the activity; the error, token and loading
                // callbacks below are empty, so problems with the detail request are not shown on
                // this screen.
                AllHerbsActivity.super.isUpdate(bean);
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

    // 把药方数据转换成要显示的数据
    private List<SortModel> toSortModels(List<Prescriptions.Data> data) {
        List<SortModel> sortModels = new ArrayList<SortModel>();

        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(data.get(i).getId());
            sortModel.setName(data.get(i).getTitle());
            // Takes the first character of the title's pinyin, upper-cased: pinyin "gancao" gives
            // "G", while a first character outside A-Z, such as a digit, files the row under "#".
            String pinyin = pinyinUtils.toPinyin(data.get(i).getTitle()).substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {
                sortModel.setSortLetters(pinyin.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModels.add(sortModel);
        }

        return sortModels;
    }

    // 输入关键词，过滤药方
    private void filterHerbs(String str) {
        try {
            List<SortModel> sortModels = new ArrayList<SortModel>();

            // An empty query reuses sourceModels itself, so the sort below reorders that list in
            // place and the adapter receives the same list object.
            if (TextUtils.isEmpty(str)) {
                sortModels = sourceModels;
            } else {
                sortModels.clear();
                for (SortModel sortModel : sourceModels) {
                    String name = sortModel.getName();
                    // A row matches when its name contains the query anywhere, ignoring case, or
                    // when its whole pinyin starts with the query; if a name's pinyin is "gancao",
                    // "gan" matches but "cao" matches only if the name itself contains it.
                    if (name.toUpperCase().indexOf(str.toString().toUpperCase()) != -1
                            || pinyinUtils.toPinyin(name).toUpperCase()
                            .startsWith(str.toString().toUpperCase())) {
                        sortModels.add(sortModel);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(sortModels, pinyinComparator);
            adapter.setSortList(sortModels);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void loadPrescriptions(Prescriptions data) {
        // A null list leaves the earlier rows and adapter in place.
        if (data.getData() != null) {

            prescriptionMap = new ArrayMap<>();
            prescriptionData = data.getData();

            for (Prescriptions.Data d : prescriptionData) {
                prescriptionMap.put(d.getTitle(), d);
            }

            sourceModels = toSortModels(data.getData());
            // 根据a-z进行排序源数据
            Collections.sort(sourceModels, pinyinComparator);
            // Each load replaces the adapter with one holding every row, so any filter typed
            // before a reload no longer applies to what is shown.
            adapter = new HerbsSortAdapter(this, sourceModels);
            listView.setAdapter(adapter);
        }
    }

    @Bind(R.id.llLeft)
    LinearLayout llLeft;
    @Bind(R.id.imgLeft)
    ImageView imgLeft;
    @Bind(R.id.tv_add)
    TextView tv_add;
}
