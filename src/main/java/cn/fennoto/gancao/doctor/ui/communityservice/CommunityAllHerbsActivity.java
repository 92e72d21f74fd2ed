/*
 * Lists every prescription as an alphabetical, letter-indexed list with a side letter bar and a
 * search box. On each onResume it creates a PrescriptionPresenter and asks it to load all
 * prescriptions for the stored user id. The presenter replies through setData, which passes the
 * result to showPrescriptions. showPrescriptions keys the prescriptions by title, turns them into
 * SortModels with a pinyin-derived section letter, sorts them and installs a new HerbsSortAdapter.
 * filterHerbs narrows that sorted list by name or pinyin prefix and pushes the result into the
 * same adapter, so it depends on data having arrived first.
 */
package cn.fennoto.gancao.doctor.ui.communityservice;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SortModel;
import cn.fennoto.gancao.doctor.ui.adapter.HerbsSortAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.PinyinHelper;
import cn.fennoto.gancao.doctor.utils.SortModelComparator;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunityAllHerbsActivity extends SwipeBackActivity implements DataView {
    ListView herbListView;
    private SideBar sideBar;
    private TextView dialogText;
    HerbsSortAdapter adapter;
    private EditText searchEdit;
    private PinyinHelper pinyinHelper;
    private List<SortModel> sortedModels;
    private SortModelComparator sortComparator;
    private PrescriptionPresenter presenter;
    private List<Prescriptions.Data> allPrescriptions;
    /**
     * Title-to-prescription lookup, rebuilt on every load; when a title repeats, the last
     * prescription with that title is kept.
     */
    ArrayMap<String, Prescriptions.Data> prescriptionsByTitle;

    @Override
    public void setData(Object obj) {
        // Any reply other than Prescriptions fails this cast with a ClassCastException.
        showPrescriptions((Prescriptions) obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_herbs);
        App.getInstance().addActivity(this);
        App.getInstance().bindActivity(this);
        TitleBarHelper.getInstance().initTitleBar(this, "药方大全", R.mipmap.back, new AllHerbsTitleListener(this));
        initViews();
        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter = new PrescriptionPresenterImpl(this);
        // The static fileName is set before the get call reads the "id" value, which defaults to
        // an empty string.
        CommunityUtils.prefsName = "user";
        // Runs on every resume, so returning to this screen reloads the data and rebuilds the
        // list.
        presenter.loadPrescriptions((String)CommunityUtils.get(this,"id",""));
    }

    @Override
    protected void initViews() {
        pinyinHelper = PinyinHelper.getInstance();
        sortComparator = new SortModelComparator();
        //右侧字母条
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialogText = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in this dialog view.
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(this));
        herbListView = (ListView) findViewById(R.id.listView);
        herbListView.setOnItemClickListener(new HerbItemClickListener(this));
        searchEdit = (EditText) findViewById(R.id.edit);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void loadData() {

    }


    /**
     * 为ListView填充数据
     *
     * @param data
     * @return
     */
    private List<SortModel> toSortModels(List<Prescriptions.Data> data) {
        List<SortModel> sortList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SortModel model = new SortModel();
            model.setId(data.get(i).getId());
            model.setName(data.get(i).getTitle());
            String pinyin = pinyinHelper.getPinyin(data.get(i).getTitle());
            // The section letter is the first pinyin character, upper-cased: a title whose pinyin
            // starts with g gets G, and anything outside A-Z, such as a digit, is grouped under #.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
            sortList.add(model);
        }

        return sortList;
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    void filterHerbs(String filterStr) {
        try {
            List<SortModel> filterDateList = new ArrayList<>();

            if (TextUtils.isEmpty(filterStr)) {
                // An empty filter reuses sortedModels itself, so the sort below reorders the full
                // list in place.
                filterDateList = sortedModels;
            } else {
                filterDateList.clear();
                for (SortModel sortModel : sortedModels) {
                    String name = sortModel.getName();
                    // A model matches when the filter appears anywhere in its name, ignoring case,
                    // or when its name's pinyin starts with the filter; for example, gan matches
                    // names whose pinyin begins with gan.
                    if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || pinyinHelper.getPinyin(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, sortComparator);
            // The adapter receives the sorted result, which is the full list when the filter is
            // empty.
            adapter.setSortList(filterDateList);
        } catch (Exception e) {
            // Before the first load, sortedModels and adapter are still null; the resulting
            // exception ends up here and the shown list stays as it is.
            e.printStackTrace();
        }

    }

    public void showPrescriptions(Prescriptions prescriptions) {
        // A reply with null data leaves the current list, map and adapter untouched.
        if (prescriptions.getData()!=null){
        //按标题建立药方映射
        prescriptionsByTitle = new ArrayMap<>();
        allPrescriptions = prescriptions.getData();
        for (Prescriptions.Data data : allPrescriptions) {
            prescriptionsByTitle.put(data.getTitle(), data);
        }
        sortedModels = toSortModels(prescriptions.getData());
        Collections.sort(sortedModels, sortComparator);
        //设置药方列表适配器
        adapter = new HerbsSortAdapter(this, sortedModels);
        // Each load installs a fresh adapter instead of updating the previous one.
        herbListView.setAdapter(adapter);}
    }

}
