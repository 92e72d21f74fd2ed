/*
 * Lists the doctor's past treatments in a pull-to-refresh list, requesting ten per page, and opens
 * a detail screen when a row is tapped. initViews creates the presenter and asks for page 0 in
 * replace mode, while initData builds the backing list and adapter and hooks up refresh and item
 * clicks. Results arrive in onDataLoaded, which uses pageMode to either replace or append rows.
 * hideLoading ends both the refresh spinner and the progress dialog, and the search menu item
 * opens SearchActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AnswerHistoryPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.AnswerHistoryPresenterImpl;
import cn.fennoto.gancao.doctor.utils.ListRefreshHelper;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.activites.prescription.TreatmentDetailActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import java.util.ArrayList;
import java.util.List;

public class AnswerHistoryActivity extends SwipeBackActivity implements GenericView<TMHistory> {

  @Bind(R.id.listView) ListView mListView;
  @Bind(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
  /**
   * The adapter is built on this same list, and onDataLoaded changes it in place before notifying.
   * Replacing the list object would leave the adapter showing the old one.
   */
  private List<TMHistory.Data> dataList;
  private BaseListAdapter<TMHistory.Data> adapter;

  private AnswerHistoryPresenter presenter;

  /**
   * A value of 1 replaces the rows and 2 appends to them; it starts at -1 until initViews sets it
   * to 1.
   */
  int pageMode = -1;
  int pageIndex = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onlylistview_canpull);
    ButterKnife.bind(this);
    NavigationHelper.getInstance()
        .setupToolbar(this, getString(R.string.treatment_history), R.mipmap.back,
            new AnswerHistoryBackListener(this));
    initViews();
    initData();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void initViews() {
    presenter = new AnswerHistoryPresenterImpl(this);
    pageMode = 1;
    loadPage(0);
  }

  @Override protected void initData() {
    new ListRefreshHelper(mSwipeRefresh, mListView, new HistoryRefreshListener(this));
    dataList = new ArrayList<>();
    adapter = new AnswerHistoryAdapter(this, this, dataList, R.layout.item_treatment_history);
    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(new HistoryItemClickListener(this));
  }

  void openTreatmentDetail(int position) {
    TMHistory.Data data = dataList.get(position);
    Intent intent = new Intent(this, TreatmentDetailActivity.class);
    // The tapped row's TMHistory.Data goes into the extra under "data".
    intent.putExtra("data", dataList.get(position));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  private String formatDate(long t) {
    return String.format("日期:%s",
        DateUtils.formatDateTime(this, t, DateUtils.FORMAT_SHOW_YEAR));
  }

  /**
   * Sends a page size of "10" and the page number as a string. The parameter, not the field of the
   * same name, is what gets sent.
   */
  final void loadPage(final int pageIndex) {
    presenter.saveHistory(null, null, SharedPrefs.getUserId(this), "10", String.valueOf(pageIndex), null, null, null, null, null, null);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_search, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_search:
        startActivity(
            new Intent(this, SearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void hideLoading() {
    // The spinner is stopped only while a pull-refresh is showing, so loads started from code
    // leave it alone.
    if (mSwipeRefresh.isRefreshing()) {
      mSwipeRefresh.setRefreshing(false);
    }
    progressDialog.dismiss();
  }

  /**
   * Suppose 10 rows are shown: a mode-2 response with 10 more leaves 20, while a mode-1 response
   * with 10 leaves exactly those 10. Any other mode leaves the list as it is but still notifies
   * the adapter.
   */
  @Override public void onDataLoaded(TMHistory history) {
    if (pageMode == 1) {
      dataList.clear();
      dataList.addAll(history.getData());
    } else if (pageMode == 2) {
      dataList.addAll(history.getData());
    }
    adapter.notifyDataSetChanged();
  }

}
