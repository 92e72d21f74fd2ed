/*
 * Searches the cream list by typed keyword and returns the chosen entry's prescription items to
 * the caller. Each text change either starts a fresh first-page request or, for empty text,
 * empties the list and sets the cleared flag so later responses are dropped. Responses arrive in
 * showCreamList and go through the load-more helper. Tapping a row loads its detail, and the
 * result is built and returned on the main thread by resultHandler before the activity finishes.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import cn.fennoto.gancao.doctor.presenter.impl.CreamListPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptOnePresenter;
import cn.fennoto.gancao.doctor.ui.adapter.CreamAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.CreamListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class AllCreamSearchActivity extends SwipeBackActivity implements
        View.OnClickListener, CreamListView {

    private List<CreamClass.Data> classList;

    private List<CreamList.Data> creamList;
    private CreamAdapter adapter;

    private ListLoadMoreHelper listRefreshHelper;

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.et_search)
    TextView mEdit;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mRefresh;

    @Bind(R.id.ib_clean)
    ImageView iv_clean;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;

    private String classId = "0";
    private String pageSize = "10";
    private String startPage = "0";
    private String keyword = "";
    private String sortType = "";
    private String sortOrder = "desc";
    public final static int DEFAULT_INDEX = 0;
    /**
     * True from the moment the text is emptied until the next loadCreamList; while it is true,
     * showCreamList discards incoming pages.
     */
    private boolean cleared;

    private SixParamService creamListPresenter;

    private PrescriptionDetailPresenter prescriptionPresenter;
    private List<Prescription> selectedPrescriptions;

    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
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

                        selections.add(config);
                    }
                    setResult(RESULT_OK,new Intent().putParcelableArrayListExtra("list", selections));
                    hideLoading();
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cream_search);
        // Views must be bound before initEvent, which attaches listeners to them.
        ButterKnife.bind(this);

        initEvent();
    }

    @Override
    protected void initEvent() {
        classList = new ArrayList<>();
        creamList = new ArrayList<>();

        adapter = new CreamAdapter(this, creamList);
        adapter.setExpandListener(new CreamAdapter.OnExpandClickListener() {
            @Override
            public void onExpandClick(View view, boolean expand) {
                // The row's Integer tag is its position; the expand flag is stored on that row's
                // data, and the list is redrawn and moved to that row.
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
                        // A pull to refresh drops the shown rows and restarts from the first page
                        // with the current keyword, which also resets cleared.
                        if (creamList != null) {
                            creamList.clear();
                        }
                        loadCreamList();
                    }

                    @Override
                    public void loadNextPage(int pageNum) {
                        loadCreamListPage(pageNum);
                    }
                });


        creamListPresenter = new CreamListPresenter(this);

        // prescriptionPresenter is read when a row is tapped, after initEvent has assigned it
        // below.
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
                // The items are stored before the thread starts, and Thread.start makes that write
                // visible to the new thread. The thread only posts message 0, so the list is built
                // on the main thread.
                selectedPrescriptions = prescripts.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        resultHandler.sendEmptyMessage(0);
                    }
                }).start();
            }
            @Override
            public void showLoading() {
                AllCreamSearchActivity.super.showLoading();
            }

            @Override
            public void isUpdate(Base base) {
                AllCreamSearchActivity.super.isUpdate(base);
            }

            @Override
            public void showError(String message) {

            }

            @Override
            public void tokenError(Base base) {

            }

            // Does nothing; loading is hidden by resultHandler once the result is built.
            @Override
            public void hideLoading() {

            }
        });

        mEdit.setHint("搜索方名、功效、症状");
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "ab" after "a" stores "ab" and requests page zero again.
                // Deleting to empty stores "", marks cleared, empties the list and hides the clear
                // button, and sends no request.
                String name = s.toString();
                keyword = name;
                if (!TextUtils.isEmpty(keyword)) {
                    loadCreamList();
                    iv_clean.setVisibility(View.VISIBLE);
                }else {
                    cleared = true;
                    creamList.clear();
                    adapter.notifyDataSetChanged();
                    iv_clean.setVisibility(View.GONE);
                }
            }
        });

        iv_clean.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    public void loadCreamList() {
        // Resets cleared so responses are shown again, resets the helper's paging, then requests
        // startPage "0" with the current keyword. On this screen pageSize stays "10" and sortType
        // stays empty.
        cleared = false;
        listRefreshHelper.reset();
        creamListPresenter.loadCreams(classId, pageSize, startPage, keyword, sortType, sortOrder);
    }

    private void loadCreamListPage(int pageNum) {
        // Later pages keep the keyword and filters; pageNum 3 is sent as "3".
        creamListPresenter.loadCreams(classId, pageSize, String.valueOf(pageNum), keyword, sortType, sortOrder);
    }

    @Override
    public void showCreamList(CreamList data) {

        // The spinner stops before the cleared check, so it also stops when a response is
        // discarded.
        if (mRefresh.isRefreshing()){
            mRefresh.setRefreshing(false);
        }

        // Example: "a" is typed and its request is sent, then the text is erased. Because cleared
        // is true, the response for "a" is dropped and the list stays empty.
        if (cleared) {
            return;
        }

        // The helper appends a next-page response and lets any other response replace the list,
        // so responses to earlier keystrokes also overwrite what is shown.
        listRefreshHelper.onDataLoaded(adapter, creamList, data.getData());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_clean:
                // Setting empty text runs afterTextChanged, which clears the list and hides this
                // button.
                mEdit.setText("");
                break;
            case R.id.tv_cancle:
                onBackPressed();
                break;
            }
    }
}
