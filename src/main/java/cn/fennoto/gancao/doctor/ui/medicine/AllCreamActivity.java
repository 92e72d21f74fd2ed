/*
 * Shows a browsable list of cream entries under a hot tab and a row of category views, and returns
 * the tapped entry's prescription items to the calling activity. Categories arrive through setData
 * and list pages through showCreamList. Tapping a row loads its detail, which is copied into a
 * parcelable list, set as the result, and ends the activity. The filter fields classId, sortType
 * and pageSize are shared state: the hot tab and category clicks rewrite them and then ask the
 * refresh helper to reload. Results from the search screen are passed straight through.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.CreamClass;
import cn.fennoto.gancao.doctor.models.entity.CreamList;
import cn.fennoto.gancao.doctor.models.entity.PrescriptOne;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.presenter.PrescriptionDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.SixParamService;
import cn.fennoto.gancao.doctor.presenter.VoidService;
import cn.fennoto.gancao.doctor.presenter.impl.CreamClassPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CreamListPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter;
import cn.fennoto.gancao.doctor.ui.adapter.CreamAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.CreamListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiCream;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiHotCream;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class AllCreamActivity extends SwipeBackActivity implements
        View.OnClickListener, DataView, CreamListView {

    protected ProgressDialog progressDialog;
    /**
     * Prepares a cancelable loading dialog but does not show it. onCreate calls this once, before
     * the views are bound.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
    }

    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.cream_hot)
    MrLiHotCream mCreamHot;

    private List<CreamClass.Data> classList;

    private List<CreamList.Data> creamList;
    private CreamAdapter adapter;

    private ListLoadMoreHelper listRefreshHelper;

    private List<MrLiCream> creamViews;

    /**
     * DataView callback for the category presenter created in initEvent. The data is cast to
     * CreamClass, so any other type throws ClassCastException.
     */
    @Override
    public void setData(Object data) {
        showCreamClasses((CreamClass)data);
    }

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.et_search)
    TextView mEdit;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mRefresh;


    /**
     * Query values sent on each list request, held as strings because loadCreams takes six string
     * arguments. Class "0" with HOT_RANK_TYPE is the state the hot tab sets.
     */
    private String classId = "0";
    private String pageSize = "10";
    private String startPage = "0";
    private String keyword = "";
    private String sortType = HOT_RANK_TYPE;
    private String sortOrder = "desc";
    public final static String HOT_RANK_TYPE = "hot_rank";
    public final static int DEFAULT_INDEX = 0;

    private VoidService categoryPresenter;
    private SixParamService creamListPresenter;

    private PrescriptionDetailPresenter prescriptionPresenter;

    private List<Prescription> selectedPrescriptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cream);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(
                this, "膏方大全", R.mipmap.back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        initProgressDialog();

        // Static reference cleared in onDestroy; it can outlive finish(), so readers must not
        // assume the activity is still showing.
        instance = this;

        // Binding must come before initEvent, which at once uses mListView, mRefresh, mCreamHot
        // and mEdit; until bind runs those fields are null.
        ButterKnife.bind(this);

        initEvent();

    }

    public static AllCreamActivity instance;

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not wipe the reference a newer instance has registered.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        classList = new ArrayList<>();
        creamList = new ArrayList<>();

        creamViews = new ArrayList<>();

        // The adapter receives creamList, and the expand handler below reads rows from that same
        // list by position.
        adapter = new CreamAdapter(this, creamList);
        adapter.setExpandListener(new CreamAdapter.OnExpandClickListener() {
            @Override
            public void onExpandClick(View view, boolean expand) {
                // The row's tag is read as its position; the cast unboxes an Integer, so a view
                // whose tag is not an Integer throws. After the flag changes, the list is redrawn
                // and moved to the toggled row.
                int position = (int)view.getTag();

                creamList.get(position).setIsExpand(expand);

                adapter.notifyDataSetChanged();

                mListView.setSelection(position);
            }
        });
        mListView.setAdapter(adapter);

        listRefreshHelper = new ListLoadMoreHelper(this);
        listRefreshHelper.setupRefresh(
                mRefresh, mListView,
                new ListLoadMoreHelper.PageListener() {
                    @Override
                    public void resetPage(int pageNum) {
                        // A fresh load drops the current rows and requests page "0" with the
                        // current filters; pageNum is not used.
                        if (creamList != null) {
                            creamList.clear();
                        }
                        loadCreamList();
                    }

                    @Override
                    public void loadNextPage(int pageNum) {
                        // Requests the given page with unchanged filters; for pageNum 2 the
                        // request carries start page "2".
                        loadCreamListPage(pageNum);
                    }
                });

        mCreamHot.setOnClickHotCreamListener(new MrLiHotCream.OnHotCreamClickListener() {
            @Override
            public void onCreamClick() {
                // Selecting the hot tab collapses every category view, then switches to the hot
                // ranking of class "0" with five rows and no footer, and reloads through the
                // helper.
                clearCreamSelection();

                classId = "0";
                sortType =HOT_RANK_TYPE;
                pageSize = "5";
                listRefreshHelper.setShowFooter(false);
                listRefreshHelper.refresh();
            }
        });

        categoryPresenter = new CreamClassPresenter(this);
        // Category loading starts here; the result comes back through setData and fills
        // mContainer.
        categoryPresenter.loadCreamClasses();

        creamListPresenter = new CreamListPresenter(this);

        // The listener reads prescriptionPresenter when a row is tapped, so assigning it a few
        // lines below works as long as initEvent finishes before any tap.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CreamList.Data creamItem = (CreamList.Data)parent.getItemAtPosition(position);
                prescriptionPresenter.loadPrescriptOne(creamItem.getId());
            }
        });

        prescriptionPresenter = new PrescriptOnePresenter(new DataView() {
            @Override
            public void setData(Object data) {
                   onPrescriptOne((PrescriptOne)data);
            }

            public void onPrescriptOne(PrescriptOne prescripts){
                // Stores the fetched items; getData must not return null or the loop throws. Each
                // item gets a new Prescription built from a freshly obtained parcel, the parcel is
                // recycled, and K, U, T, I, B and P are copied. The list is returned under "list"
                // and the activity finishes.
                AllCreamActivity.this.selectedPrescriptions = prescripts.getData();

                ArrayList<Prescription> selections = new ArrayList<>();

                for(Prescription item :selectedPrescriptions) {
                    Parcelable.Creator<Prescription> creator =  Prescription.CREATOR;
                    Parcel parcel = Parcel.obtain();
                    Prescription config = creator.createFromParcel(parcel);
                    parcel.recycle();
                    config.setK(item.getK());
                    config.setU(item.getU());
                    config.setT(item.getT());
                    config.setI(item.getI());
                    config.setB(item.getB());
                    config.setP(item.getP());

                    selections.add(config);
                }
                setResult(RESULT_OK,new Intent().putParcelableArrayListExtra("list", selections));
                finish();
            }

            @Override
            public void showLoading() {
                // Loading and update checks go to the activity's own base-class handling, while
                // errors and token errors are ignored here.
                AllCreamActivity.super.showLoading();
            }

            @Override
            public void hideLoading() {
                AllCreamActivity.super.hideLoading();
            }


            @Override
            public void showError(String message) {

            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base base) {
                AllCreamActivity.super.isUpdate(base);
            }
        });
        mEdit.setHint("搜索方名、功效、症状");
        mEdit.setOnClickListener(this);

        // The first load matches the hot tab state: five rows, no footer, and the hot ranking of
        // class "0".
        pageSize = "5";
        listRefreshHelper.setShowFooter(false);
        loadCreamList();
    }

    public void loadCreamList() {
        // Always asks for start page "0"; later pages go through loadCreamListPage.
        creamListPresenter.loadCreams(classId, pageSize, "0", keyword, sortType, sortOrder);
    }

    private void loadCreamListPage(int pageNum) {
        creamListPresenter.loadCreams(classId, pageSize, String.valueOf(pageNum), keyword, sortType, sortOrder);
    }


    public void showCreamClasses(CreamClass data) {
        // Does nothing when the category list is null or empty. Otherwise it replaces classList
        // and adds one MrLiCream per category to mContainer, each sharing creamClickListener and
        // kept in creamViews for later collapsing.
        if (data.getData() != null && data.getData().size() > 0) {
            classList.clear();
            classList.addAll(data.getData());

            for (int i = 0; i < classList.size(); i++) {
                MrLiCream cream = new MrLiCream(this);
                cream.setOnClickCreamListener(creamClickListener);
                cream.setData(classList.get(i));
                mContainer.addView(cream);

                creamViews.add(cream);
            }
        }
    }

    public void onCreamSelected(MrLiCream cream) {
        // Marks the hot tab unselected and collapses every category view except the tapped one.
        mCreamHot.showUnselected();

        for (MrLiCream creamItem : creamViews) {
            if (creamItem != cream) {
                creamItem.collapse();
            }
        }
    }

    MrLiCream.CreamClickListener creamClickListener = new MrLiCream.CreamClickListener() {
        @Override
        public void onCreamClick(MrLiCream cream) {

            AllCreamActivity.this.onCreamSelected(cream);
        }

        @Override
        public void onSubSelected(String id) {
            // A subcategory choice filters by its id with no sort type and ten rows per page, and
            // shows the footer so the list can page further, unlike the hot view.
            classId = id;
            sortType = "";
            pageSize = "10";
            listRefreshHelper.setShowFooter(true);
            listRefreshHelper.refresh();
        }
    };

    public void clearCreamSelection() {
        // Collapses all category views; the hot tab calls this when it takes over the selection.
        for (MrLiCream creamItem : creamViews) {
            creamItem.collapse();
        }
    }


    @Override
    public void showCreamList(CreamList data) {
        // Hands the new rows, the backing list and the adapter to the helper, which places the
        // page into creamList.
        listRefreshHelper.onDataLoaded(adapter, creamList, data.getData());
    }

    @Override
    public void onClick(View view) {
        // Only the search field is handled: tapping it opens the search screen with request code 5
        // instead of taking input here.
        switch (view.getId()) {
            case R.id.et_search:
                startActivityForResult(new Intent(this, AllCreamSearchActivity.class), 5);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection made in the search screen is passed on unchanged as this activity's result,
        // so the caller reads the same "list" extra either way. A canceled search leaves this
        // screen open.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
