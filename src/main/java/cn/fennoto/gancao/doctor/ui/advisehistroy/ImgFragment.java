/*
 * Shows a paged, pull-to-refresh list of consultation records through ImgAdapter. Each onStart
 * creates a new ConsultPresenter and reloads page 0; ListLoadMoreHelper asks for later pages
 * through loadPage and for a reset through resetPage. Every request goes through requestPage with
 * the user id, a fixed "10", the page number, status and searchName. Answers arrive in setData,
 * which switches between the list and the empty layout and hands the page to pageHelper to merge
 * into the shared consults list. The root view is inflated once and reused each time onCreateView
 * runs again.
 */
package cn.fennoto.gancao.doctor.ui.advisehistroy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ParamRequestService;
import cn.fennoto.gancao.doctor.presenter.impl.ConsultPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Consult;
import cn.fennoto.gancao.doctor.ui.activites.MeChatActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class ImgFragment extends BaseFragment implements DataView<Object> {

    public static int startPage = 1;
    public static String searchNameKey = "search_name";
    public static final String TAG = "ImgFragment";
    public static Handler handler;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.ll_data_empty)
    LinearLayout ll_data_null;

    /**
     * Kept across view recreation so the list, adapter and page helper are built only once.
     */
    private View rootView;
    private boolean isViewCreated;
    private ListLoadMoreHelper pageHelper;
    private ParamRequestService presenter;
    private List consults;
    private ImgAdapter adapter;
    private String status = "1";
    private String searchName;
    /**
     * Last page number requested; refresh resets it to 0.
     */
    private int pageIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter must exist before refresh, since requestPage calls it; onCreateView has
        // already run by onStart, so pageHelper and consults are ready when answers arrive.
        presenter = new ConsultPresenter(this);
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A reused root view must first be removed from its old parent, because an Android view
        // can have only one parent and adding it to a new container would throw
        // IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_talk_history, container, false);
            ButterKnife.bind(this, rootView);
            consults = new ArrayList();
            adapter = new ImgAdapter(getAttachedActivity(), consults);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows open only when App.onlineStatus is "1"; otherwise a toast says the user
                    // is offline and cannot view messages.
                    if (!"1".equals(App.onlineStatus)) {
                        ToastUtils.showShort(getActivity(), "您当前为离线状态，不能查看消息");
                        return;
                    }
                    // The list is a raw type, so each element is cast back to Consult.Data here.
                    Consult.Data data = (Consult.Data) consults.get(position);
                    Intent intent = new Intent(getActivity(), MeChatActivity.class);
                    intent.putExtra(Keys.orderId, data.getOrderid());
                    intent.putExtra(Keys.typeKey, "INQUIRY");
                    startActivity(intent);
                }
            });
            pageHelper = new ListLoadMoreHelper(getAttachedActivity());
            pageHelper.setup(mSwipeRefresh, mListView, new ListLoadMoreHelper.PageListener() {
                @Override
                public void resetPage(int page) {
                    // Clearing before refresh makes page 0 replace the list instead of being
                    // appended to it; refresh always asks for page 0, whatever page value the
                    // helper passes.
                    if (consults != null) consults.clear();
                    refresh();
                }

                @Override
                public void loadNextPage(int page) {
                    loadPage(page);
                }
            });
            isViewCreated = true;
        }
        return rootView;
    }

    private void refresh() {
        pageIndex = 0;
        requestPage(pageIndex);
    }

    private void loadPage(int page) {
        pageIndex = page;
        requestPage(pageIndex);
    }

    private void requestPage(int page) {
        // The page number is sent as a string, e.g. page 2 becomes "2".
        presenter.loadConsult(UserPrefs.getUserId(getActivity()), "10", page + "", status, searchName);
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
    public void tokenError(Base error) {
    }

    @Override
    public void setData(Object data) {
        if (data instanceof Consult) {
            Consult consult = (Consult) data;

            // A null result on a later page keeps the list visible, so only an empty first page
            // shows the empty layout.
            if (consult.getData() == null && pageHelper.getPage() == 0) {
                // 第一页无数据时显示空布局
                mSwipeRefresh.setVisibility(View.GONE);
                ll_data_null.setVisibility(View.VISIBLE);
            } else {
                mSwipeRefresh.setVisibility(View.VISIBLE);
                ll_data_null.setVisibility(View.GONE);
            }
            // The helper gets the page even when it is null, so it can update its paging state and
            // the adapter for both outcomes.
            pageHelper.onDataLoaded(adapter, consults, consult.getData());
        }
    }

    @Override
    protected void loadData() {
        if (isViewCreated && mUserVisible) {
            return;
        }
    }
}
