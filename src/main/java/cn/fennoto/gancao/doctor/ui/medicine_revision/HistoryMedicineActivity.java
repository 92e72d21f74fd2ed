/*
 * Shows the doctor's earlier prescriptions as a paged, pull-to-refresh list and hands a chosen one
 * back to the caller. ListLoadMoreHelper drives paging and calls loadFirstPage or loadPage, each
 * of which sends a request to the presenter. setData receives a TMHistory, and showHistory merges
 * its data into dataList, the list the adapter reads. Tapping a row returns that entry's
 * prescription items as the result and closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import cn.fennoto.gancao.doctor.ui.adapter.TreatmentHistoryAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryMedicineActivity extends SwipeBackActivity implements DataView {
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
/**
 * The adapter, onDataLoaded and the row click listener all use this same list object, so it must
 * not be replaced with a new list.
 */
private List<TMHistory.Data>dataList;
    private OrderPresenter presenter;
private ListLoadMoreHelper listHelper;
    private TreatmentHistoryAdapter historyAdapter;
    @Bind(R.id.ll_data_empty)
    LinearLayout llNull;

    @Override
    public void setData(Object object) {
        // The cast throws ClassCastException if anything other than a TMHistory arrives.
        TMHistory tmHistory= (TMHistory) object;

        showHistory(tmHistory);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_medicine);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "历史开方",
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        initEvent();
    }

    @Override
    protected void initEvent() {
        listHelper = new ListLoadMoreHelper(this);
        presenter=new TMHistoryPresenter(this);
        dataList =new ArrayList<>();
        historyAdapter=new TreatmentHistoryAdapter(this, dataList);
        mListView.setAdapter(historyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Prescription> list = new ArrayList<Prescription>();
                for (Prescription pres : dataList.get(position).getContent()) {
                    Parcel parcel = Parcel.obtain();
                    Prescription item = Prescription.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    item.setK(pres.getK());
                    item.setU(pres.getU());
                    item.setT(pres.getT());
                    item.setI(pres.getI());
                    item.setB(pres.getB());
                    item.setIs_difficult_powder(pres.getIs_difficult_powder());
                    list.add(item);
                }
                setResult(RESULT_OK,new Intent().putParcelableArrayListExtra("list",list));
                finish();
            }
        });
        // The page number given to resetPage is ignored, so a reset always requests page "0"
        // through loadFirstPage.
        listHelper.setupPaging(mSwipeRefresh, mListView, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int firstPage) {
                loadFirstPage();
            }

            @Override
            public void loadNextPage(int nextPage) {
                loadPage(nextPage);
            }
        });
    }
    public void loadFirstPage(){

        // This is the same call as loadPage except that the page argument is fixed at "0". The
        // prefs and cache values are read again on every call.
        presenter.saveHistory("HISTORY","", DoctorPrefs.getDid(this),"10","0",null,null,null, RecipeCache.getPhone(this), RecipeCache.getNickname(this), RecipeCache.getUid(this));
    }
    public void loadPage(int page){

        presenter.saveHistory("HISTORY","", DoctorPrefs.getDid(this),"10",String.valueOf(page),null,null,null, RecipeCache.getPhone(this), RecipeCache.getNickname(this), RecipeCache.getUid(this));
    }
    public void showHistory(TMHistory historyList) {
        // The empty layout appears only when the reply has no data while the helper is still on
        // page 0. The null data is passed on to onDataLoaded either way.
        if(historyList.getData()==null&&listHelper.getPage()==0) {
            llNull.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefresh.setVisibility(View.VISIBLE);
        }
        listHelper.onDataLoaded(historyAdapter,dataList, historyList.getData());
    }
@Override
protected void onResume() {
    super.onResume();
    // This also runs right after onCreate, so the first page is loaded here and reloaded each time
    // the screen returns.
    loadFirstPage();

}
}
