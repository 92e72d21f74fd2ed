/*
 * Shows a pull-to-refresh, page-by-page list of forum articles and opens an article's detail page
 * on tap. A forum presenter fetches pages and reports back through setData. setData switches
 * between the list and an empty-data view, then hands each page to ListLoadMoreHelper together
 * with the adapter and the shared article list. The helper drives paging through its PageListener:
 * pulling down clears the list and reloads page 0, and reaching a further page calls loadPage.
 * Every onResume also reloads page 0, including the first one after onCreate.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.models.entity.BBSArticle;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.adapter.BBSArticleAdapter;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class BBSArticleListActivity extends SwipeBackActivity implements DataView<Object> {

	@Bind(R.id.listView) ListView listView;
	@Bind(R.id.ll_data_empty) LinearLayout ll_data_empty;
	@Bind(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;

	private WideService articlePresenter;
	/**
	 * Same list instance the adapter displays and the item-click handler indexes into.
	 */
	private List<BBSArticle.Data> articles;
	private BBSArticleAdapter articleAdapter;
	/**
	 * Page last requested, set by loadPage and reload. The empty-view check in setData reads the
	 * helper's page instead.
	 */
	private int page;
	private ListLoadMoreHelper refreshHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlylistview_canpull);
		ButterKnife.bind(this);
		App.getInstance().addActivity(this);
		ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "文章列表",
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

		articlePresenter = new ForumPresenter(this);
		articles = new ArrayList<>();
		articleAdapter = new BBSArticleAdapter(this,articles);
		listView.setAdapter(articleAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					startActivity(new Intent(BBSArticleListActivity.this,ArticleDetailActivity.class).putExtra(Keys.idKey,articles.get(position).getTid()));
			}
		});

		refreshHelper = new ListLoadMoreHelper(this);
		refreshHelper.setup(mSwipeRefresh, listView, new ListLoadMoreHelper.PageListener() {
			@Override
			public void resetPage(int defaultPage) {
				// Clearing before the reload means a pull-down shows only the fresh first page.
				if (articles != null) {
					articles.clear();
				}
				reload();
			}

			@Override
			public void loadNextPage(int nextPage) {
				loadPage(nextPage);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		reload();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void loadPage(int newPage) {
		this.page = newPage;
		fetchArticles(page);
	}

	private void reload() {
		page = 0;
		fetchArticles(page);
	}

	private void fetchArticles(int page){
		// Sends the page number as a string together with a fixed second argument of "10".
		articlePresenter.loadBbsArticle(String.valueOf(page),"10");
	}

	@Override
	public void setData(Object o) {
		if(o instanceof BBSArticle){
			BBSArticle article = (BBSArticle)o;
			// The empty view appears only when no data arrives while the helper is on page 0. A
			// null result for a later page keeps the list visible.
			if (article.getData() == null&&refreshHelper.getPage()==0) {// 第一次加载添加空页面
				mSwipeRefresh.setVisibility(View.GONE);
				ll_data_empty.setVisibility(View.VISIBLE);
			} else {
				mSwipeRefresh.setVisibility(View.VISIBLE);
				ll_data_empty.setVisibility(View.GONE);
			}
			refreshHelper.onDataLoaded(articleAdapter,articles, article.getData());
		}
	}

}
