/*
 * Shows a list of topics with checkboxes, collects the ids the user has checked and submits them
 * as one comma-separated string. TopicListPresenter loads the list and calls back into setData,
 * which refills the topics list shared with the adapter. A second, anonymous DataView receives
 * ForumPresenter's reply to the submission. Declining, pressing back and a submission reply of
 * type Attention all go through backToMain, which posts a message to MainActivity and closes this
 * screen.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.TopicListContract;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TopicListPresenter;
import cn.fennoto.gancao.doctor.models.entity.Attention;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.TopicList;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 */
public class HealthyTopicActivity extends SwipeBackActivity implements View.OnClickListener, DataView {

    public static final String HELPER_SOURCE = "helper";
    @Bind(R.id.llRefuse)
    LinearLayout llRefuse;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.lvTopic)
    MyListView lvTopic;

    private View rootView;

    private boolean hasLoaded;

    private TopicListContract topicPresenter;
    private BaseListAdapter<TopicList.Data> topicAdapter;
    /**
     * The same list object the adapter holds, so showTopics changes it in place rather than
     * replacing it.
     */
    private List<TopicList.Data> topics;
    /**
     * Filled and emptied by the checkbox listeners; since it is a List, remove drops only the
     * first matching id.
     */
    private List<String> selectedTopicIds;
    private WideService topicSubmitter;


    @Override
    public void setData(Object data) {
        showTopics((TopicList) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_topic);
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        // Both lists are created before the adapter, which is built with topics.
        selectedTopicIds = new ArrayList<>();
        topics = new ArrayList<>();
        submit.setOnClickListener(this);
        llRefuse.setOnClickListener(this);
        topicAdapter = new BaseListAdapter<TopicList.Data>(this, topics, R.layout.item_topic) {
            @Override
            protected void bindCheckListener(ViewFinder finder, final int position) {
                finder.findCheckBox(R.id.cb_topic).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The id is read from the current topics list at the row position captured
                        // when the listener was bound.
                        String id = topics.get(position).getId();
                        if (isChecked) {
                            selectedTopicIds.add(id);
                        } else {
                            selectedTopicIds.remove(id);
                        }
                    }
                });
            }

            @Override
            protected void convert(ViewFinder finder, TopicList.Data data) {
                finder.findTextView(R.id.tv_title).setText(data.getTitle());
                finder.findTextView(R.id.tv_brief).setText(data.getBrief());
                // Each row's checkbox is set to checked whenever its data is bound.
                finder.findCheckBox(R.id.cb_topic).setChecked(true);
            }
        };
        lvTopic.setAdapter(topicAdapter);

        topicPresenter = new TopicListPresenter(this);
        topicPresenter.loadTopics("0");

        // Receives submission replies. Only an Attention result acts, by calling backToMain; the
        // other callbacks do nothing except isUpdate, which defers to the activity's inherited
        // handling.
        topicSubmitter = new ForumPresenter(new DataView<Object>() {
            @Override
            public void showLoading() {

            }

            @Override
            public void setData(Object data) {
                if (data instanceof Attention) {
                    backToMain();
                }

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void isUpdate(Base update) {
                HealthyTopicActivity.super.isUpdate(update);
            }

            @Override
            public void tokenError(Base update) {

            }

            @Override
            public void showError(String msg) {

            }
        });
    }

    public void showTopics(TopicList data) {
        // When the response carries no data, the current rows stay as they are but the adapter is
        // still notified.
        if (data.getData() != null) {
            topics.clear();
            topics.addAll(data.getData());
        }
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // After the inherited back handling, backToMain also notifies MainActivity and calls
        // finish.
        super.onBackPressed();
        backToMain();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRefuse: {
                backToMain();
                break;
            }
            case R.id.submit: {
                // Nothing is submitted with an empty selection; a toast asks the user to choose
                // topics first.
                if (selectedTopicIds.size() == 0) {
                    ToastUtils.showShort(this, "请先选择感兴趣的话题");
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Appends each id with a trailing comma and stops at the first null id; with
                    // ids "3" and "7" the builder holds "3,7,", and the substring below drops the
                    // final comma to give "3,7".
                    for (String id : selectedTopicIds) {
                        if (id == null) {
                            break;
                        }
                        sb.append(id).append(",");
                    }
                    String topicIds = sb.toString().substring(0, sb.toString().length() - 1);
                    topicSubmitter.checkAttention(topicIds);
                }
                break;
            }
        }
    }

    private void backToMain() {
        // Sends what 2 and arg1 1 to MainActivity's static handler before finishing, so that
        // handler must already be set.
        Message message = new Message();
        message.what = 2;
        message.arg1 = 1;
        MainActivity.messageHandler.sendMessage(message);
        finish();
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
