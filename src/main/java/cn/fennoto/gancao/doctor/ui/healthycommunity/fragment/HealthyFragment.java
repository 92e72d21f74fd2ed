/*
 * Hosts a topic tab and a home tab as child fragments declared in its layout, and switches between
 * them through a static Handler. onCreateView inflates the layout once, finds both children and
 * hides them, then creates the presenter and loads info. loadData runs only after the view exists
 * and while mUserVisible is true, and it runs again on each resume. When the presenter returns a
 * non-empty numeric unread count, showInfo posts a TAB_HOME message. The handler created in
 * onStart then makes the container visible and shows the home tab.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.DoctorInfoPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthySerchActivity;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class HealthyFragment extends BaseFragment implements View.OnClickListener, InfoView {

    private View rootView;
    private boolean viewCreated;
    public static final int TAB_TOPIC = 0;              //标签：话题
    public static final int TAB_HOME = 1;               //标签：首页
    /**
     * Reassigned on every onStart, so messages go to the handler of the most recently started
     * instance.
     */
    public static Handler messageHandler;               //处理消息的循环handler
    HealthyTopicFragment topicFragment;
    HealthyHomeFragment homeFragment;

    private DoctorInfoPresenter presenter;

    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Override
    public void onStart() {
        super.onStart();

        // A Handler built without a looper uses the calling thread's looper, which here is the
        // main thread running onStart.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ll_container.setVisibility(View.VISIBLE);
                if (msg.what == TAB_HOME) {
                    // Hiding both children before showing one leaves exactly one of them visible,
                    // whatever state came before; commitAllowingStateLoss lets the switch go
                    // through even after the state has been saved.
                    getChildFragmentManager().beginTransaction()
                            .hide(homeFragment)
                            .hide(topicFragment)
                            .show(homeFragment)
                            .commitAllowingStateLoss();
                }else if (msg.what == TAB_TOPIC){
                    getChildFragmentManager().beginTransaction()
                            .hide(homeFragment)
                            .hide(topicFragment)
                            .show(topicFragment)
                            .commitAllowingStateLoss();
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained rootView is detached from its old parent and rebound, because onDestroyView
        // unbinds and nulls ll_container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            ButterKnife.bind(this, rootView);
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_healthy, container, false);
            ButterKnife.bind(this, rootView);
            initPresenter();
            viewCreated = true;
            loadData();
        }
        return rootView;
    }

    private void initPresenter() {
        initChildFragments();
        presenter = new InfoPresenter(this);
    }

    private void initChildFragments() {
        topicFragment = (HealthyTopicFragment) getChildFragmentManager().findFragmentById(R.id.topic_fragment);
        homeFragment = (HealthyHomeFragment) getChildFragmentManager().findFragmentById(R.id.home_fragment);
        // Both tabs start hidden; a later handler message makes the container visible and shows
        // one of them.
        getChildFragmentManager().beginTransaction().hide(homeFragment).hide(topicFragment).commitAllowingStateLoss();
    }


    @Override
    protected void loadData() {
        // Guards the calls from onCreateView and onResume: a resume before the view is inflated,
        // or while mUserVisible is false, sends no request.
        if (!viewCreated || !mUserVisible) return;
        presenter.loadInfo(UserPrefs.getUserId(getActivity()));
    }


    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_healthy_search: //搜索
                // Only the search view's id is handled, and any other click has no effect.
                startActivity(new Intent(getActivity(), HealthySerchActivity.class));
                break;
            default:
        }
    }

    @Override
    public void showInfo(Info info) {
        if (info == null || info.getData() == null) return;
        String unread = info.getData().getDoctor_new_msg();
        // For example, unread "5" sends what TAB_HOME with arg1 5, "0" also switches to the home
        // tab, and empty or null text sends nothing.
        if (!TextUtils.isEmpty(unread)) {
            // The unread count is parsed into a message that shows the home tab; text that is not
            // a number is logged and ignored.
            Message message = new Message();
            try {
                message.arg1 = Integer.parseInt(unread);
                message.what = TAB_HOME;
                // Relies on onStart having already created messageHandler.
                messageHandler.sendMessage(message);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
