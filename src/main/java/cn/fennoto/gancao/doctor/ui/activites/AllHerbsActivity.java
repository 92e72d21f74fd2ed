/*
 * Loads the doctor's full prescription list every time the screen resumes and shows it in a
 * ListView grouped by pinyin initial, with an alphabet side bar and a search box. The presenter
 * answers through setData, which passes the result to showPrescriptions. That method rebuilds
 * herbMap (title to entry), converts the entries into SortModels with toSortModels, sorts them and
 * installs a new HerbsSortAdapter. filterHerbs narrows the sorted list for the adapter. Until
 * showPrescriptions has run, sortModels and herbAdapter are null, and the resulting exception is
 * caught and printed.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SortModel;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.ui.adapter.HerbsSortAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.PinyinComparator;
import cn.fennoto.gancao.doctor.utils.PinyinParser;
import cn.fennoto.gancao.doctor.utils.PreferenceUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllHerbsActivity extends SwipeBackActivity implements DataView {

    @Override
    public void setData(Object t) {

        // The cast assumes the presenter delivers only Prescriptions; any other type throws
        // ClassCastException here.
        showPrescriptions((Prescriptions)t);
    }

    ListView herbListView;
    HerbsSortAdapter herbAdapter;
    private EditText searchEdit;
    private SideBar sideBar;
    private TextView dialogText;
    private PinyinComparator comparator;
    private PinyinParser pinyinHelper;

    private List<SortModel> sortModels;
    private List<Prescriptions.Data> herbs;
    /**
     * Keyed by title, so if two entries share a title, the one put later replaces the earlier one.
     */
    ArrayMap<String, Prescriptions.Data> herbMap;
    private PrescriptionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_herbs);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbar(this, "\u836f\u65b9\u5927\u5168", R.mipmap.back, new AllHerbsBackListener(this));
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is created on every resume, so the list is fetched again each time the
        // screen returns to the foreground, not only on first creation.
        presenter=new PrescriptionPresenterImpl(this);
        // The static file name is assigned before the get, so the id is read from the "user"
        // preferences; if no id is stored, the given default is used.
        PreferenceUtils.prefsName="user";
        String doctor_id=(String) PreferenceUtils.get(this,"id","");
        presenter.loadPrescriptions(doctor_id);
    }

    @Override
    protected void initViews() {
        pinyinHelper = PinyinParser.getInstance();
        comparator = new PinyinComparator();
        sideBar = (SideBar)findViewById(R.id.sideBar);
        dialogText = (TextView) findViewById(R.id.dialog);
        // The side bar is given the dialog TextView so the touched letter can be shown while the
        // user drags along it.
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new AllHerbsLetterListener(this));


        herbListView=(ListView)findViewById(R.id.listView);
        herbListView.setOnItemClickListener(new AllHerbsItemClickListener(this));

        searchEdit=(EditText)findViewById(R.id.edit);
        searchEdit.addTextChangedListener(new AllHerbsSearchWatcher(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * Produces one SortModel per entry, in input order, with the same id and title. The sort
     * letter is the upper-cased first character of the title's pinyin: pinyin "gancao" gives "G",
     * while a first character outside A–Z (a digit, say) gives "#".
     */
    private List<SortModel> toSortModels(List<Prescriptions.Data> list) {
        List<SortModel> mSortModels = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(list.get(i).getId());
            sortModel.setName(list.get(i).getTitle());

            String pinyin = pinyinHelper.getPinyin(list.get(i).getTitle());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortModels.add(sortModel);
        }

        return mSortModels;
    }


    /**
     * An empty or null keyword keeps every model and reuses sortModels itself, which is re-sorted
     * in place. Otherwise a model is kept when its name contains the keyword, ignoring case, or
     * when its pinyin starts with it. For example, "ga" matches a name whose pinyin is "gancao"
     * but not one whose pinyin is "xiaogan". The kept models are sorted with the same comparator
     * before they reach the adapter.
     */
    void filterHerbs(String keyword) {
        try{
            List<SortModel> filterDateList = new ArrayList<SortModel>();

            if (TextUtils.isEmpty(keyword)) {
                filterDateList = sortModels;
            } else {
                filterDateList.clear();
                for (SortModel sortModel : sortModels) {
                    String name = sortModel.getName();
                    if (name.toUpperCase().indexOf(
                            keyword.toString().toUpperCase()) != -1
                            || pinyinHelper.getPinyin(name).toUpperCase()
                            .startsWith(keyword.toString().toUpperCase())) {
                        filterDateList.add(sortModel);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, comparator);
            herbAdapter.setSortList(filterDateList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showPrescriptions(Prescriptions prescriptions) {



        // A response with null data leaves the previous list, map and adapter as they are.
        if(prescriptions.getData()!=null) {
            herbMap = new ArrayMap<>();
            herbs = prescriptions.getData();
            for (Prescriptions.Data herb : herbs) {
                herbMap.put(herb.getTitle(), herb);
            }

            sortModels = toSortModels(prescriptions.getData());
            // 根据a-z进行排序源数据
            Collections.sort(sortModels, comparator);

            // A fresh adapter is built over sortModels on every successful load rather than
            // updating the old one.
            herbAdapter=new HerbsSortAdapter(this,sortModels);
            herbListView.setAdapter(herbAdapter);
        }
    }
}
