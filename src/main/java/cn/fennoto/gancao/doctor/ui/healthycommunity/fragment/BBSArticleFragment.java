/*
 * Shows the user's forum articles as a paged list with pull-to-refresh and load-more. The layout
 * and list are built once in onCreateView and reused when the view is recreated. Each onResume
 * calls reload, and scrolling calls loadMore; both set state and ask ForumPresenter for a page.
 * setData then fills or extends the shared items list, or shows the empty layout with its own
 * text. showNoMore stops further paging until the next reload.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.MyCollect;
import cn.fennoto.gancao.doctor.ui.adapter.BaseRecyclerAdapter;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;
import cn.fennoto.gancao.doctor.ui.adapter.ViewHolder;
import cn.fennoto.gancao.doctor.ui.adapter.WrapperAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.ArticleDetailActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.RefreshListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区 - 我的 - 我的文章
 */
public class BBSArticleFragment extends BaseFragment implements DataView<Object> {
	@Bind(R.id.id_recyclerview)
	RecyclerView recyclerView;
	private WrapperAdapter wrapperAdapter;
	private View rootView;
	private boolean viewCreated;
	private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<MyCollect.DataEntity> adapter;
	private List<MyCollect.DataEntity> items;
	/**
	 * Static, so every BBSArticleFragment instance reads and writes this one flag. It gates
	 * onLoadMore and is reset by each reload.
	 */
	private static boolean hasMore = true;
	private static final int STATE_REFRESH = 0;// 下拉刷新
	private static final int STATE_LOAD_MORE = 1;// 加载更多
	/**
	 * Chosen right before each request. Later callbacks read it to decide whether to append or
	 * replace rows and whether to touch the loading header.
	 */
	private int state;// 刷新状态
	private TextView loadingView;// 提示信息选项

	/**
	 * Starts at 0 on reload and goes up by one per load more. After the first page, the next
	 * requests are "1", then "2".
	 */
	private int page = 0;

	@Bind(R.id.empty)
	RelativeLayout empty;
	@Bind(R.id.empty_img)
	ImageView empty_img;
	@Bind(R.id.empty_txt)
	TextView empty_txt;
	@Bind(R.id.swipeRefresh)
	SwipeRefreshLayout swipeRefresh;

	@Bind(R.id.toolbar)
	Toolbar toolbar;
    private WideService presenter;

    @Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// A reused view is first removed from its previous parent, because a view cannot have two
		// parents. It is then bound again so the view fields are set once more.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			ButterKnife.bind(this, rootView);
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// Inflated only once per instance; setupRecycler and setupPresenter must run before
			// onResume triggers reload.
			rootView = inflater.inflate(R.layout.recyclerview_healthy, container, false);
			ButterKnife.bind(this, rootView);
			setupRecycler();
            setupPresenter();
			viewCreated = true;
			loadData();
		}

		return rootView;
	}

    private void setupRecycler() {
        items = new ArrayList<>();
        // Creates loadingView before addHeaderView and reload use it.
        initLoadingView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<MyCollect.DataEntity>(getActivity(), R.layout.item_bbs_my_article, items) {
            @Override
            public void convert(ViewHolder holder, MyCollect.DataEntity bean, int position) throws NoSuchFieldException {
                holder.setText(R.id.tvTitle, bean.getThread_title());
                holder.setText(R.id.tvPraiseCount, bean.getThread_support());
                holder.setText(R.id.tvCommentCount, bean.getThread_comment());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // 跳转到文章详情
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra(Keys.idKey, items.get(position).getTid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        // The RecyclerView gets this wrapper, which carries the loading header, and setData
        // notifies the wrapper.
        wrapperAdapter = new WrapperAdapter<>(adapter);
       new RefreshListHelper<>(getActivity(), swipeRefresh, recyclerView, layoutManager, wrapperAdapter,new RefreshListHelper.RefreshCallback() {
            @Override
            public void onRefresh6() {
                reload();
            }

            @Override
            public void onLoadMore() {
                // Once hasMore is false, scrolling to the end neither moves page nor sends a
                // request.
                if (hasMore) {
                    page++;
                    loadMore(page);
                }
            }
        });
        // Added hidden, so it shows only when paging makes it visible.
        wrapperAdapter.addHeaderView(loadingView);// 加入提示信息项头
        loadingView.setVisibility(View.GONE);
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
	protected void loadData() {
	}

    private void setupPresenter() {
        presenter = new ForumPresenter(this);
    }

    @Override
	public void onResume() {
		// Each resume reloads page 0 and replaces the list.
		super.onResume();
		// 首页重新加载
		toolbar.setVisibility(View.GONE);
		reload();
	}

	@Override
	public void showLoading() {
		showLoadingText();// 提示信息
	}

	@Override
	public void hideLoading() {
		// Stops the pull spinner if it is running. The header is hidden only when the request was
		// a load more.
		if (swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
		hideLoadingText();// 提示信息
	}

	// 显示提示信息
	public void showLoadingText() {
		// In refresh state the header is left alone.
		if (state == STATE_LOAD_MORE) {
			if (loadingView == null) {
				return;
			}
			loadingView.setVisibility(View.VISIBLE);
			loadingView.setText("正在加载...");
		}
	}

	// 隐藏提示信息
	public void hideLoadingText() {
		if (state == STATE_LOAD_MORE) {
			if (loadingView == null) {
				return;
			}
			loadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets hasMore and sets state before requesting. Without that order, paging would stay
	 * stopped after a no-more message, and setData would append instead of clearing.
	 */
	private void reload() {
		hasMore = true;
		loadingView.setVisibility(View.GONE);
		state = STATE_REFRESH;
		page = 0;
		requestPage(page);
	}

	private void loadMore(int page) {
		loadingView.setVisibility(View.VISIBLE);
		state = STATE_LOAD_MORE;
		requestPage(page);
	}

	// 页请求
	private void requestPage(int page) {
        presenter.loadMyCollects(String.valueOf(page), "2");
	}

	// 初始化提示信息view
	public void initLoadingView() {
		loadingView = new TextView(getActivity());
		loadingView.setTextColor(Color.parseColor("#7C4527"));
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setPadding(30, 30, 30, 30);
		LinearLayout.LayoutParams width = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		loadingView.setLayoutParams(width);
	}

	/**
	 * Has effect only after a load more. The header then reads no-more, and hasMore becomes false,
	 * so onLoadMore skips requests.
	 */
	public void showNoMore() {
		if (state == STATE_LOAD_MORE) {
			if (loadingView == null) {
				return;
			}
			loadingView.setVisibility(View.VISIBLE);
			loadingView.setText("没有更多...");
			hasMore = false;
		}
	}

	@Override
	public void setData(Object data) {
		// Anything other than MyCollect is ignored without a notify.
		if (data instanceof MyCollect) {
			MyCollect bean = (MyCollect) data;
			if (bean.getData() != null) {
				// On refresh the list is cleared before adding; a load-more page is appended.
				if (state != STATE_LOAD_MORE) {
					items.clear();
				}
				items.addAll(bean.getData());
				empty.setVisibility(View.GONE);
				swipeRefresh.setVisibility(View.VISIBLE);
			} else {
				if (state != STATE_LOAD_MORE) {// 如果在上拉加载却没有加载到数据，就不显示空布局
					empty.setVisibility(View.VISIBLE);
					swipeRefresh.setVisibility(View.GONE);
					// The empty text is set only when a refresh returns no data.
					empty_txt.setText("暂无收藏文章");
				}
			}
            // Also runs when nothing changed, such as a load more that returned no data.
            wrapperAdapter.notifyDataSetChanged();
		}
	}
}
