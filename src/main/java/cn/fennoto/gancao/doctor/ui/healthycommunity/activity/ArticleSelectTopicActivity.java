/*
 * Lets the author pick one or more topics for an article written on the previous screen, then
 * posts it. On create it reads the title and content from the intent and builds a checkbox list
 * fed by a topic-list presenter. It keeps the ids of checked topics in a shared list. The send
 * menu item joins those ids with commas and hands them, with the title and content, to a forum
 * presenter. That presenter's result callback opens the new article and closes both composing
 * screens. Topic results come back through this activity's setData, and post results go through a
 * separate anonymous view, so the two never mix.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.TopicListContract;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TopicListPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.CreateArtical;
import cn.fennoto.gancao.doctor.models.entity.TopicList;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleSelectTopicActivity extends SwipeBackActivity implements DataView {
	@Bind(R.id.lvTopic) MyListView lvTopic;

	private TopicListContract topicPresenter;
	private WideService articlePresenter;
	private BaseListAdapter<TopicList.Data> topicAdapter;
	/**
	 * Backing list shared with topicAdapter. showTopics replaces its contents in place, so the
	 * adapter keeps the same reference.
	 */
	private List<TopicList.Data> topics;
	/**
	 * Ids of the currently checked topics, in the order they were checked. The checkbox listener
	 * adds and removes them, and sending reads them.
	 */
	private List<String> selectedIds;

	private String title;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artical_selecttopic);
		ButterKnife.bind(this);
		ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "选择话题", R.mipmap.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Title and content come from CreateArticleActivity's extras and are used only when the
		// article is sent.
		title = getIntent().getStringExtra(Keys.title);
		content = getIntent().getStringExtra(Keys.content);
		initEvent();
	}

	@Override
	protected void initEvent() {
		selectedIds = new ArrayList<>();
		topics = new ArrayList<>();
		topicAdapter = new BaseListAdapter<TopicList.Data>(this, topics, R.layout.item_topic_artical) {
			@Override
			protected void convert(final ViewFinder finder, final int position) {
				// Tapping anywhere on the row flips the checkbox. setChecked fires the checkbox
				// listener below when the state changes, so row taps and direct checkbox taps both
				// update selectedIds through one path.
				finder.findLinearLayout(R.id.ll_topic).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(finder.findCheckBox(R.id.cb_topic).isChecked()){
							finder.findCheckBox(R.id.cb_topic).setChecked(false);
						} else {
							finder.findCheckBox(R.id.cb_topic).setChecked(true);
						}
					}
				});
				finder.findCheckBox(R.id.cb_topic).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The id is looked up by position when the state changes: checking row 2
						// adds the id of topics.get(2), and unchecking it removes that same id.
						String id = topics.get(position).getId();
						if (isChecked) {
							selectedIds.add(id);
						} else {
							selectedIds.remove(id);
						}
					}
				});
			}

			@Override
			protected void convert(ViewFinder viewFinder, TopicList.Data data) {
				viewFinder.findTextView(R.id.tv_title).setText(data.getTitle());
				viewFinder.findTextView(R.id.tv_brief).setText(data.getBrief());
			}
		};
		lvTopic.setAdapter(topicAdapter);
		topicPresenter = new TopicListPresenter(this);
		topicPresenter.loadTopics("0");
		// Post results get their own view so they are handled apart from the topic list delivered
		// to this activity.
		articlePresenter = new ForumPresenter(new DataView<Object>() {
			@Override
			public void setData(Object o) {
				if(o instanceof CreateArtical){
					CreateArtical artical = (CreateArtical) o;
					ToastUtils.showShort(ArticleSelectTopicActivity.this, "文章发表成功");
					Intent intent = new Intent(ArticleSelectTopicActivity.this, ArticleDetailActivity.class);
					String tid = String.valueOf(artical.getData().getTid());
					intent.putExtra(Keys.idKey, tid);
					startActivity(intent);
					// Closes the edit screen through its static reference, so pressing back from
					// the detail page does not return to the draft.
					CreateArticleActivity.instance.finish();
					finish();
				}
			}

			@Override
			public void showError(String Msg) {
				ToastUtils.showShort(ArticleSelectTopicActivity.this, Msg);
			}

			@Override
			public void tokenError(Base base) {
				BaseActivity.handleTokenError(ArticleSelectTopicActivity.this,base);
			}

			@Override
			public void isUpdate(Base base) {
				ArticleSelectTopicActivity.super.isUpdate(base);
			}

			@Override
			public void showLoading() {

			}

			@Override
			public void hideLoading() {

			}
		});
	}

	@Override
	public void setData(Object o) {
		// Only topic lists arrive here, because the post presenter reports to its own anonymous
		// view.
		showTopics((TopicList) o);
	}

	public void showTopics(TopicList topics) {
		// A null data list keeps the current topics but still refreshes the list.
		if (topics.getData() != null) {
			this.topics.clear();
			this.topics.addAll(topics.getData());
		}
		topicAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_artical_send, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_send_artical) {
			// Returning here skips the post and keeps the screen open.
			if(selectedIds.size() == 0){
				ToastUtils.showShort(this, "请至少选择一个话题");
				return false;
			}
			StringBuilder builder = new StringBuilder();
			for (String selectedId : selectedIds) {
				// Joining stops at the first null id.
				if(selectedId==null)break;
				builder.append(selectedId);
				builder.append(",");
			}
			// Drops the trailing comma: ids "3" and "7" build "3,7," and become "3,7".
			String topics = builder.toString().substring(0,builder.toString().length()-1);
			articlePresenter.createArticle("2", content, "0", topics, title);
		}
		// Also reached after a send is requested, and for every other menu item.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
