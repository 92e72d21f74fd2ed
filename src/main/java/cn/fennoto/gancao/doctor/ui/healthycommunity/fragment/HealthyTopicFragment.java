/*
 * Lets the user pick community topics to follow before entering the community home. Topics load
 * through TopicListPresenter into setData; every loaded topic starts checked, and its id is added
 * to selectedIds, which the row checkboxes then add to or remove from. Submit joins the selected
 * ids with commas and sends them through a ForumPresenter that reports to its own DataView
 * callback. An Attention reply, or a tap on the refuse area, posts TAB_HOME to HealthyFragment's
 * static handler.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.TopicListContract;
import cn.fennoto.gancao.doctor.presenter.WideService;
import cn.fennoto.gancao.doctor.presenter.impl.ForumPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TopicListPresenter;
import cn.fennoto.gancao.doctor.models.entity.Attention;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.TopicList;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HealthyTopicFragment extends BaseFragment implements View.OnClickListener, DataView {

    private MyListView topicListView;
    /**
     * Shared with topicAdapter and read by row position in the checkbox listener; showTopics
     * refills it in place.
     */
    private List<TopicList.Data> topics;
    private BaseListAdapter<TopicList.Data> topicAdapter;

    private TopicListContract topicPresenter;
    private View rootView;
    @Bind(R.id.llRefuse)
    LinearLayout llRefuse;
    @Bind(R.id.submit)
    Button submit;
    /**
     * Kept apart from topicPresenter and reports to an inner DataView, so its replies never reach
     * this fragment's setData.
     */
    private WideService attentionPresenter;
    private List<String> selectedIds; // 感兴趣的话题id
    private boolean loaded;
    public final static String HELPER_TYPE = "helper";


    public HealthyTopicFragment() {
    }

    @Override
    public void setData(Object o) {
        // Every reply of topicPresenter is cast to TopicList; any other type would throw
        // ClassCastException.
        showTopics((TopicList) o);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_topic, container, false);
            topicListView = (MyListView) rootView.findViewById(R.id.lvTopic);
            // ButterKnife fills llRefuse and submit here, and initViews uses them, so it must run
            // after this call.
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        // Both lists are created before the adapter is built and before loadTopics is called.
        selectedIds = new ArrayList<>();
        topics = new ArrayList<>();
        submit.setOnClickListener(this);
        llRefuse.setOnClickListener(this);
        topicAdapter = new BaseListAdapter<TopicList.Data>(getActivity(), topics, R.layout.item_topic) {
            @Override
            protected void bindPosition(ViewFinder finder, final int position) {
                // The listener left from a row's last bind fires when bindItem checks the box
                // again; an id already in the list is not added again.
                finder.findCheckBox(R.id.cb_topic).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String id = topics.get(position).getId();
                        if (isChecked) {
                            // With ids 3 and 7 preselected, checking row 3 again leaves the list
                            // at [3, 7]; unchecking removes one occurrence of the id.
                            if (!selectedIds.contains(id)) {
                                selectedIds.add(id);
                            }
                        } else {
                            selectedIds.remove(id);
                        }
                    }
                });
            }

            @Override
            protected void bindItem(ViewFinder finder, TopicList.Data item) {
                finder.findTextView(R.id.tv_title).setText(item.getTitle());
                finder.findTextView(R.id.tv_brief).setText(item.getBrief());
                // Every row is drawn checked, matching showTopics adding every id to selectedIds.
                finder.findCheckBox(R.id.cb_topic).setChecked(true);

            }
        };
        topicListView.setAdapter(topicAdapter);

        topicPresenter = new TopicListPresenter(this);
        // Loads the topic list with the argument "0"; the reply comes back through setData.
        topicPresenter.loadTopics("0");

        attentionPresenter = new ForumPresenter(new DataView<Object>() {
            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base base) {
                // Only isUpdate is forwarded, to BaseFragment's handling; the token, loading and
                // error callbacks do nothing.
                HealthyTopicFragment.super.isUpdate(base);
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
            public void setData(Object o) {
                if (o instanceof Attention) {
                    // TAB_HOME tells the parent fragment to leave topic selection; refusing sends
                    // the same message.
                    HealthyFragment.messageHandler.sendEmptyMessage(HealthyFragment.TAB_HOME);
                    ToastUtils.showShort(getActivity(), "收听成功，正在进入社区主页...");
                }
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears llRefuse and submit through the ViewBinder.
        ButterKnife.unbind(this);
    }

    public void showTopics(TopicList topicList) {
        // Null data keeps the current topics; collectIds runs either way over whatever topics
        // holds.
        if (topicList.getData() != null) {
            topics.clear();
            topics.addAll(topicList.getData());
        }
        collectIds(topics);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Adds every topic id, in list order, to selectedIds so that all loaded topics start selected.
     */
    private void collectIds(List<TopicList.Data> topics) {
        for(int i = 0 ; i<topics.size() ; i++){
            selectedIds.add(topics.get(i).getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //感兴趣
            case R.id.submit:
                // An empty selection is rejected with a toast before any request is sent.
                if (selectedIds.size() == 0) {
                    ToastUtils.showShort(getActivity(), "请先选择感兴趣的话题");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (String tid : selectedIds) {
                    // Joining stops at the first null id, so any later ids are left out.
                    if (tid == null)
                        break;
                    sb.append(tid);
                    sb.append(",");
                }
                // Drops the trailing comma: ids 3 and 7 build "3,7," and "3,7" is sent.
                String finalIds = sb.toString().substring(0, sb.toString().length() - 1);
                attentionPresenter.checkAttention(finalIds);
                break;
            case R.id.llRefuse:
                // Refusing leaves topic selection at once, without sending any request.
                HealthyFragment.messageHandler.sendEmptyMessage(HealthyFragment.TAB_HOME);
                break;
        }
    }
}
