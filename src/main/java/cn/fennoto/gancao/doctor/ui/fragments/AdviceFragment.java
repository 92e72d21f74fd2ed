/*
 * Shows a consultation list in a swipe-refreshable ListView and opens an IM chat for the tapped
 * entry. The root view is inflated once and reused. initView builds the header, footer, the
 * adapter over the shared items list, the click handlers and the presenter. onStart, onResume,
 * onVisible, pull-to-refresh, RxBus IM events and the static handler all reload through
 * loadConsultations, which asks the presenter only when a user token exists. Results arrive in
 * setData, which replaces items, caches them as JSON for offline start-up, and updates the footer
 * and lastUserId.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.nim.uikit.api.NimUIKit;
import cn.fennoto.gancao.doctor.ui.adapter.AdviceAdapter;
import cn.fennoto.gancao.doctor.ui.advisehistroy.ConsultSearchActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.CacheManager;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.SpUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AdviceFragment extends BaseFragment implements View.OnClickListener, DataView<Object> {
    private View rootView;
    private ConsultationPresenter presenter;

    public static final int MSG_REFRESH = 0;
    private List<ConsultationList.Data> items;
    private AdviceAdapter adapter;
    private View headerView, footerView;

    @Bind(R.id.listView)
    ListView mListView;
    /**
     * Set once the root view is bound and initView has run; onVisible does nothing until then.
     */
    private boolean initialized;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private Gson gson;
    private Disposable subscription;
    /**
     * Token of the user whose list setData last handled, compared in onVisible to detect an
     * account switch.
     */
    private String lastUserId;

    /**
     * Sent as the last argument of every list request; initView replaces it with the stored count
     * preference when that is non-empty.
     */
    private String cachedCount = "0";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {  //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，防止发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Only the first creation binds and runs initView, because a second run would add the
            // header, tip and footer views and the listeners again.
            rootView = inflater.inflate(R.layout.fragment_advice, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initialized = true;
        }
        return rootView;
    }

    private void initView() {
        gson = new Gson();
        // A stored empty string keeps the default of "0".
        if (!TextUtils.isEmpty((String) SpUtils.get("count", "0"))) {
            cachedCount = (String) SpUtils.get("count", "0");
        }

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_search_header, null);
        ((LinearLayout) headerView.findViewById(R.id.llSearch)).setOnClickListener(this);
        ((AppCompatTextView) headerView.findViewById(R.id.etSearch)).setHint("输入患者姓名、手机号");
        mListView.addHeaderView(headerView);

        // prefsName is a static on UserPrefs, so this assignment applies to every later UserPrefs
        // call, not just the one below.
        UserPrefs.prefsName = "user";
        if (!((Boolean) UserPrefs.getValue(getContext(), "sp_chat_history", false))) {
            // The tip header is added until the user taps it; the tap removes it and stores the
            // flag, so later creations skip it.
            View tipView = getLayoutInflater().inflate(R.layout.view_consult_limit_tip, null, false);
            tipView.setOnClickListener((v) -> {
                mListView.removeHeaderView(tipView);
                UserPrefs.putValue(getContext(), "sp_chat_history", true);
            });
            mListView.addHeaderView(tipView);
        }

        // Hidden at first; setData shows it once the list passes ten rows.
        footerView = getLayoutInflater().inflate(R.layout.layout_no_more_footer, null, false);
        footerView.setVisibility(View.GONE);

        items = new ArrayList<>();
        mListView.addFooterView(footerView);



        // When offline, the list saved by setData is shown; a missing cache makes Gson return null
        // and leaves items empty.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            String cacheData = CacheManager.getInstance(getActivity()).getString("cache_advise_chatlist");
            items.clear();
            List<ConsultationList.Data> list = gson.fromJson(cacheData, new TypeToken<List<ConsultationList.Data>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                items.addAll(list);
            }
        }

        // setData later edits this same list in place and then notifies the adapter.
        adapter = new AdviceAdapter(getActivity(), items);
        mListView.setAdapter(adapter);


        mListView.setOnItemClickListener((adapterView, itemView, i, l) -> {
            // Positions count the header rows, so the item comes from the list's own adapter. A
            // null item, as for the header and footer added without data, opens the search screen.
            final ConsultationList.Data data = (ConsultationList.Data) adapterView.getAdapter().getItem(i);
            if (data == null) {
                startActivity(new Intent(getContext(), ConsultSearchActivity.class));
                return;
            }
            // When not logged in to IM, the session starts only after a login succeeds. A failure
            // or exception shows a short message instead.
            if (NIMClient.getStatus() != StatusCode.LOGINED) {
                NimUIKit.login(IMHelper.getLoginInfo(), new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        startSession((LoginInfo) o);
                    }

                    @Override
                    public void onFailed(int i) {
                        showLoginFailed();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        showLoginFailed();
                    }

                    // Copies the tapped row into ContactInfo with the same arguments as the
                    // logged-in branch below, so the two calls must change together.
                    public void startSession(LoginInfo info) {
                        ContactInfo.set(data.getUid(),
                                data.getContact_id(),
                                data.getUser_accid(),
                                data.getOrderid(), data.getChattype(),
                                data.getContact_realname(),
                                data.getUser_photo(), data.getTimeunit(),
                                data.getDoctor_is_replay(),data.getUser_phone(),data.getId());
                        SessionHelper.startP2PSession(getContext());
                    }
                });
                // Ends here so the session opens only from the login callback.
                return;
            }
            ContactInfo.set(data.getUid(), data.getContact_id(),
                    data.getUser_accid(), data.getOrderid(),
                    data.getChattype(),
                    data.getContact_realname(),
                    data.getUser_photo(), data.getTimeunit(),
                    data.getDoctor_is_replay(),data.getUser_phone(),data.getId());
            SessionHelper.startP2PSession(getContext());
        });
        swipeRefresh.setOnRefreshListener(() -> loadConsultations());
        // The fragment passes itself as the DataView, so results come back through setData.
        presenter = new InquiryPresenter(AdviceFragment.this);
    }

    private void showLoginFailed() {
        // Login callbacks can arrive after the fragment is detached, when getContext returns null.
        if (getContext() != null) {
            Toast.makeText(getContext(), "登录失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!initialized) {//视图未初始化时不加载
            return;
        }
        // Example: after logging out and in as another user, the token no longer equals
        // lastUserId, so the list reloads even though it still holds items.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            //设置过数据并且用户没有变过才不去刷新
            if (adapter.getItems() == null || adapter.getItems().isEmpty() || !UserPrefs.getUserToken(getContext()).equals(lastUserId)) {
                loadConsultations();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Delivered on the main thread so any reload starts from the UI thread; disposed in
        // onDestroy.
        subscription = RxBus.getInstance().toObservable(ImMessageEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(messageEvent -> {
                    // Only events with code 10086 trigger reloads, and only while a token exists
                    // and the adapter is built.
                    if (messageEvent.code == 10086
                            && !TextUtils.isEmpty(UserPrefs.getUserToken(getContext()))
                            && adapter != null) {
                        // Every message before the first one whose action is the consultation-list
                        // path reloads once, and that message reloads once more and ends the loop.
                        // For example, messages chat, chat, list, chat give three loads.
                        for (IMMessage msg : messageEvent.messages) {
                            if (TextUtils.equals("/consultation/get_consultation_list", IMHelper.getMsgExt(msg, "action"))) {
                                loadConsultations();
                                break;
                            } else  {
                                loadConsultations();
                            }
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until initView has run; once it exists, every resume reloads, in
        // addition to the load in onStart.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            loadConsultations();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription made in onActivityCreated so events stop reaching this
        // fragment.
        subscription.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // handler is a public static, so other code can post MSG_REFRESH to reload this list while
        // the fragment is started. Each start replaces it with one bound to the calling thread's
        // Looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        loadConsultations();
                        break;
                    default:
                        break;
                }

            }
        };


        loadConsultations();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The handler is rebuilt in onStart, so it is released while the fragment is stopped.
        if (handler != null) {
            // Drops any pending MSG_REFRESH so none runs after the fragment stops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    public void loadConsultations() {
        // With no token, no request is sent, so the list stays as it is and a pull-to-refresh
        // spinner is not cleared.
        if (!TextUtils.isEmpty(UserPrefs.getUserToken(getContext()))) {
            presenter.loadConsultationList("", "0", "0", cachedCount);
        }
    }

    @Override
    protected void loadData() {
        if (initialized && mUserVisible) return;
    }

    @Override
    public void setData(Object data) {

        // Any result, even one that is not a ConsultationList, ends the pull-to-refresh spinner.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        if (data instanceof ConsultationList) {
            final ConsultationList consultationList = (ConsultationList) data;
            // A null data field keeps the current items and cache, while a non-null empty list
            // clears them.
            if (consultationList.getData() != null) {
                items.clear();
                items.addAll(consultationList.getData());
                String str = gson.toJson(items);
                // initView reads this JSON back when the network is down.
                CacheManager.getInstance(getActivity()).put("cache_advise_chatlist", str);
            }
            adapter.notifyDataSetChanged();
        }
        // For example, 11 items show the footer and 10 hide it.
        if (items.size() > 10) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        // Recorded after every result so onVisible can tell whether the user has changed since.
        lastUserId = UserPrefs.getUserToken(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSearch:
                // Sends code "079" with empty attributes through App before opening the search
                // screen.
                App.getInstance().sendCodeAndAttrs("079", "");
                startActivity(new Intent(getContext(), ConsultSearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Static, so it outlives any one instance, and it is null while the fragment is stopped, so
     * code posting to it has to check for null first.
     */
    public static Handler handler;


}
