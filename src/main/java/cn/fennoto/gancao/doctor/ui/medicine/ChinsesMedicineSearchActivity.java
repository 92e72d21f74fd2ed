/*
 * Screen that searches herbs through a presenter, lists the results sorted by pinyin first letter,
 * and offers a side letter bar for jumping through the list. onCreate binds the views, then
 * initEvent creates the presenter and wires the cancel and text listeners, then initSideBar
 * prepares the pinyin helper and comparator, and only then requests a first search with an empty
 * keyword. The presenter answers through showHerbsSearch, which rebuilds the sorted copy and a new
 * adapter on each call. Tapping a result returns it to the caller as a Serializable extra named
 * "data" with RESULT_OK and closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.HerbsSearchPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HerbsSearchPresenterImpl;
import cn.fennoto.gancao.doctor.ui.adapter.HerbsSearchAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.HerbsSearchView;
import cn.fennoto.gancao.doctor.ui.widgets.SideBar;
import cn.fennoto.gancao.doctor.utils.PinyinHelper;
import cn.fennoto.gancao.doctor.utils.SortModel2Comparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:中药搜索
 */
public class ChinsesMedicineSearchActivity extends  SwipeBackActivity implements HerbsSearchView{

    /**
     * These fields are package-visible rather than private because the view binder assigns them
     * directly.
     */
    @Bind(R.id.listView)
    ListView mListview;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ll_data_empty)
    LinearLayout ll_data_empty;

    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;

    /**
     * Sorted copy of the latest non-null result, replaced on each callback that carries data.
     */
    private List<HerbsSearch.Data> herbs;
    private SortModel2Comparator pinyinComparator;

    /**
     * Set in initSideBar, and buildSortedList calls it for every item, so initSideBar has to run
     * before any result arrives.
     */
    private PinyinHelper pinyinHelper;

    /**
     * Stays null until the first callback with non-null data, which is why the side bar listener
     * checks it.
     */
    private HerbsSearchAdapter adapter;

    private HerbsSearchPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicine_chinese_search);
        // Binding comes first because initEvent and initSideBar both use the bound views.
        ButterKnife.bind(this);
        App.getInstance().addOtherActivity(this);
        initEvent();
        initSideBar();
        // This call needs the presenter that initEvent creates, so it must stay after initEvent.
        presenter.searchHerbs(DoctorPrefs.getDid(this), "", "18", null, null);
    }


    private void initSideBar() {
        pinyinHelper = PinyinHelper.getInstance();

        //根据a-z进行排序源数据
        pinyinComparator = new SortModel2Comparator();

        // 设置右侧触摸监听
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (adapter == null) return;
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListview.setSelection(position);
                }

            }
        });
    }

    @Override
    protected void initEvent() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is created here rather than in a field initializer, and onCreate's first
        // search depends on that.
        presenter = new HerbsSearchPresenterImpl(this);
        et_search.setHint("搜索药品名称、拼音、功能主治");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // 输入停顿后再请求搜索
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.searchHerbs(DoctorPrefs.getDid(ChinsesMedicineSearchActivity.this), s.toString(), "18", null,
                                null);
                    }
                }, 300);
            }
        });

    }


    @Override
    public void showHerbsSearch(HerbsSearch t) {
        // A null data list shows the empty view. An empty but non-null list still goes down the
        // list branch, shows an empty list and the empty view.
        if (t.getData() != null) {
            mListview.setVisibility(View.VISIBLE);
            ll_data_empty.setVisibility(t.getData().isEmpty() ? View.VISIBLE : View.GONE);
            // The list is copied into new items before sorting, so the presenter's list is left in
            // its original order.
            herbs = buildSortedList(t.getData());
            // 排序
            Collections.sort(herbs, pinyinComparator);

            // The click listener and the adapter are replaced on every callback. getItemAtPosition
            // returns the adapter's item, which is the sorted copy and not the presenter's
            // original object.
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                    HerbsSearch.Data data = (HerbsSearch.Data) parent.getItemAtPosition
                            (position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen herb from the "data" key after RESULT_OK.
                    bundle.putSerializable("data", data);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            });
            adapter = new HerbsSearchAdapter(ChinsesMedicineSearchActivity.this, herbs);
            mListview.setAdapter(adapter);
        } else {
            ll_data_empty.setVisibility(View.VISIBLE);
            mListview.setVisibility(View.GONE);
        }
        // In the null-data branch, an earlier adapter still exists and keeps its old list while
        // the list view is hidden.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 原始数据经过clone转汉字转拼音--->SortModel
     */
    private List<HerbsSearch.Data> buildSortedList(List<HerbsSearch.Data>  list) {
        // Only the fields copied below survive into the list. name is filled from title, so
        // anything that reads getName sees the title.
        List<HerbsSearch.Data> sortList = new ArrayList<HerbsSearch.Data>();
        for (int i = 0; i < list.size(); i++) {
            HerbsSearch.Data sortModel = new HerbsSearch.Data();
            //真实数据
            sortModel.setId(list.get(i).getId());

            sortModel.setName(list.get(i).getTitle());
            sortModel.setTitle(list.get(i).getTitle());
            sortModel.setFormat(list.get(i).getFormat());
            sortModel.setOrigin(list.get(i).getOrigin());
            sortModel.setUnit(list.get(i).getUnit());
            sortModel.setTaking_type(list.get(i).getTaking_type());
            sortModel.setUsage(list.get(i).getUsage());
            sortModel.setAmount(list.get(i).getAmount());
            sortModel.setRetail_price(list.get(i).getRetail_price());

            // 汉字转换成拼音
            String pinyin = pinyinHelper.getPinyin(list.get(i).getTitle());
            // The sort letter is the first character of the title's pinyin, uppercased. A pinyin
            // starting with "h" gives "H", while one starting with a digit or symbol fails the A-Z
            // check and is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            sortList.add(sortModel);
        }
        return sortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr 输入的过滤文字
     */
    private void filterHerbs(String filterStr) {
        List<HerbsSearch.Data> filterDateList = new ArrayList<HerbsSearch.Data>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = herbs;
        } else {
            filterDateList.clear();
            for (HerbsSearch.Data sortModel : herbs) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(filterStr.toString()) != -1 || pinyinHelper.getPinyin(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.setData(filterDateList);
    }
}
