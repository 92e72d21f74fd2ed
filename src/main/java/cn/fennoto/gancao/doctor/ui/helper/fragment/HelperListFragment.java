/*
 * Lists items from HelpPresenterImpl in pages of ten, marks each with a star showing whether it is
 * collected, and opens YaoDetailActivity for a tapped row. The first page replaces the list and is
 * cached as JSON under cache_helper_fang. Later pages, requested through the static handler with
 * the page number in arg1, are appended. Without a network, loadData shows the cached list
 * instead. Star taps go to CollectPresenterImpl, and pendingAction with clickedItem tell its
 * callback which change to apply. After each update the list height is passed to
 * HelperBooksFragment.instance so the enclosing pager fits the list.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HelpPresenter;
import cn.fennoto.gancao.doctor.presenter.ProfileCallback;
import cn.fennoto.gancao.doctor.presenter.impl.CollectPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.HelpPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Collection;
import cn.fennoto.gancao.doctor.models.entity.Help;
import cn.fennoto.gancao.doctor.ui.activites.LoginActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.helper.activity.YaoDetailActivity;
import cn.fennoto.gancao.doctor.ui.helper.list.ListViewUtils;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HelperListFragment extends BaseFragment {

    /**
     * Static, set in onStart and cleared in onStop. REFRESH_MSG reloads page 0, and LOAD_PAGE_MSG
     * loads the page number in msg.arg1 and appends it.
     */
    public static Handler handler;
    private HelpPresenter helpPresenter;

    private ListView listView;
    private View rootView;
    private BaseListAdapter<Help.Data> adapter;
    /**
     * Set by loadPage and cleared by loadFirstPage or when a non-null page arrives; it decides
     * whether the next result is appended or replaces the list.
     */
    private boolean loadingMore;

    private List<Help.Data> helpList;

    private View footerView;
    private ProfileCallback collectPresenter;
    /**
     * Records which collect request was sent last. While it is ACTION_NONE, a Collection result is
     * ignored.
     */
    private int pendingAction = 0;
    private int ACTION_NONE = 0;
    private int ACTION_COLLECT = 1;
    private int ACTION_CANCEL_COLLECT = 2;

    private int clickedPosition;
    private Help.Data clickedItem;
    private Gson gson;

    public static final String HELPER_PAGE_KEY = "HELPER_PAGE";

    public static final int REFRESH_MSG = 1;
    public static final int LOAD_PAGE_MSG = 2;

    /**
     * Set once the list, adapter and presenters exist, so loadData does nothing before then.
     */
    private boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Removes queued page requests so none run after the fragment stops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created on the main thread, so loads started from messages run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == REFRESH_MSG) {
                    loadFirstPage();
                } else if (msg.what == LOAD_PAGE_MSG) {
                    loadPage(msg.arg1);
                    Logger.debug("dddd", "fangLoad:" + msg.arg1);

                }
            }
        };

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Logger.info("1122AAAA", "yaoLoad:2222222");

        // Reuses the inflated view, detaching it from its old parent, so the list and its contents
        // survive view recreation.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            Logger.info("1122AAAA", "yaoLoad:2222222");

            rootView = inflater.inflate(R.layout.only_load_listview, container, false);
            gson = new Gson();

            initPresenters();
            helpList = new ArrayList<>();
            listView = (ListView) rootView.findViewById(R.id.my_listview);
            adapter = new BaseListAdapter<Help.Data>(getActivity(), helpList, R.layout.item_helper_fang2) {


                @Override
                protected void bindData(ViewFinder viewFinder, Help.Data h) {

                    viewFinder.getTextView(R.id.tv_name).setText(h.getName());
                    viewFinder.getTextView(R.id.tv_book_name).setText(h.getBook_name());
                    // The star is highlighted only when isCollection is exactly "1"; any other
                    // value, including null, shows the normal star.
                    if ("1".equals(h.getIsCollection())) {
                        viewFinder.getImageView(R.id.iv_star).setImageResource(R.mipmap.fav_highlight);
                    } else {
                        viewFinder.getImageView(R.id.iv_star).setImageResource(R.mipmap.fav_normal);

                    }
                }

                @Override
                protected void bindEvents(ViewFinder viewFinder, final int position) {
                    viewFinder.getImageView(R.id.iv_star).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position is captured when the row is bound. The item itself is kept
                            // so the callback updates this row even if the list changes before the
                            // reply arrives. A collected item sends a cancel request, and any
                            // other item sends a collect request.
                            clickedItem = helpList.get(position);
                            if ("1".equals(helpList.get(position).getIsCollection())) {
                                clickedPosition = position;
                                collectPresenter.cancelCollectFang(String.valueOf(helpList.get(position).getId()));
                                pendingAction = ACTION_CANCEL_COLLECT;

                            } else {
                                clickedPosition = position;

                                collectPresenter.collectFang(String.valueOf(helpList.get(position).getId()));
                                pendingAction = ACTION_COLLECT;

                            }
                        }
                    });

                }
            };
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicks on the footer, tagged "foot", are ignored. Other positions match
                    // helpList because the list has no header views.
                    if ("foot".equals(view.getTag())) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                    // Opened with state 0 and Keys.count "first", where DetailWebFragment opens
                    // details with "notfirst".
                    intent.putExtra("state", 0);
                    intent.putExtra("alias", helpList.get(position).getBook_name());
                    intent.putExtra("path", App.imageUrl + helpList.get(position).getPath());
                    intent.putExtra(Keys.idKey, String.valueOf(helpList.get(position).getId()));
                    intent.putExtra(Keys.nameKey, helpList.get(position).getName());
                    intent.putExtra(Keys.bookName, helpList.get(position).getBook_name());
                    intent.putExtra(Keys.typeKey, Keys.defaultOne);
                    intent.putExtra(Keys.count, "first");

                    startActivity(intent);
                }
            });
            // The footer starts hidden and its text view disabled. It is added before setAdapter,
            // which older platform versions require.
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
            footerView.setTag("foot");
            final TextView  view = (TextView) footerView.findViewById(R.id.tvLoad);
            view.setText("继续上拉加载更多");
            view.setEnabled(false);
            footerView.setVisibility(View.GONE);

            listView.addFooterView(footerView);

            listView.setAdapter(adapter);

            initialized = true;
            // The first load happens once, here, after initialized is set; later onCreateView
            // calls reuse the view and skip it.
            loadData();
        }

        return rootView;
    }

    private void initPresenters() {
        collectPresenter = new CollectPresenterImpl(new DataView<Object>() {
            @Override
            public void setData(Object object) {
                // Non-Collection results are ignored. Otherwise clickedItem's flag is set to "1"
                // or "0", the rows are redrawn and a toast is shown.
                if (object instanceof Collection) {
                    if (pendingAction == ACTION_NONE) {
                        return;
                    }
                    if (pendingAction == ACTION_COLLECT) {

                        // clickedItem is the item that was clicked, so a reload in between does
                        // not point it at another row.
                        clickedItem.setIsCollection("1");
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort(getActivity(), "添加收藏");
                    } else if (pendingAction == ACTION_CANCEL_COLLECT) {

                        clickedItem.setIsCollection("0");
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort(getActivity(), "取消收藏");
                    }
                }

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {
                ToastUtils.showShort(getActivity(), msg);

            }

            @Override
            public void tokenError(Base e) {
                // A token error from a collect request opens LoginActivity.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void isUpdate(Base base) {
                HelperListFragment.super.isUpdate(base);
            }
        });
        helpPresenter = new HelpPresenterImpl(new DataView() {
            @Override
            public void setData(Object e) {
                showHelp((Help) e);
            }

            public void showHelp(Help help) {
                // Hides the footer while a page is applied. It is shown again only when this page
                // has ten or more items, so 7 items leave it hidden and 10 show it.
                if (listView.getFooterViewsCount() > 0) {
                    footerView.setVisibility(View.GONE);
                }
                // With null data the list stays as it was and loadingMore stays set.
                if (help.getData() != null) {
                    if (loadingMore) {
                        loadingMore = false;
                        helpList.addAll(help.getData());

                    } else {
                        helpList.clear();
                        helpList.addAll(help.getData());
                        if (help.getData() != null && help.getData().size() > 0) {
                            // Only a non-empty first page overwrites the cache, so an empty
                            // response keeps the last cached list.
                            String fangStr = gson.toJson(help.getData());
                            CacheManager.get(getActivity()).put("cache_helper_fang", fangStr);
                        }
                    }

                    if (help.getData().size() >= 10) {
                        footerView.setVisibility(View.VISIBLE);

                    }
                }


                adapter.notifyDataSetChanged();

                // The pager is resized after notifyDataSetChanged, so the measured height includes
                // the new rows.
                int listHeight = ListViewUtils.getListViewHeight(listView);
                HelperBooksFragment.instance.setPagerHeight(listHeight);

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
                // Ends the loading state both here and in the enclosing HelperBooksFragment.
                HelperListFragment.super.hideLoading();
                HelperBooksFragment.instance.hideLoading();
            }

            @Override
            public void showError(String msg) {
                ToastUtils.showShort(getActivity(), msg);
            }

            @Override
            public void tokenError(Base e) {

            }

            @Override
            public void isUpdate(Base base) {
                HelperListFragment.super.isUpdate(base);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected void loadData() {
        // Runs only once the view is built and mUserVisible is set.
        if (!initialized || !mUserVisible) {
            return;
        }


        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {


                // Offline, the list is replaced with the cached JSON. A missing cache makes
                // fromJson return null, and that, like an empty cached list, leaves the list
                // empty.
                String json = CacheManager.get(getActivity()).getAsString("cache_helper_fang");

                helpList.clear();
                List<Help.Data> list = gson.fromJson(json, new TypeToken<List<Help.Data>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    helpList.addAll(list);
                }
            }
            adapter.notifyDataSetChanged();

            int listHeight = ListViewUtils.getListViewHeight(listView);
            HelperBooksFragment.instance.setPagerHeight(listHeight);
        } else {
            loadFirstPage();
        }

    }

    private void loadFirstPage() {

        // Arguments are page size "10" and page number "0"; loadingMore is cleared, so the
        // results replace the list.
        loadingMore = false;
        helpPresenter.loadHelpItem("10", "0");
    }

    private void loadPage(int pageNo) {

        // The page number is passed as given, counting from 0 as loadFirstPage shows, with a page
        // size of "10"; loadingMore makes the result append.
        loadingMore = true;
        helpPresenter.loadHelpItem("10", String.valueOf(pageNo));
    }


}
