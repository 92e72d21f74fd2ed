/*
 * Shows a paged, pull-to-refresh list of consultation questions. ListLoadMoreHelper drives paging:
 * pulling resets to page 0 and scrolling asks for the next page. Each request goes to the speed
 * presenter, whose result comes back through setData into showSpeeds, where the helper folds it
 * into the shared speeds list. Rows with flag -1 get a button that opens ChatInfoActivity with the
 * question. The orders presenter's callback, showOrders, starts a chat session from the first
 * order it returns.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.SpeedPresenter;
import cn.fennoto.gancao.doctor.presenter.SpeedPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.OrdersPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.SpeedPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Orders;
import cn.fennoto.gancao.doctor.models.entity.Speed;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.OrdersView;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class SpeedActivity extends SwipeBackActivity implements DataView, OrdersView {
	public static final String TAG = "SpeedActivity";
	public static final String EXTRA_ENTRY_ID = "entry_id";
	public static final String EXTRA_SPEED = "speed";
	private ListView listView;
	private LinearLayout emptyLayout;
	private SwipeRefreshLayout refreshLayout;
	private BaseListAdapter<Speed.Data> adapter;
	private List<Speed.Data> speeds;
	private SpeedPresenter2 presenter;
	private SpeedPresenter ordersPresenter;
	private ListLoadMoreHelper refreshHelper;

	private String questionContent;
	private String questionTitle;

	@Override
	public void setData(Object data) {
		showSpeeds((Speed) data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed);
		App.getInstance().addActivity(this);
		ToolbarHelper.getInstance().setupToolbarWithIcon(this, R.string.speed, R.mipmap.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		initResId();
		initEvent();
	}

	@Override
	protected void initResId() {
		// refreshHelper must exist before initEvent binds views to it, which is why onCreate calls
		// initResId first.
		refreshHelper = new ListLoadMoreHelper(this);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_data_empty);
		listView = (ListView) findViewById(R.id.listView);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		presenter = new SpeedPresenterImpl(this);
		ordersPresenter = new OrdersPresenter(this);
	}

	@Override
	protected void initEvent() {
		refreshHelper.bindViews(refreshLayout, listView, new ListLoadMoreHelper.PageListener() {
			@Override
			public void resetPage(int nextPage) {
				// A reset empties the list before refetching page 0, so stale rows do not mix with
				// the new first page. The nextPage argument is not used here.
				if (speeds != null) {
					speeds.clear();
				}
				requestSpeeds(0);
			}

			@Override
			public void loadNextPage(int nextPage) {
				requestSpeeds(nextPage);
			}
		});

		// The adapter, the page callbacks and showSpeeds all work on this one list.
		speeds = new ArrayList<>();
		adapter = new BaseListAdapter<Speed.Data>(this, speeds, R.layout.item_speed) {
			@Override
			protected void bindHolder(ViewFinder finder, int position) {

			}

			@Override
			protected void bindItem(ViewFinder finder, final Speed.Data data) {
				SpeedActivity.this.bindItem(finder, data);
			}
		};
		listView.setAdapter(adapter);
	}

	private void bindItem(ViewFinder finder, final Speed.Data data) {
		String realName = data.getContact_realname();
		// Keeps only the first character, so "张三" is shown as "张＊＊". A null or empty name is
		// passed on unchanged.
		if (!TextUtils.isEmpty(realName))
			realName = realName.substring(0, 1) + "＊＊";
		finder.findTextView(R.id.name).setText(realName);
		String genderTxt = "";
		// Gender codes "0" and "1" map to female and male; any other value leaves the text blank.
		if ("0".equals(data.getContact_gender()))
			genderTxt = "女";
		else if ("1".equals(data.getContact_gender()))
			genderTxt = "男";
		final String sexCopy = genderTxt;
		finder.findTextView(R.id.sex).setText(genderTxt);
		AgeFormatter.setAgeOrMonthText(finder.findTextView(R.id.age), data.getContact_age());
		finder.findTextView(R.id.content).setText("咨询内容：" + data.getContent());
		final String id = data.getId();

		// Only rows whose flag is -1 show the submit button with a click handler. Any other value
		// hides it and shows submit1, which gets no listener here.
		if (data.getFlag() != -1) {
			finder.findButton(R.id.submit).setVisibility(View.GONE);
			finder.findButton(R.id.submit1).setVisibility(View.VISIBLE);
		} else {
			finder.findButton(R.id.submit1).setVisibility(View.GONE);
			finder.findButton(R.id.submit).setVisibility(View.VISIBLE);
			finder.findButton(R.id.submit).setOnClickListener(v -> {
				// Unlike the row, the chat title uses the full real name, and a null age becomes
				// "0". For example: "张三    男    35岁".
				questionTitle = data.getContact_realname() + "    " + sexCopy + "    " +
						(data.getContact_age() == null ? "0" : data.getContact_age()) + "岁";
				questionContent = data.getContent();
				Intent intent1 = new Intent(SpeedActivity.this, ChatInfoActivity.class);
				// The key "entry_id" has the same value as EXTRA_ENTRY_ID.
				intent1.putExtra("entry_id", id);
				intent1.putExtra("type", String.valueOf("1"));
				intent1.putExtra("from", "speed");
				intent1.putExtra("questioncontent", questionContent);
				intent1.putExtra("questiontitle", questionTitle);
				startActivity(intent1);

			});

		}
		long nowTime = System.currentTimeMillis();//获取系统时间的1970年到现在的总毫秒数
		// timeline holds seconds, multiplied by 1000 to get milliseconds. The same value feeds
		// both the date line and the relative time.
		long beforeTime = Long.parseLong(data.getTimeline()) * 1000;
		finder.findTextView(R.id.speed_answer_time).setText("提问时间："+(DateUtil.formatDate("yyyy-MM-dd",Long.parseLong(data.getTimeline())*1000)));
		// Minute resolution means seconds are never shown. A question from 5 minutes ago reads
		// like "5 minutes ago" in the device language.
		CharSequence commentTime = DateUtils.getRelativeTimeSpanString(beforeTime, nowTime, DateUtils.MINUTE_IN_MILLIS);//DateUtils时间工具帮助类
		finder.findTextView(R.id.time).setText(commentTime);

	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page 0 is requested on every resume, but only when a user token is stored.
		if (!TextUtils.isEmpty(UserPrefs.getUserToken(this))) {
			requestSpeeds(0);
		}
	}

	private void requestSpeeds(int page) {
		// Sets the shared static UserPrefs.prefsName to "user" before the request, the same value
		// the splash sets before reading the user id. Pages hold ten items.
		UserPrefs.prefsName = "user";
		presenter.loadSpeed("10", String.valueOf(page), "RANDOM_ALL");
	}

	@Override
	public void tokenError(Base base) {
		BaseActivity.handleTokenError(this, base);
	}

	@Override
	public void showLoading() {
		// The isFinishing checks stop loading callbacks that arrive after finish() from touching
		// the refresh view or the dialog.
		if (isFinishing()) return;
		super.showLoading();
		refreshLayout.setRefreshing(true);
	}

	@Override
	public void hideLoading() {
		if (isFinishing()) return;
		super.hideLoading();
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void showLoading2() {
		if (isFinishing()) return;
		mDialog.show();
	}

	@Override
	public void hideLoading2() {
		if (isFinishing()) return;
		mDialog.dismiss();

	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before super.onDestroy keeps its window from
		// outliving the activity.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void showOrders(Orders orders) {
		// Only the first order is used. Its fields are stored in ContactInfo before the P2P
		// session is started.
		Orders.Data d = orders.getData().get(0);
		ContactInfo.set(d.getUid(), d.getContact_id(), d.getUser_accid(), d.getOrderid(),
				"RANDOM", d.getContact_realname(), d.getUser_photo(), "1",
				"", d.getContact_phone(), d.getId());
		SessionHelper.startP2PSession(this);
	}

	public void showSpeeds(Speed speed) {
		// The helper receives the adapter, speeds and the new page together. The empty layout
		// shows whenever speeds ends up empty, including after a reset whose first page returns
		// nothing.
		refreshHelper.onDataLoaded(adapter, speeds, speed.getData());
		if (speeds != null && speeds.size() > 0) {
			refreshLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.INVISIBLE);
		} else {
			refreshLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_speed, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu action opens the answer-rules page in OnlyWebviewActivity, with TAG as the
		// "from" value.
		if (item.getItemId() == R.id.action_speed) {
			Intent intent = new Intent(SpeedActivity.this, OnlyWebviewActivity.class);
			intent.putExtra("weburl", AppConfig.ANS_RULE_URL);
			intent.putExtra("title", "抢答规则");
			intent.putExtra("from", TAG);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
}
