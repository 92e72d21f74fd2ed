/*
 * Shows a paged, pull-to-refresh list of studio entries, one tab per mode: all entries, or those
 * whose audit field is "0" or "1". onCreate reads the mode and builds the presenter and paging
 * helper; onCreateView binds the list and refresh layout, marks the fragment ready and calls
 * loadData. Once the fragment is also visible, loadData wires the paging callbacks, creates a
 * fresh backing list and adapter, and either requests page 0 or rebinds a studio already received.
 * Results arrive through setData into setStudio, which stores them and reuses onResume to filter
 * by mode and hand the rows to the paging helper.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.StudioPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.StudioPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Studio;
import cn.fennoto.gancao.doctor.ui.adapter.StudioAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class StudioFragment extends BaseFragment implements DataView {
    /**
     * Argument key for the mode that onCreate reads back.
     */
    public static final String STUDIO_KEY = "STUDIO";

    private static final int TYPE_ALL = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;

    private int type;

    @Override
    public void setData(Object object) {
        Studio studio = (Studio) object;
        setStudio(studio);
    }

    public static Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(STUDIO_KEY, index);
        StudioFragment fragment = new StudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private StudioPresenter presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(STUDIO_KEY);
        presenter = new StudioPresenterImpl(this);
        pageLoader = new ListLoadMoreHelper(getActivity());
    }

    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_studio, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);

        inited = true;
        loadData();

        return view;
    }

    private void loadPage(int page) {
        String userId = UserPrefs.getUserId(getActivity());
        // Requests ten rows per page; page size and page number both go to the presenter as
        // strings.
        presenter.loadStudio(userId,"10",String.valueOf(page));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (studio != null) {
            // A mode other than the three constants binds nothing but still notifies the adapter.
            switch (type) {
                case TYPE_ALL:
                    bindList(studio.getData());
                    break;
                case TYPE_FIRST:
                    bindList(filterByAudit("0"));
                    break;
                case TYPE_SECOND:
                    bindList(filterByAudit("1"));
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }
    private StudioAdapter adapter;
    private List<Studio.Data> studioList;
    private void bindList(List<Studio.Data> data) {
        // The helper receives the adapter, the backing list that adapter shows, and the new rows.
        pageLoader.onDataLoaded(adapter,studioList,data);
    }

    private Studio studio;
    @NonNull
    private List<Studio.Data> filterByAudit(String audit) {
        List<Studio.Data> list = new ArrayList<>();
        for (Studio.Data s : studio.getData()) {
            if (s.getAudit().equals(audit)) {
                list.add(s);
            }
        }
        return list;
    }

    @Override
    public void hideLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // mDialog is held by BaseFragment.
        mDialog.dismiss();
    }

    private boolean inited;
    @Override
    protected void loadData() {
        if (!inited || !mUserVisible) {
            return;
        }

        pageLoader.setup(refreshLayout, listView, new ListLoadMoreHelper.PageListener() {
            @Override
            public void resetPage(int page) {
                // A refresh empties the shown rows and always restarts at page 0, whatever page is
                // passed in.
                if (studioList != null) {
                    studioList.clear();
                }
                loadPage(0);
            }

            @Override
            public void loadNextPage(int page) {
                loadPage(page);
            }
        });

        // A new list and adapter are made on every passing call, so rows shown before are dropped.
        studioList = new ArrayList<>();
        adapter = new StudioAdapter(getActivity(),studioList);
        listView.setAdapter(adapter);

        // A studio delivered before the fragment became visible is bound from memory rather than
        // fetched again.
        if (studio == null) {
            loadPage(0);
        } else {
            onResume();
        }
    }

    public void setStudio(Studio studio) {
        this.studio = studio;
        onResume();
    }
    private ListLoadMoreHelper pageLoader;
}
