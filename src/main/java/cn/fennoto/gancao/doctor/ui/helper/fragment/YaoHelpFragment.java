/*
 * Shows the herb list with favourite stars and loads it in pages of 10 from HelpPresenter. A full
 * first-page reply is cached as JSON under "cache_helper_yao", and when offline that cache is
 * shown instead of fetching. After each update the list's measured height goes to
 * HelperBooksFragment.instance so the pager can fit it. Static listView and handler fields let
 * other code ask for a refresh or a given page. A star tap records the item and the intended
 * action, which the collect callback then applies.
 */
package cn.fennoto.gancao.doctor.ui.helper.fragment;

import android.annotation.SuppressLint;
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
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.helper.activity.YaoDetailActivity;
import cn.fennoto.gancao.doctor.ui.helper.list.ListViewUtils;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class YaoHelpFragment extends BaseFragment {
    public static final String HELPER_PAGE_KEY = "HELPER_PAGE";
    /**
     * Set by initListView. onDestroy clears it only while it is still this fragment's list, and
     * showHelp treats null as "drop the reply".
     */
    public static ListView listView;
    /**
     * Recreated on each start and cleared only in onDestroy, so messages are still handled while
     * the fragment is stopped.
     */
    public static Handler handler;
    public static final int MSG_REFRESH = 1;
    /**
     * For MSG_LOAD_PAGE, arg1 is the page value passed to the presenter. MSG_REFRESH ignores arg1.
     */
    public static final int MSG_LOAD_PAGE = 2;
    private View rootView;
    private List<Help.Data> dataList;
    private BaseListAdapter<Help.Data> adapter;
    private HelpPresenter helpPresenter;
    /**
     * Gates loadData until the adapter and footer exist.
     */
    private boolean viewCreated;
    /**
     * True while a page request is outstanding, so the reply is appended rather than replacing the
     * list.
     */
    private boolean loadingMore;
    private View footerView;

    private ProfileCallback collectPresenter;
    private Help.Data clickedItem;
    private Gson gson;
    private int change = 0;
    private int add = 1;
    /**
     * Action codes compared with pendingAction: change means none, add means collect and remove
     * means cancel.
     */
    private int remove = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_REFRESH) {
                    Logger.debug("dddd", "yaoLoad:" + msg.arg1);
                    loadFirstPage();
                } else if (msg.what == MSG_LOAD_PAGE) {
                    loadPage(msg.arg1);
                    Logger.debug("dddd", "yaoLoad:" + msg.arg1);
                }
            }
        };
    }

    @Nullable
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("1122AAAA", "yaoLoad:11111111");
        // The view is built once, and on later calls it is only detached from its old parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            Logger.info("1122AAAA", "yaoLoad:11111");

            rootView = inflater.inflate(R.layout.only_load_listview, container, false);
            initListView(rootView);
            // Gson must exist before loadData, which may parse the cache at once.
            gson = new Gson();
            initPresenters();

            // The adapter holds this same list, so it is changed in place and then
            // notifyDataSetChanged is called.
            dataList = new ArrayList<>();
            adapter = new BaseListAdapter<Help.Data>(getActivity(), dataList, R.layout.item_helper_yao) {
                @Override
                protected void bindEvents(ViewFinder f, int position) {
                    f.imageView(R.id.iv_star).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "1" marks an item that is already collected, so the tap cancels it;
                            // any other value collects it.
                            if ("1".equals(dataList.get(position).getIsCollection())) {

                                // The item and the action are stored before the request
                                // completes. The collect callback uses them to decide which row to
                                // update and how, so only the most recent tap is tracked.
                                clickedItem = dataList.get(position);
                                collectPresenter.cancelCollectYao(String.valueOf(dataList.get(position).getId()));
                                pendingAction = remove;
                            } else {
                                clickedItem = dataList.get(position);
                                collectPresenter.collectYao(String.valueOf(dataList.get(position).getId()));
                                pendingAction = add;
                            }
                        }
                    });
                }

                @Override
                protected void bindData(ViewFinder f, Help.Data item) {
                    // Expects name and xingwei to be non-null, since both are trimmed.
                    f.textView(R.id.tv_name).setText(item.getName().trim());
                    f.textView(R.id.tv_xingwei).setText(item.getXingwei().trim());
                    // The icon is requested square at the wushidp dimension, from its path
                    // relative to App.baseUrl.
                    int size = (int) getResources().getDimension(R.dimen.wushidp);
                    ImageLoader.load(size, size, App.baseUrl + item.getIcon(), f.imageView(R.id.iv));
                    if ("1".equals(item.getIsCollection())) {
                        f.imageView(R.id.iv_star).setImageResource(R.mipmap.fav_highlight);
                    } else {
                        f.imageView(R.id.iv_star).setImageResource(R.mipmap.fav_normal);
                    }
                }
            };
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps on the footer, tagged "foot", are ignored. Other positions index
                    // dataList directly because the list has no headers.
                    if ("foot".equals(view.getTag())) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), YaoDetailActivity.class);
                    intent.putExtra("py", dataList.get(position).getDbpy());
                    intent.putExtra("alias", dataList.get(position).getAlias_name());
                    intent.putExtra("path", App.baseUrl + dataList.get(position).getPath());
                    intent.putExtra(Keys.idKey, String.valueOf(dataList.get(position).getId()));
                    intent.putExtra(Keys.nameKey, dataList.get(position).getName());
                    // The whole item travels as an extra, and the detail screen is opened as
                    // "first" with Keys.pendingCount as its type.
                    intent.putExtra(Keys.data, dataList.get(position));
                    intent.putExtra(Keys.typeKey, Keys.pendingCount);
                    intent.putExtra(Keys.count, "first");
                    startActivity(intent);
                }
            });

            // The footer stays hidden until a reply brings at least 10 items.
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more, null);
            footerView.setTag("foot");
            TextView textView = (TextView) footerView.findViewById(R.id.tvLoad);
            textView.setText("继续上拉加载更多");
            textView.setEnabled(false);

            footerView.setVisibility(View.GONE);
            listView.addFooterView(footerView);

            // addFooterView is called before setAdapter, which Android versions before 4.4
            // require.
            listView.setAdapter(adapter);

            viewCreated = true;
            // This may return early when the page is not yet visible to the user.
            loadData();
        }
        return rootView;
    }

    private void initListView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.my_listview);
    }

    private void initPresenters() {
        helpPresenter = new HelpPresenterImpl(new DataView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
                // Hiding the loading state also hides it on HelperBooksFragment.instance when that
                // is set.
                YaoHelpFragment.super.hideLoading();
                if (HelperBooksFragment.instance != null) {
                    HelperBooksFragment.instance.hideLoading();
                }
            }

            @Override
            public void showError(String message) {
            }

            @Override
            public void setData(Object data) {
                // The presenter's data is expected to be a Help.
                Help help = (Help) data;
                showHelp(help);
            }

            @Override
            public void isUpdate(Base baseEntity) {
                YaoHelpFragment.super.isUpdate(baseEntity);
            }

            @Override
            public void tokenError(Base base) {

            }

            public void showHelp(Help data) {
                // A reply that arrives after onDestroy, which cleared listView, is dropped.
                if (listView == null) {
                    return;
                }
                // The footer is hidden on every reply and shown again only for a full page.
                if (listView.getFooterViewsCount() > 0) {
                    footerView.setVisibility(View.GONE);
                }

                if (data.getData() != null) {
                    // A page reply is appended, and a first-page reply replaces the list. Only a
                    // non-empty first page overwrites the cache, so an empty reply keeps the last
                    // good copy.
                    if (loadingMore) {
                        loadingMore = false;
                        dataList.addAll(data.getData());
                    } else {
                        dataList.clear();
                        dataList.addAll(data.getData());
                        if (data.getData() != null && data.getData().size() > 0) {
                            String json = gson.toJson(data.getData());
                            CacheManager.get(getActivity()).put("cache_helper_yao", json);
                        }
                    }
                    // A reply of 10 shows the footer, and one of 7 leaves it hidden, which signals
                    // the end of the list.
                    if (data.getData().size() >= 10) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                }

                adapter.notifyDataSetChanged();

                // Measured after notifyDataSetChanged. This requires HelperBooksFragment.instance
                // to be non-null.
                int listViewHeight = ListViewUtils.getListViewHeight(listView); // 获取内容的高度
                HelperBooksFragment.instance.setPagerHeight(listViewHeight);
            }
        });

        collectPresenter = new CollectPresenterImpl(new DataView<Object>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String message) {

            }

            @Override
            public void setData(Object data) {
                // Applies the last tapped action to clickedItem in place, then redraws. Replies
                // that are not a Collection, or that arrive with no pending action, are ignored.
                if (data instanceof Collection && pendingAction != change) {
                    if (pendingAction == add) {
                        clickedItem.setIsCollection("1");
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort(getActivity(), "添加收藏");
                    } else if (pendingAction == remove) {
                        clickedItem.setIsCollection("0");
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort(getActivity(), "取消收藏");
                    }
                }
            }

            @Override
            public void isUpdate(Base baseEntity) {
                YaoHelpFragment.super.isUpdate(baseEntity);
            }

            @Override
            public void tokenError(Base baseEntity) {
                // A token error sends the user to the login screen.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Compared against this fragment's own list view, so a newer instance's list is left in
        // place.
        if (rootView != null && listView == rootView.findViewById(R.id.my_listview)) {
            listView = null;
        }
    }

    @Override
    protected void loadData() {
        // Runs only once the view is built and the page is visible to the user.
        if (!viewCreated || !mUserVisible) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // Gson returns null for a missing cache entry, so the list ends up empty and the pager
            // is still resized to fit it.
            String s = CacheManager.get(getActivity()).getAsString("cache_helper_yao");
            dataList.clear();
            List<Help.Data> list = gson.fromJson(s, new TypeToken<List<Help.Data>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
            }
            adapter.notifyDataSetChanged();

            int listViewHeight = ListViewUtils.getListViewHeight(listView); // 获取内容的高度
            HelperBooksFragment.instance.setPagerHeight(listViewHeight);

            return;
        }
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Requests 10 items from offset or page "0". The flag is cleared, so the result replaces
        // the list.
        loadingMore = false;
        helpPresenter.loadHelpDetail("10", "0");
    }

    private void loadPage(int page) {
        // Set before the request so that showHelp appends the reply.
        loadingMore = true;
        helpPresenter.loadHelpDetail("10", String.valueOf(page));
    }

    /**
     * Set only by star taps, and read when the collect reply arrives.
     */
    private int pendingAction = 0;//0什么动作都不是，1添加收藏，2取消收藏

}
